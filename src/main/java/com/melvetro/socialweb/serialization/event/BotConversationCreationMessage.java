/*
 * Holds six nullable values for a bot conversation: author, requesting app, conversation UUID,
 * comment, priority and work queue. Each setter stores its argument and returns this, so a message
 * is built by chaining. Jackson binds it with unknown keys ignored and null fields left out of the
 * output. equals, hashCode and the reflective toString all cover the same six fields.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * Bundles conversation creation information for a bot conversation
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BotConversationCreationMessage {

  private String authorId;
  private String requestingAppId;
  private String conversationUuid;
  private String comment;
  /**
   * Boxed, so an unset priority stays null and is left out of JSON instead of being written as 0.
   */
  private Integer priority;
  /**
   * Held as a boxed Long: null when unset, and then omitted from the JSON output.
   */
  private Long workQueue;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    BotConversationCreationMessage that = (BotConversationCreationMessage) o;

    // Objects.equals treats two nulls as equal, so two empty messages are equal, but a null
    // priority and a priority of 0 are not.
    if (!Objects.equals(authorId, that.authorId) ||
        !Objects.equals(requestingAppId, that.requestingAppId) ||
        !Objects.equals(conversationUuid, that.conversationUuid) ||
        !Objects.equals(comment, that.comment) ||
        !Objects.equals(priority, that.priority) ||
        !Objects.equals(workQueue, that.workQueue)) {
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

  public String getConversationUuid() {
    return conversationUuid;
  }

  public Integer getPriority() {
    return priority;
  }

  public String getRequestingAppId() {
    return requestingAppId;
  }

  public Long getWorkQueue() {
    return workQueue;
  }

  @Override
  public int hashCode() {
    return Objects.hash(authorId, requestingAppId, conversationUuid, comment, priority, workQueue);
  }

  public BotConversationCreationMessage setAuthorId(String authorId) {
    this.authorId = authorId;
    return this;
  }

  public BotConversationCreationMessage setComment(String comment) {
    this.comment = comment;
    return this;
  }

  public BotConversationCreationMessage setConversationUuid(String conversationUuid) {
    this.conversationUuid = conversationUuid;
    return this;
  }

  public BotConversationCreationMessage setPriority(Integer priority) {
    this.priority = priority;
    return this;
  }

  public BotConversationCreationMessage setRequestingAppId(String requestingAppId) {
    this.requestingAppId = requestingAppId;
    return this;
  }

  public BotConversationCreationMessage setWorkQueue(Long workQueue) {
    this.workQueue = workQueue;
    return this;
  }

  @Override
  public String toString() {
    return ReflectionToStringBuilder.toString(this);
  }
}
