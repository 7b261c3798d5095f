/*
 * Holds a conversation display id, author id and external id as a Jackson-mapped bean, built with
 * chained with* methods that mutate and return the same instance. Null fields are left out when
 * serialized and unknown properties are ignored on read; equals, hashCode and toString all use the
 * three fields.
 */
package com.melvetro.socialweb.serialization.api.v2.bots;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class BotHandoffResponse {
    @JsonProperty("conversationDisplayId")
    private Long conversationDisplayId;

    @JsonProperty("authorId")
    private String authorId;

    @JsonProperty("externalId")
    private String externalId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using instanceof, unlike an exact class check, lets a subclass instance compare equal,
        // and it returns false for null.
        if (!(o instanceof BotHandoffResponse)) return false;
        BotHandoffResponse that = (BotHandoffResponse) o;
        return Objects.equals(conversationDisplayId, that.conversationDisplayId) &&
                Objects.equals(authorId, that.authorId) &&
                Objects.equals(externalId, that.externalId);
    }

    public String getAuthorId() {
        return authorId;
    }

    public Long getConversationDisplayId() {
        return conversationDisplayId;
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(conversationDisplayId, authorId, externalId);
    }

    @Override
    public String toString() {
        // Reflection prints every field by name, null ones included.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Sets the field on this object and returns it, so a shared instance changes for every holder.
     */
    public BotHandoffResponse withAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public BotHandoffResponse withConversationDisplayId(Long conversationDisplayId) {
        this.conversationDisplayId = conversationDisplayId;
        return this;
    }

    public BotHandoffResponse withExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }
}
