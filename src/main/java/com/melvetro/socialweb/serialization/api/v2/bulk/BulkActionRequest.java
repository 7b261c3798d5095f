/*
 * Carries one bulk operation to run over a list of conversation ids: an action type plus optional
 * parameters (target agent or work queue, new priority, disposition, note, snooze length, tag ids
 * and allowed starting states). Every parameter is a nullable reference, so an absent value is
 * null rather than zero. Setters return this, so a request can be built in one chained expression,
 * and unknown JSON properties are skipped when reading. Lists are stored and returned as the same
 * objects that were passed in, so a caller who mutates a list it handed over also changes the
 * request.
 */
package com.melvetro.socialweb.serialization.api.v2.bulk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.api.v2.conversation.Priority;
import com.melvetro.socialweb.serialization.model.Disposition;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BulkActionRequest {
  private ActionType actionType;
  private List<Long> conversationIds;
  private Disposition disposition;
  private Long targetAgentId;
  private Long targetWorkQueueId;
  private Priority newPriority;
  private String note;
  private Long requestedById;
  /**
   * This is boxed, so an omitted duration is null rather than 0.
   */
  private Long snoozeDurationInSeconds;
  private List<Long> tagIds;
  /**
   * These are Integer ids, unlike the Long conversation and tag ids, and the list is null when the
   * client sends none.
   */
  private List<Integer> allowedFromStateIds;

  public ActionType getActionType() {
    return actionType;
  }

  public List<Integer> getAllowedFromStateIds() {
    return allowedFromStateIds;
  }

  public List<Long> getConversationIds() {
    return conversationIds;
  }

  public Disposition getDisposition() {
    return disposition;
  }

  public Priority getNewPriority() {
    return newPriority;
  }

  public String getNote() {
    return note;
  }

  public Long getRequestedById() {
    return requestedById;
  }

  public Long getSnoozeDurationInSeconds() {
    return snoozeDurationInSeconds;
  }

  public List<Long> getTagIds() {
    return tagIds;
  }

  public Long getTargetAgentId() {
    return targetAgentId;
  }

  public Long getTargetWorkQueueId() {
    return targetWorkQueueId;
  }

  /**
   * Each setter only assigns and returns this for chaining. Nothing is validated or copied.
   */
  public BulkActionRequest setActionType(ActionType actionType) {
    this.actionType = actionType;
    return this;
  }

  public BulkActionRequest setAllowedFromStateIds(List<Integer> allowedFromStateIds) {
    this.allowedFromStateIds = allowedFromStateIds;
    return this;
  }

  public BulkActionRequest setConversationIds(List<Long> conversationIds) {
    this.conversationIds = conversationIds;
    return this;
  }

  public BulkActionRequest setDisposition(Disposition disposition) {
    this.disposition = disposition;
    return this;
  }

  public BulkActionRequest setNewPriority(Priority newPriority) {
    this.newPriority = newPriority;
    return this;
  }

  public BulkActionRequest setNote(String note) {
    this.note = note;
    return this;
  }

  public BulkActionRequest setRequestedById(Long requestedById) {
    this.requestedById = requestedById;
    return this;
  }

  public BulkActionRequest setSnoozeDurationInSeconds(Long snoozeDurationInSeconds) {
    this.snoozeDurationInSeconds = snoozeDurationInSeconds;
    return this;
  }

  public BulkActionRequest setTagIds(List<Long> tagIds) {
    this.tagIds = tagIds;
    return this;
  }

  public BulkActionRequest setTargetAgentId(Long targetAgentId) {
    this.targetAgentId = targetAgentId;
    return this;
  }

  public BulkActionRequest setTargetWorkQueueId(Long targetWorkQueueId) {
    this.targetWorkQueueId = targetWorkQueueId;
    return this;
  }

  @Override
  public String toString() {
    // The output is built by reflection over the fields, so a field added later shows up without
    // changes here.
    return ReflectionToStringBuilder.toString(this);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    BulkActionRequest that = (BulkActionRequest) o;
    // actionType is an enum constant and is compared with ==, and newPriority is also compared by
    // reference. The remaining fields go through Objects.equals, which treats two nulls as equal
    // and compares lists element by element in order, so [1, 2] and [2, 1] differ.
    return actionType == that.actionType && Objects.equals(conversationIds, that.conversationIds) && Objects.equals(disposition, that.disposition) && Objects.equals(targetAgentId, that.targetAgentId) && Objects.equals(targetWorkQueueId, that.targetWorkQueueId) && newPriority == that.newPriority && Objects.equals(note, that.note) && Objects.equals(requestedById, that.requestedById) && Objects.equals(snoozeDurationInSeconds, that.snoozeDurationInSeconds) && Objects.equals(
        allowedFromStateIds, that.allowedFromStateIds);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the ten fields equals compares, which keeps equal requests on equal hash
    // codes. A field added to one of the two methods must be added to the other.
    return Objects.hash(actionType, conversationIds, disposition, targetAgentId, targetWorkQueueId, newPriority, note, requestedById, snoozeDurationInSeconds, allowedFromStateIds);
  }
}
