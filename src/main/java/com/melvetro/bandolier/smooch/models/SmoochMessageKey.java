/*
 * Enum constants naming message keys, each declared with a string label.
 */
package com.melvetro.bandolier.smooch.models;

public enum SmoochMessageKey {
  MESSAGE("message"),
  EXTERNAL_MESSAGE_ID("externalMessageId"),
  UNKNOWN("UNKNOWN");

  SmoochMessageKey(String message) {

  }
}
