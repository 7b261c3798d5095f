/*
 * A single quick-reply option: a title shown to the user and a message string. QuickReplies and
 * QuickRepliesTemplate hold lists of these, and their list equality relies on this class comparing
 * both fields by value. Unknown JSON properties are skipped on read.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickReply {
    private String title;
    private String message;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickReply that = (QuickReply) o;
        // Two replies are equal when both title and message match, nulls included, so a reply with
        // both fields null equals any other such reply.
        return Objects.equals(title, that.title) &&
            Objects.equals(message, that.message);
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, message);
    }

    public QuickReply setMessage(String message) {
        this.message = message;
        return this;
    }

    public QuickReply setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
