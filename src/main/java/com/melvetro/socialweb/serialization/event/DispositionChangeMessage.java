/*
 * Carries a disposition change for one conversation as a JSON-mapped value object holding a
 * comment, conversation id, disposition and requesting app id, all plain strings. Setters return
 * this so a message can be built in one chained expression, and Jackson skips unknown incoming
 * keys and leaves null fields out of the output.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DispositionChangeMessage {

    private String comment;
    private String conversationUuid;
    private String disposition;
    private String requestingAppId;

    /**
     * Two messages are equal only when all four strings match, with two nulls counting as a match;
     * the getClass check keeps a subclass instance from equaling a plain one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        DispositionChangeMessage that = (DispositionChangeMessage) obj;

        return !(!Objects.equals(requestingAppId, that.requestingAppId) ||
                !Objects.equals(conversationUuid, that.conversationUuid) ||
                !Objects.equals(comment, that.comment) ||
                !Objects.equals(disposition, that.disposition));
    }

    public String getComment() {
        return comment;
    }

    public String getConversationUuid() {
        return conversationUuid;
    }

    public String getDisposition() {
        return disposition;
    }

    public String getRequestingAppId() {
        return requestingAppId;
    }

    /**
     * Hashes the same four fields that equals compares, so equal messages produce equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(requestingAppId, conversationUuid, comment, disposition);
    }

    public DispositionChangeMessage setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public DispositionChangeMessage setConversationUuid(String conversationUuid) {
        this.conversationUuid = conversationUuid;
        return this;
    }

    public DispositionChangeMessage setDisposition(String disposition) {
        this.disposition = disposition;
        return this;
    }

    public DispositionChangeMessage setRequestingAppId(String requestingAppId) {
        this.requestingAppId = requestingAppId;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
