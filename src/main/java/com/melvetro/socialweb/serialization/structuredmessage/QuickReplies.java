/*
 * Holds a list of QuickReply options plus a summary text, as a StructuredElement. Unknown JSON
 * properties are ignored when read and null fields are left out when written.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import element.StructuredElement;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class QuickReplies extends StructuredElement {
    private List<QuickReply> replies;
    private String summaryText;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        QuickReplies that = (QuickReplies) o;
        // Replies are compared element by element in list order, using QuickReply's
        // title-and-message equality.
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
        // Hashes the same field that equals compares, so equal instances always produce equal
        // hashes.
        return Objects.hash(replies);
    }

    public QuickReplies setReplies(List<QuickReply> replies) {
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
