/*
 * Jackson-mapped postback event grouping the action, the message it belongs to and the message
 * source. Setters return this so a postback can be built in one chained expression. Equality and
 * hashing use all three fields.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Extra JSON properties are ignored so unrecognized fields do not fail parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochPostback {
  private SmoochAction action;
  private SmoochMessage message;
  private SmoochMessageSource source;

  /**
   * Delegates to each field's own equals; null fields match only null fields.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SmoochPostback that = (SmoochPostback) o;
    return Objects.equals(action, that.action) &&
        Objects.equals(source, that.source) &&
        Objects.equals(message, that.message);
  }

  public SmoochAction getAction() {
    return action;
  }

  public SmoochMessage getMessage() {
    return message;
  }

  public SmoochMessageSource getSource() {
    return source;
  }

  /**
   * Uses the same three fields as equals so equal postbacks hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(action, source, message);
  }

  public SmoochPostback setAction(final SmoochAction action) {
    this.action = action;
    return this;
  }

  public SmoochPostback setMessage(SmoochMessage message) {
    this.message = message;
    return this;
  }

  public SmoochPostback setSource(final SmoochMessageSource source) {
    this.source = source;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
