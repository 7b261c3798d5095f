/*
 * Holds a reply list and a summary text like QuickReplies, but its equality and hash also include
 * whatever the StructuredElement superclass contributes. Unknown JSON properties are ignored when
 * it is read.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import element.StructuredElement;

import java.util.List;
import java.util.Objects;

/**
 * Message content for a Quick Replies message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuickRepliesTemplate extends StructuredElement {
    private List<QuickReply> replies;
    private String summaryText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Superclass equality is checked first, so two templates with equal replies still differ
        // if their inherited state differs.
        if (!super.equals(o)) return false;
        QuickRepliesTemplate that = (QuickRepliesTemplate) o;
        return Objects.equals(replies, that.replies);
    }

    public List<QuickReply> getReplies() {
        return replies;
    }

    public String getSummaryText() {
        return summaryText;
    }

    @Override
    public int hashCode() {
        // super.hashCode() is mixed in to stay consistent with the superclass check in equals.
        return Objects.hash(super.hashCode(), replies);
    }

    public QuickRepliesTemplate setReplies(List<QuickReply> replies) {
        this.replies = replies;
        return this;
    }

    public void setSummaryText(String summaryText) {
        this.summaryText = summaryText;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
