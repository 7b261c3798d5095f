/*
 * Wraps a SuggestedReplies value as the "suggested_replies" template payload, so suggested replies
 * are told apart from other template kinds by the template_type property. Only the implicit
 * no-argument constructor exists, and Jackson fills the payload through the chainable setter.
 */
package com.melvetro.socialweb.serialization.structuredmessage.payload;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.structuredmessage.SuggestedReplies;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestedRepliesTemplatePayload implements TemplatePayload {
    
    private SuggestedReplies payload;

    /**
     * Compares with getClass rather than instanceof, so an instance never equals a subclass
     * instance, even one with the same payload.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SuggestedRepliesTemplatePayload that = (SuggestedRepliesTemplatePayload) o;
        return Objects.equals(payload, that.payload);
    }

    public SuggestedReplies getPayload() {
        return payload;
    }

    @Override
    public int hashCode() {
        return Objects.hash(payload);
    }

    public SuggestedRepliesTemplatePayload setPayload(SuggestedReplies payload) {
        this.payload = payload;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    @Override
    public String getTemplateType() {
        return "suggested_replies";
    }
}
