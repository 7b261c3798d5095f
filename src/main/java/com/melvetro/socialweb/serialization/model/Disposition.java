/*
 * Holds a disposition as an encoded id and a name. It is read-only from outside, with equality and
 * hashing over both fields.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * Unknown JSON properties are ignored when deserializing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Disposition {

  private Long encodedDispositionId;
  private String name;

  public static DispositionBuilder builder() {
    return new DispositionBuilder();
  }

  private Disposition(Long encodedDispositionId, String name) {
    this.encodedDispositionId = encodedDispositionId;
    this.name = name;
  }

  /**
   * Leaves both fields null.
   */
  private Disposition() {}

  public Long getEncodedDispositionId() {
    return encodedDispositionId;
  }

  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Disposition disposition = (Disposition) o;
    // Both fields must match; the same encoded id with a different name is not equal.
    return Objects.equals(encodedDispositionId, disposition.encodedDispositionId)
        && Objects.equals(name, disposition.name);
  }

  /**
   * Hashes the same two fields as equals.
   */
  @Override
  public int hashCode() {
    return Objects.hash(encodedDispositionId, name);
  }

  @Override
  public String toString() {
    return getClass().getName() + "(encodedDispositionId=" + encodedDispositionId + ", name=" + name + ")";
  }

  public static class DispositionBuilder {
    private Long encodedDispositionId;
    private String name;

    DispositionBuilder() {}

    @Override
    public String toString() {
      // Labels the id encodedCaseDisposition. The prefix is String.valueOf of the class, which
      // reads "class " followed by the qualified name.
      return String.valueOf(DispositionBuilder.class) + "(encodedCaseDisposition=" + encodedDispositionId
          + ", name=" + name + ")";
    }
  }

}
