/*
 * Maps webhook trigger strings to enum constants and serializes them back to the same strings.
 * Unknown trigger names parse to UNKNOWN, so unrecognized events deserialize without error.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonValue;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum SmoochTrigger {
  MESSAGE("message"),
  MESSAGE_APP_USER("message:appUser"),
  TYPING_APP_USER("typing:appUser"),
  MESSAGE_APP_MAKER("message:appMaker"),
  CONVERSATION_READ("conversation:read"),
  CONVERSATION_REFERRAL("conversation:referral"),
  POSTBACK("postback"),
  MERGE_APP_USER("merge:appUser"),
  /**
   * The deprecated constants are still matched by fromString, so "delivery:success" still parses
   * to DELIVERY_SUCCESS.
   */
  @Deprecated DELIVERY_SUCCESS("delivery:success"),
  @Deprecated DELIVER_FAILURE("delivery:failure"),
  MESSAGE_DELIVERY_CHANNEL("message:delivery:channel"),
  MESSAGE_DELIVERY_USER("message:delivery:user"),
  MESSAGE_DELIVERY_FAILURE("message:delivery:failure"),
  PAYMENT_SUCCESS("payment:success"),
  LINK_SUCCESS("link:success"),
  LINK_FAILURE("link:failure"),
  LINK_MATCH("link:match"),
  /**
   * Compared literally like any other name, so only the exact string "*" yields ALL; it is not a
   * pattern.
   */
  ALL("*"),
  UNKNOWN("UNKNOWN");

  private final String smoochName;

  SmoochTrigger(String s) {
    smoochName = s;
  }

  /**
   * Case-sensitive scan: "message:appUser" gives MESSAGE_APP_USER, while "message:appuser" or null
   * give UNKNOWN.
   */
  @JsonCreator
  public static SmoochTrigger fromString(String value) {
    for (SmoochTrigger trigger : SmoochTrigger.values()) {
      if (trigger.smoochName.equals(value)) return trigger;
    }
    return SmoochTrigger.UNKNOWN;
  }

  @JsonValue
  public String getSmoochName() {
    return smoochName;
  }
}
