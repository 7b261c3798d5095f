/*
 * Holds one profile value of an author, read from JSON by Jackson: a numeric id, a string value, a
 * validity flag and the key of the profile type it belongs to. Unknown JSON properties are dropped
 * when reading. Equality and hashing both cover all four fields, so two entries match only when
 * every field matches.
 */
package com.melvetro.socialweb.serialization.api.v2.lakeauthor;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorProfileEntry {

  private String authorProfileTypeKey;
  private Long   id;
  private Boolean valid;
  private String value;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorProfileEntry that = (AuthorProfileEntry) o;
    // Each field is compared null-safely, and the result is false as soon as one field differs.
    // Two entries whose fields were never set are equal, because null equals null.
    return !Objects.equals(getId(), that.getId())
        || !Objects.equals(getValue(), that.getValue())
        || !Objects.equals(getValid(), that.getValid())
        || !Objects.equals(getAuthorProfileTypeKey(), that.getAuthorProfileTypeKey()) ? false : true;
  }

  public String getAuthorProfileTypeKey() {
    return this.authorProfileTypeKey;
  }

  public Long getId() {
    return this.id;
  }

  public Boolean getValid() {
    return this.valid;
  }

  public String getValue() {
    return this.value;
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, which keeps the equals and hashCode
    // contract. A field added to one method must be added to the other.
    return Objects.hash(id, value, valid, authorProfileTypeKey);
  }

  public void setAuthorProfileTypeKey(String authorProfileTypeKey) {
    this.authorProfileTypeKey = authorProfileTypeKey;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setValid(Boolean valid) {
    this.valid = valid;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String toString() {
    return getClass().getName() + "(id=" + id + ", value=" + value + ", valid=" + valid + ", authorProfileTypeKey=" + authorProfileTypeKey + ")";
  }

}
