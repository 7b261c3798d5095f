/*
 * Maps webview size strings to enum constants and back, with unmatched values parsing to UNKNOWN.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochWebviewSize {
  COMPACT("compact"),
  TALL("tall"),
  FULL("full"),
  UNKNOWN("UNKNOWN");

  private final String smoochName;

  SmoochWebviewSize(final String name) {
    this.smoochName = name;
  }

  /**
   * Case-sensitive scan through getSmoochName: "tall" gives TALL, while "Tall" or null give
   * UNKNOWN.
   */
  @JsonCreator
  public static SmoochWebviewSize fromString(String value) {
    for (SmoochWebviewSize size : SmoochWebviewSize.values()) {
      if (size.getSmoochName().equals(value)) return size;
    }
    return SmoochWebviewSize.UNKNOWN;
  }

  /**
   * Serialized form matches what fromString accepts, so sizes round-trip.
   */
  @JsonValue
  public String getSmoochName() {
    return smoochName;
  }
}
