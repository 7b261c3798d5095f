/*
 * Holds a set of numeric tag ids together with an entity id and type, an author, an external id, a
 * comment and a requesting app. Chained setters mutate this instance and return it. The entity
 * type starts as DOCUMENT and keeps that value unless a setter or incoming JSON replaces it.
 * Equality and hashing cover every field except the entity id.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.melvetro.socialweb.serialization.model.EntityType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Set;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WheatleyTaggingAttachMessage {
    /**
     * Defaults to DOCUMENT so a message built or read without an entity type still has one;
     * passing null to the setter, or an explicit null in JSON, clears it.
     */
    private EntityType entityType = EntityType.DOCUMENT;

    private String externalId;
    private String authorId;
    private String entityId;
    private String comment;
    private String requestingAppId;

    /**
     * Set equality ignores order, so tag ids {1, 2} and {2, 1} give equal messages, while a null
     * set and an empty set do not.
     */
    private Set<Long> tagIds;

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WheatleyTaggingAttachMessage message = (WheatleyTaggingAttachMessage) o;
        // The entity id is compared neither here nor in hashCode, so two messages that differ only
        // in entity id are equal.
        return Objects.equals(authorId, message.authorId) &&
                Objects.equals(externalId, message.externalId) &&
                Objects.equals(tagIds, message.tagIds) &&
                entityType == message.entityType &&
                Objects.equals(comment, message.comment) &&
                Objects.equals(requestingAppId, message.requestingAppId);
    }

    public String getAuthorId() {
        return this.authorId;
    }

    public String getComment() {
        return this.comment;
    }

    public String getEntityId() {
        return this.entityId;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public String getExternalId() {
        return this.externalId;
    }

    public String getRequestingAppId() {
        return this.requestingAppId;
    }

    public Set<Long> getTagIds() {
        return this.tagIds;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares; entity id is left out of both.
        return Objects.hash(authorId, externalId, tagIds, entityType, comment, requestingAppId);
    }

    public WheatleyTaggingAttachMessage setAuthorId(final String authorId) {
        this.authorId = authorId;
        return this;
    }

    public WheatleyTaggingAttachMessage setComment(final String comment) {
        this.comment = comment;
        return this;
    }

    public WheatleyTaggingAttachMessage setEntityId(final String entityId) {
        this.entityId = entityId;
        return this;
    }

    /**
     * Replaces the DOCUMENT default; a null argument leaves the message with no entity type.
     */
    public WheatleyTaggingAttachMessage setEntityType(final EntityType entityType) {
        this.entityType = entityType;
        return this;
    }

    public WheatleyTaggingAttachMessage setExternalId(final String externalId) {
        this.externalId = externalId;
        return this;
    }

    public WheatleyTaggingAttachMessage setRequestingAppId(final String requestingAppId) {
        this.requestingAppId = requestingAppId;
        return this;
    }

    /**
     * Keeps the caller's set rather than a copy, so later changes to that set change this message
     * and its hash.
     */
    public WheatleyTaggingAttachMessage setTagIds(final Set<Long> tagIds) {
        this.tagIds = tagIds;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
