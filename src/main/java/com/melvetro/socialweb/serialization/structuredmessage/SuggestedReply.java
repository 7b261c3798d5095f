package com.melvetro.socialweb.serialization.structuredmessage;

import static org.apache.commons.lang3.builder.ToStringBuilder.reflectionToString;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

/**
 * <p>
 * A suggested text reply with its title, message and postback metadata.
 */
@JsonIgnoreProperties( ignoreUnknown = true )
public class SuggestedReply {

    /**
     * <p>
     * The text that is sent back when the user selects the reply.
     */
    private String message;

    /**
     * <p>
     * Metadata returned with the postback of this reply.
     */
    private String postbackMetadata;

    /**
     * Title of the reply, displayed on the button or reply option.
     */
    private String title;

    @Override
    public boolean equals( Object o ) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        SuggestedReply that = (SuggestedReply) o;
        // All three fields must match. Objects.equals treats two nulls as equal, so an unset field
        // matches only another unset one.
        return Objects.equals( title, that.title ) &&
                Objects.equals( message, that.message ) &&
                Objects.equals( postbackMetadata, that.postbackMetadata );
    }

    public String getMessage() {
        return message;
    }

    public String getPostbackMetadata() {
        return postbackMetadata;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares; keep both in step when adding a field.
        return Objects.hash( title, message, postbackMetadata );
    }

    /**
     * Setters return this, so a reply can be built in one chained expression.
     */
    public SuggestedReply setMessage( String message ) {
        this.message = message;
        return this;
    }

    public SuggestedReply setPostbackMetadata( String postbackMetadata ) {
        this.postbackMetadata = postbackMetadata;
        return this;
    }

    public SuggestedReply setTitle( String title ) {
        this.title = title;
        return this;
    }

    @Override
    public String toString() {
        return reflectionToString( this );
    }
}
