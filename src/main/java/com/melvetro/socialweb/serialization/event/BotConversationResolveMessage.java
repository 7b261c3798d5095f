/*
 * Ten nullable values: author, external and entity ids, requesting app, conversation id and UUID,
 * document id, comment, disposition and a set of tag strings. Jackson binds them, ignoring unknown
 * keys and omitting nulls. Setters store each argument and return this for chaining. equals and
 * hashCode use all ten fields, so the contents of the tag set take part in equality.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Set;

/**
 * Bundles basic conversation identifiers and other information
 * needed to resolve a bot conversation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BotConversationResolveMessage {
  private String authorId;
  private String externalId;
  private String requestingAppId;
  private String conversationId;
  private String documentId;
  private String comment;
  private String conversationUuid;
  private String disposition;
  /**
   * The setter stores the given set itself and the getter returns that same object. Changing the
   * set afterwards changes this message's equals and hashCode, which matters if the message sits
   * in a hash-based collection.
   */
  private Set<String> lswSystemTagHierarchy;
  /**
   * Sent under its own name here, while AuthorUpdateMessage maps its entityId to the key
   * messageId.
   */
  private String entityId;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    BotConversationResolveMessage that = (BotConversationResolveMessage) o;

    // Set comparison ignores order: tags {"a","b"} equal {"b","a"}. A null set and an empty set
    // are not equal.
    if (!Objects.equals(authorId, that.authorId) ||
        !Objects.equals(externalId, that.externalId) ||
        !Objects.equals(requestingAppId, that.requestingAppId) ||
        !Objects.equals(conversationId, that.conversationId) ||
        !Objects.equals(documentId, that.documentId) ||
        !Objects.equals(comment, that.comment) ||
        !Objects.equals(conversationUuid, that.conversationUuid) ||
        !Objects.equals(disposition, that.disposition) ||
        !Objects.equals(lswSystemTagHierarchy, that.lswSystemTagHierarchy) ||
        !Objects.equals(entityId, that.entityId)) {
      return false;
    }
    return true;
  }

  public String getAuthorId() {
    return authorId;
  }

  public String getComment() {
    return comment;
  }

  public String getConversationId() {
    return conversationId;
  }

  public String getConversationUuid() {
    return conversationUuid;
  }

  public String getDisposition() {
    return disposition;
  }

  public String getDocumentId() {
    return documentId;
  }

  public String getEntityId() {
    return entityId;
  }

  public String getExternalId() {
    return externalId;
  }

  public Set<String> getLswSystemTagHierarchy() {
    return lswSystemTagHierarchy;
  }

  public String getRequestingAppId() {
    return requestingAppId;
  }

  @Override
  public int hashCode() {
    // Objects.hash uses the set's own hashCode, the sum of its element hashes, so it agrees with
    // the order-free equals.
    return Objects.hash(authorId, externalId, requestingAppId, conversationId, documentId, comment, conversationUuid,
        disposition, lswSystemTagHierarchy, entityId);
  }

  public BotConversationResolveMessage setAuthorId(String authorId) {
    this.authorId = authorId;
    return this;
  }

  public BotConversationResolveMessage setComment(String comment) {
    this.comment = comment;
    return this;
  }

  public BotConversationResolveMessage setConversationId(String conversationId) {
    this.conversationId = conversationId;
    return this;
  }

  public BotConversationResolveMessage setConversationUuid(String conversationUuid) {
    this.conversationUuid = conversationUuid;
    return this;
  }

  public BotConversationResolveMessage setDisposition(String disposition) {
    this.disposition = disposition;
    return this;
  }

  public BotConversationResolveMessage setDocumentId(String documentId) {
    this.documentId = documentId;
    return this;
  }

  public BotConversationResolveMessage setEntityId(String entityId) {
    this.entityId = entityId;
    return this;
  }

  public BotConversationResolveMessage setExternalId(String externalId) {
    this.externalId = externalId;
    return this;
  }

  public BotConversationResolveMessage setLswSystemTagHierarchy(Set<String> lswSystemTagHierarchy) {
    this.lswSystemTagHierarchy = lswSystemTagHierarchy;
    return this;
  }

  public BotConversationResolveMessage setRequestingAppId(String requestingAppId) {
    this.requestingAppId = requestingAppId;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
