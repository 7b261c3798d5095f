/*
 * Puts a LinkButtonList payload into a StructuredBase message with a chained setter. Equality
 * needs equal base state and an equal payload, which in turn compares the button lists element by
 * element. The hash mixes the base hash with the payload's hash.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import structured.StructuredBase;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkButtonListTemplate extends StructuredBase {
  /**
   * May be null until set; Objects.equals and Objects.hash both accept null here.
   */
  private LinkButtonList payload;

  public LinkButtonList getPayload() {
    return this.payload;
  }

  public LinkButtonListTemplate setPayload(LinkButtonList payload) {
    this.payload = payload;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    LinkButtonListTemplate that = (LinkButtonListTemplate) o;
    return Objects.equals(payload, that.payload);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), payload);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
