/*
 * Holds a list of suggested replies that Jackson reads while skipping unknown JSON properties,
 * with equality and hashing based only on that list.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import static org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

/**
 *<p>
 *     A list of suggested text replies.
 *</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestedReplies {

    /**
     *<p>
     *     The SuggestedReply objects.
     *</p>
     */
    private List<SuggestedReply> replies;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance never equals a plain
        // SuggestedReplies.
        if ( o == null || getClass() != o.getClass() ) return false;
        SuggestedReplies that = (SuggestedReplies) o;
        // Two null lists count as equal; otherwise the lists must hold equal SuggestedReply
        // elements in the same order.
        return Objects.equals( replies, that.replies );
    }

    // region getters and setters

    public List<SuggestedReply> getReplies() {
        return replies;
    }

    @Override
    public int hashCode() {
        return Objects.hash(replies);
    }

    /**
     * Keeps the caller's list reference and returns this so setters can be chained.
     */
    public SuggestedReplies setReplies(List<SuggestedReply> replies) {
        this.replies = replies;
        return this;
    }

    // endregion

    @Override
    public String toString() {
        return reflectionToString( this );
    }
}
