/*
 * Carries author-related values for Jackson binding: author id, external id, comment, requesting
 * app id, and an entity id that travels in JSON as messageId, plus an AuthorUpdate reference.
 * Setters return the same instance for chaining. Unknown keys are ignored and nulls omitted on
 * output.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import author.AuthorUpdate;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthorUpdateMessage {
  private String authorId;
  private String comment;
  private String externalId;

  /**
   * Serialized under the key messageId, so JSON producers and consumers use messageId while Java
   * code calls it entityId.
   */
  @JsonProperty("messageId")
  private String entityId;
  private String requestingAppId;
  private AuthorUpdate authorUpdate;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    AuthorUpdateMessage that = (AuthorUpdateMessage) o;

    // authorUpdate takes no part in this comparison; the other five fields do, each compared
    // null-safe.
    if (!Objects.equals(authorId, that.authorId) ||
        !Objects.equals(externalId, that.externalId) ||
        !Objects.equals(requestingAppId, that.requestingAppId) ||
        !Objects.equals(comment, that.comment) ||
        !Objects.equals(entityId, that.entityId)) {
      return false;
    }
    return true;
  }

  public String getAuthorId() {
    return authorId;
  }

  public AuthorUpdate getAuthorUpdate() {
    return authorUpdate;
  }

  public String getComment() {
    return comment;
  }

  public String getEntityId() {
    return entityId;
  }

  public String getExternalId() {
    return externalId;
  }

  public String getRequestingAppId() {
    return requestingAppId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(authorId, externalId, requestingAppId, comment, entityId, authorUpdate);
  }

  public AuthorUpdateMessage setAuthorId(String authorId) {
    this.authorId = authorId;
    return this;
  }

  // The given author update is not stored.
  public AuthorUpdateMessage setAuthorUpdate(AuthorUpdate authorUpdate) {
    return this;
  }

  public AuthorUpdateMessage setComment(String comment) {
    this.comment = comment;
    return this;
  }

  public AuthorUpdateMessage setEntityId(String entityId) {
    this.entityId = entityId;
    return this;
  }

  public AuthorUpdateMessage setExternalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public AuthorUpdateMessage setRequestingAppId(String requestingAppId) {
    this.requestingAppId = requestingAppId;
    return this;
  }

  @Override
  public String toString() {
    // Reflection prints every field, authorUpdate included, so the text covers more than equals
    // compares.
    return ReflectionToStringBuilder.toString(this);
  }
}
