/*
 * Jackson-mapped record of where a message came from: its id, integration id, original message id
 * and timestamp, and a source type. Equality and hashing cover all five fields, so two sources
 * match only when every field matches. setId and setType return this for chaining, while the other
 * three setters return void.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Unrecognized JSON properties are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochMessageSource {
  private String id;
  private String integrationId;
  private String originalMessageId;
  /**
   * Kept as a raw String; nothing here parses or validates it.
   */
  private String originalMessageTimeStamp;
  private SmoochMessageSourceType type;

  /**
   * The type is compared with == because enum constants are singletons; the String fields use
   * Objects.equals, so two nulls count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SmoochMessageSource that = (SmoochMessageSource) o;
    return Objects.equals(id, that.id) &&
        Objects.equals(originalMessageId, that.originalMessageId) &&
        Objects.equals(originalMessageTimeStamp, that.originalMessageTimeStamp) &&
        Objects.equals(integrationId, that.integrationId) &&
        type == that.type;
  }

  public String getId() {
    return id;
  }

  public String getIntegrationId() {
    return integrationId;
  }

  public String getOriginalMessageId() {
    return originalMessageId;
  }

  public String getOriginalMessageTimeStamp() {
    return originalMessageTimeStamp;
  }

  public SmoochMessageSourceType getType() {
    return type;
  }

  /**
   * Hashes the same five fields as equals, which keeps equal objects in the same hash bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, originalMessageId, originalMessageTimeStamp, integrationId, type);
  }

  public SmoochMessageSource setId(final String id) {
    this.id = id;
    return this;
  }

  public void setIntegrationId(String integrationId) {
    this.integrationId = integrationId;
  }

  public void setOriginalMessageId(String originalMessageId) {
    this.originalMessageId = originalMessageId;
  }

  public void setOriginalMessageTimeStamp(String originalMessageTimeStamp) {
    this.originalMessageTimeStamp = originalMessageTimeStamp;
  }

  public SmoochMessageSource setType(final SmoochMessageSourceType type) {
    this.type = type;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
