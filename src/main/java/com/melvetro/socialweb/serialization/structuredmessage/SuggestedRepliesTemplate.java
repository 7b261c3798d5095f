/*
 * Adds a list of suggested replies to BaseTemplate, in a type that Jackson reads while skipping
 * unknown properties. Equality and hashing combine the BaseTemplate result with the reply list.
 */
package com.melvetro.socialweb.serialization.structuredmessage;

import static org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

import template.BaseTemplate;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SuggestedRepliesTemplate extends BaseTemplate {

    /**
     * <p>
     *      The SuggestedReply objects.
     *</p>
     */
    private List<SuggestedReply> replies;

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        // Both instances must pass BaseTemplate's equals check before their reply lists are
        // compared.
        if (!super.equals(o)) return false;
        SuggestedRepliesTemplate that = (SuggestedRepliesTemplate) o;
        return Objects.equals( replies, that.replies );
    }

    public List<SuggestedReply> getReplies() {
        return replies;
    }

    @Override
    public int hashCode() {
        // Mixes super.hashCode() with the list, matching equals, which also consults the
        // superclass.
        return Objects.hash( super.hashCode(), replies );
    }

    public SuggestedRepliesTemplate setReplies( List<SuggestedReply> replies ) {
        this.replies = replies;
        return this;
    }

    @Override
    public String toString() {
        return reflectionToString( this );
    }
}
