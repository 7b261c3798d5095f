/*
 * Holds the metadata attached to a bot handover: an author update object and a free-text internal
 * note for the conversation, each bound to a JSON key of the same name. Unknown keys are skipped
 * on read, and the fluent setters return this so both fields can be set in one chain.
 */
package com.melvetro.socialweb.serialization.model.bots;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import author.AuthorUpdate;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BotHandoverMetadata {
    @JsonProperty("authorUpdate")
    private AuthorUpdate authorUpdate;
    @JsonProperty("conversationInternalNote")
    private String conversationInternalNote;

    /**
     * Both fields go through Objects.equals, so two null notes count as equal while a null note
     * and an empty note do not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BotHandoverMetadata that = (BotHandoverMetadata) o;
        return Objects.equals(authorUpdate, that.authorUpdate) &&
                Objects.equals(conversationInternalNote, that.conversationInternalNote);
    }

    public AuthorUpdate getAuthorUpdate() {
        return authorUpdate;
    }

    public String getConversationInternalNote() {
        return conversationInternalNote;
    }

    @Override
    public int hashCode() {
        return Objects.hash(authorUpdate, conversationInternalNote);
    }

    public BotHandoverMetadata setAuthorUpdate(AuthorUpdate authorUpdate) {
        this.authorUpdate = authorUpdate;
        return this;
    }

    public BotHandoverMetadata setConversationInternalNote(String conversationInternalNote) {
        this.conversationInternalNote = conversationInternalNote;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
