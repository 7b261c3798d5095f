/*
 * Carries a single data string on top of StructuredBase, with a chained setter. Equality needs
 * both the base state and the string to match.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import structured.StructuredBase;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JsonHackTemplate extends StructuredBase {
  private String data;

  public String getData() {
    return this.data;
  }

  public JsonHackTemplate setData(String data) {
    this.data = data;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    JsonHackTemplate that = (JsonHackTemplate) o;
    return Objects.equals(data, that.data);
  }

  @Override
  public int hashCode() {
    // Objects.hash with one argument gives 31 plus the string's hash, or 31 for null. With a base
    // hash of 2 and a data hash of 5, the result is 2*31 + 36 = 98.
    return super.hashCode() * 31 + Objects.hash(data);
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
