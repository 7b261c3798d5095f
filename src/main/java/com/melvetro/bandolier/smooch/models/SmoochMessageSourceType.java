/*
 * Maps the channel names found in JSON to enum constants and back. Each constant also carries a
 * flag read through isKhorosMessaging. Unmatched input parses to UNKNOWN instead of throwing.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochMessageSourceType {
  WEB("web"),
  IOS("ios"),
  ANDROID("android"),
  MESSENGER("messenger"),
  WECHAT("wechat",false),
  API("api"),
  WHATSAPP("whatsapp",false),
  LINE("line",false),
  UNKNOWN("UNKNOWN");

  private final String sourceName;
  private final boolean isKhorosMessaging;

  /**
   * Delegates with true, so WECHAT, WHATSAPP and LINE are the only constants whose flag is false.
   */
  SmoochMessageSourceType(final String sourceName) {
    this(sourceName,true);
  }

  /**
   * Linear, case-sensitive scan over every constant; "ios" gives IOS, while "iOS" or null give
   * UNKNOWN.
   */
  @JsonCreator
  public static SmoochMessageSourceType fromString(String value) {
    for (SmoochMessageSourceType sourceType : SmoochMessageSourceType.values()) {
      if (sourceType.sourceName.equals(value)) return sourceType;
    }
    return SmoochMessageSourceType.UNKNOWN;
  }

  /**
   * Serializes as sourceName, so writing and reading back with fromString yields the same
   * constant.
   */
  @JsonValue
  public String getSourceName() {
    return sourceName;
  }

  public boolean isKhorosMessaging(){ return isKhorosMessaging; }

  SmoochMessageSourceType(final String sourceName, final boolean isKhorosMessaging){
    this.sourceName = sourceName;
    this.isKhorosMessaging = isKhorosMessaging;
  }
}
