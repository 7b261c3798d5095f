/*
 * Describes a request to create a document in a conversation, carrying author, text, comment,
 * source document, requesting app and a privacy flag for JSON exchange. Values are filled through
 * chaining setters that return this and read back through plain getters. Unknown JSON keys are
 * skipped on input and null strings are omitted on output.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DocumentCreationMessage {

    private String authorId;
    private String comment;
    private String conversationUuid;
    private String fullText;
    /**
     * As a primitive this flag defaults to false and is never null, so the NON_NULL rule never
     * drops it and it is always written; Jackson names the property from the isPrivate and
     * setPrivate accessors, giving the JSON key private.
     */
    private boolean isPrivate;
    private String requestingAppId;
    private String sourceDocumentId;

    /**
     * All seven fields must match for equality; the boolean is boxed by Objects.equals, and a null
     * string equals only another null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DocumentCreationMessage that = (DocumentCreationMessage) obj;

        return !(!Objects.equals(authorId, that.authorId) ||
                !Objects.equals(requestingAppId, that.requestingAppId) ||
                !Objects.equals(conversationUuid, that.conversationUuid) ||
                !Objects.equals(comment, that.comment) ||
                !Objects.equals(fullText, that.fullText) ||
                !Objects.equals(isPrivate, that.isPrivate) ||
                !Objects.equals(sourceDocumentId, that.sourceDocumentId));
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

    public String getFullText() {
        return fullText;
    }

    public String getRequestingAppId() {
        return requestingAppId;
    }

    public String getSourceDocumentId() {
        return sourceDocumentId;
    }

    /**
     * Uses the same seven fields as equals, keeping equal messages at equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(authorId, requestingAppId, conversationUuid, comment, fullText, isPrivate, sourceDocumentId);
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public DocumentCreationMessage setAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public DocumentCreationMessage setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public DocumentCreationMessage setConversationUuid(String conversationUuid) {
        this.conversationUuid = conversationUuid;
        return this;
    }

    public DocumentCreationMessage setFullText(String fullText) {
        this.fullText = fullText;
        return this;
    }

    /**
     * Pairs with isPrivate under the single Jackson property private.
     */
    public DocumentCreationMessage setPrivate(boolean aPrivate) {
        isPrivate = aPrivate;
        return this;
    }

    public DocumentCreationMessage setRequestingAppId(String requestingAppId) {
        this.requestingAppId = requestingAppId;
        return this;
    }

    public DocumentCreationMessage setSourceDocumentId(String sourceDocumentId) {
        this.sourceDocumentId = sourceDocumentId;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
