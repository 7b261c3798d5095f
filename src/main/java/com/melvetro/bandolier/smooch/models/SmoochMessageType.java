/*
 * Converts between the message type strings used in JSON and enum constants. Parsing falls back to
 * UNKNOWN on any unmatched value.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochMessageType {
  TEXT("text"),
  IMAGE("image"),
  FILE("file"),
  CAROUSEL("carousel"),
  LOCATION("location"),
  LIST("list"),
  MESSAGE("message"),
  FORM("form"),
  FORM_RESPONSE("formResponse"),
  UNKNOWN("UNKNOWN");

  private final String smoochName;
  SmoochMessageType(final String name) {
    this.smoochName = name;
  }

  /**
   * Exact match only: "formResponse" gives FORM_RESPONSE, but "formresponse" or null give UNKNOWN.
   */
  @JsonCreator
  public static SmoochMessageType fromString(String value) {
    for (SmoochMessageType messageType : SmoochMessageType.values()) {
      if (messageType.smoochName.equals(value)) return messageType;
    }
    return SmoochMessageType.UNKNOWN;
  }

  /**
   * Serialization writes smoochName, the same string fromString matches.
   */
  @JsonValue
  public String getSmoochName() {
    return smoochName;
  }
}
