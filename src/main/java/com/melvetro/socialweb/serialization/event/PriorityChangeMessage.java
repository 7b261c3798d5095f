/*
 * Requests a new priority for one entity, with author, external id, comment and requesting app, as
 * a chaining-setter value object for JSON exchange with unknown keys ignored and nulls omitted.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class PriorityChangeMessage {

    private String authorId;
    /**
     * The JSON key is messageId while the Java name is entityId, so JSON carrying an entityId key
     * is not read into this field and is dropped as unknown.
     */
    @JsonProperty("messageId")
    private String entityId;
    private String externalId;
    /**
     * A primitive defaulting to 0, so a message whose priority was never set cannot be told from
     * one set to 0, and the field is always written since NON_NULL does not drop it.
     */
    private int newPriority;
    private String comment;
    private String requestingAppId;

    /**
     * The int is compared first with !=, then the five strings with null matching null; the
     * getClass check keeps subclass instances unequal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        PriorityChangeMessage that = (PriorityChangeMessage) obj;

        return !(newPriority != that.newPriority ||
                !Objects.equals(authorId, that.authorId) ||
                !Objects.equals(externalId, that.externalId) ||
                !Objects.equals(comment, that.comment) ||
                !Objects.equals(entityId, that.entityId) ||
                !Objects.equals(requestingAppId, that.requestingAppId));
    }

    public String getAuthorId() {
        return authorId;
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

    public int getNewPriority() {
        return newPriority;
    }

    public String getRequestingAppId() {
        return requestingAppId;
    }

    /**
     * Hashes the same six fields equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(authorId, entityId, externalId, newPriority, comment, requestingAppId);
    }

    public PriorityChangeMessage setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public PriorityChangeMessage setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public PriorityChangeMessage setEntityId(String entityId) {
        this.entityId = entityId;
        return this;
    }

    public PriorityChangeMessage setExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public PriorityChangeMessage setNewPriority(int newPriority) {
        this.newPriority = newPriority;
        return this;
    }

    public PriorityChangeMessage setRequestingAppId(String requestingAppId) {
        this.requestingAppId = requestingAppId;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
