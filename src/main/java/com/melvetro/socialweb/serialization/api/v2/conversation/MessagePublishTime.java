/*
 * An immutable value that pairs a conversation display id and a document id with a publish date.
 * Jackson builds it through the annotated constructor, matching JSON properties by name. Equality
 * and hashing cover all three fields, so instances can serve as map keys or set members.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessagePublishTime {
  private final Long conversationDisplayId;
  private final Long documentId;
  private final Long publishDate;

  /**
   * The constructor is the only way to set the fields. Any JSON property not supplied arrives as
   * null, because all three parameters are wrapper types.
   */
  @JsonCreator
  public MessagePublishTime(@JsonProperty("conversationDisplayId") Long conversationDisplayId,
      @JsonProperty("documentId") Long documentId,
      @JsonProperty("publishDate") Long publishDate) {
    this.conversationDisplayId = conversationDisplayId;
    this.documentId = documentId;
    this.publishDate = publishDate;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact classes rather than using instanceof, so a subclass instance never equals a
    // plain one.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MessagePublishTime that = (MessagePublishTime) o;
    // Objects.equals treats two nulls as equal. Two instances with all fields null are therefore
    // equal, and a null field never throws here.
    return Objects.equals(conversationDisplayId, that.conversationDisplayId) && Objects
        .equals(documentId, that.documentId) && Objects
        .equals(publishDate, that.publishDate);
  }

  public Long getConversationDisplayId() {
    return conversationDisplayId;
  }

  public Long getDocumentId() {
    return documentId;
  }

  public Long getPublishDate() {
    return publishDate;
  }

  @Override
  public int hashCode() {

    // Hashes the same three fields that equals compares, which keeps the equals and hashCode
    // contract.
    return Objects.hash(conversationDisplayId, documentId, publishDate);
  }

  @Override
  public String toString() {
    return "MessagePublishTime{" + "conversationDisplayId=" + conversationDisplayId
        + ", documentId=" + documentId + ", publishDate=" + publishDate + '}';
  }
}
