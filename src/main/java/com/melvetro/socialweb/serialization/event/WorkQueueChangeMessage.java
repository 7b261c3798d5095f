/*
 * Holds a work-queue change: a numeric new queue and an external queue id, a conversation's
 * display id and UUID, an author, a comment, a requesting app and an entity id. Chained setters
 * mutate this instance and return it. Jackson ignores unknown properties on read and omits nulls
 * on write. The entity id is bound to the JSON property messageId, so its Java and JSON names
 * differ. Equality and hashing cover all nine fields.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WorkQueueChangeMessage {

    private String externalId;
    /**
     * A numeric queue reference kept apart from the string workQueueExternalId; a message can
     * carry either, both or neither.
     */
    private Long newWorkQueue;

    private String authorId;
    private String comment;

    /**
     * Java code sees entityId while JSON carries messageId; renaming the field leaves the JSON
     * unchanged, but changing this value renames the JSON property.
     */
    @JsonProperty("messageId")
    private String entityId;

    private String requestingAppId;

    private Long conversationDisplayId;
    private String conversationUuid;
    private String workQueueExternalId;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WorkQueueChangeMessage message = (WorkQueueChangeMessage) o;
        // Compares all nine fields, the same set hashCode uses; Objects.equals treats two nulls as
        // equal.
        return Objects.equals(newWorkQueue, message.newWorkQueue) &&
                Objects.equals(authorId, message.authorId) &&
                Objects.equals(externalId, message.externalId) &&
                Objects.equals(comment, message.comment) &&
                Objects.equals(requestingAppId, message.requestingAppId) &&
                Objects.equals(conversationDisplayId, message.conversationDisplayId) &&
                Objects.equals(conversationUuid, message.conversationUuid) &&
                Objects.equals(workQueueExternalId, message.workQueueExternalId) &&
                Objects.equals(entityId, message.entityId);
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getComment() {
        return this.comment;
    }

    public Long getConversationDisplayId() {
        return this.conversationDisplayId;
    }

    public String getConversationUuid() {
        return this.conversationUuid;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public Long getNewWorkQueue() {
        return this.newWorkQueue;
    }

    public String getRequestingAppId() {
        return this.requestingAppId;
    }

    public String getWorkQueueExternalId() {
        return this.workQueueExternalId;
    }

    @Override
    public int hashCode() {
        // Lists the same nine fields as equals; a field added here must also be compared in
        // equals, or equal messages could hash differently.
        return Objects.hash(authorId, externalId, newWorkQueue, comment, requestingAppId,
                            conversationDisplayId, conversationUuid, workQueueExternalId, entityId);
    }

    /**
     * Returns this so a message can be built in one chain; each call mutates this instance.
     */
    public WorkQueueChangeMessage setAuthorId(final String authorId) {
        this.authorId = authorId;
        return this;
    }

    public WorkQueueChangeMessage setComment(final String comment) {
        this.comment = comment;
        return this;
    }

    public WorkQueueChangeMessage setConversationDisplayId(final Long conversationDisplayId) {
        this.conversationDisplayId = conversationDisplayId;
        return this;
    }

    public WorkQueueChangeMessage setConversationUuid(final String conversationUuid) {
        this.conversationUuid = conversationUuid;
        return this;
    }

    /**
     * Sets the value that is written to JSON as messageId.
     */
    public WorkQueueChangeMessage setEntityId(final String entityId) {
        this.entityId = entityId;
        return this;
    }

    public WorkQueueChangeMessage setExternalId(final String externalId) {
        this.externalId = externalId;
        return this;
    }

    public WorkQueueChangeMessage setNewWorkQueue(final Long newWorkQueue) {
        this.newWorkQueue = newWorkQueue;
        return this;
    }

    public WorkQueueChangeMessage setRequestingAppId(final String requestingAppId) {
        this.requestingAppId = requestingAppId;
        return this;
    }

    public WorkQueueChangeMessage setWorkQueueExternalId(final String workQueueExternalId) {
        this.workQueueExternalId = workQueueExternalId;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
