/*
 * Holds six string fields: author, external id, entity, form, comment and requesting app. Setters
 * return the same instance so a message can be built in one chained expression. Jackson ignores
 * unknown properties on read and drops null fields on write. Equality and hashing use all six
 * fields, so any difference, even in the comment alone, makes two messages unequal.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SecureFormMessage {

    private String authorId;
    private String externalId;
    private String entityId;
    private String formId;
    private String comment;
    private String requestingAppId;

    public String getAuthorId() { return this.authorId; }

    public String getComment() { return this.comment; }

    public String getEntityId() { return this.entityId; }

    public String getExternalId() { return this.externalId; }

    public String getFormId() { return this.formId; }

    public String getRequestingAppId() {
        return this.requestingAppId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SecureFormMessage that = (SecureFormMessage) o;
        // Objects.equals treats two nulls as equal, so two messages with nothing set compare
        // equal.
        return Objects.equals(formId, that.formId) &&
                Objects.equals(authorId, that.authorId) &&
                Objects.equals(externalId, that.externalId) &&
                Objects.equals(comment, that.comment) &&
                Objects.equals(entityId, that.entityId) &&
                Objects.equals(requestingAppId, that.requestingAppId);
    }

    @Override
    public int hashCode() { return Objects.hash(authorId, entityId, externalId, formId, comment, requestingAppId); }

    /**
     * Unlike a plain bean setter, returns this to allow chaining; it mutates the receiver rather
     * than building a copy.
     */
    public SecureFormMessage setAuthorId(final String authorId) {
        this.authorId = authorId;
        return this;
    }

    public SecureFormMessage setComment(final String comment) {
        this.comment = comment;
        return this;
    }

    public SecureFormMessage setEntityId(final String entityId) {
        this.entityId = entityId;
        return this;
    }
    public SecureFormMessage setExternalId(final String externalId) {
        this.externalId = externalId;
        return this;
    }
    public SecureFormMessage setFormId(final String formId) {
        this.formId = formId;
        return this;
    }
    public SecureFormMessage setRequestingAppId(final String requestingAppId) {
        this.requestingAppId = requestingAppId;
        return this;
    }

    @Override
    public String toString() { return ReflectionToStringBuilder.toString(this); }
}
