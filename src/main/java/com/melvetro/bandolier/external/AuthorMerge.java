/*
 * Pairs one surviving Author with a list of discarded Authors under the JSON keys surviving and
 * discarded, and ignores any other keys.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties( ignoreUnknown = true )
public class AuthorMerge {

    @JsonProperty( "discarded" ) private List<Author> discarded;
    @JsonProperty( "surviving" ) private Author surviving;

    @Override public boolean equals( Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        AuthorMerge that = ( AuthorMerge ) o;
        // Equality defers to Author.equals, so createdTS differences go unnoticed, and the
        // discarded list must match in order.
        return Objects.equals( surviving, that.surviving )
            && Objects.equals( discarded, that.discarded );
    }

    public List<Author> getDiscarded() {
        return discarded;
    }

    public Author getSurviving() {
        return surviving;
    }

    @Override public int hashCode() {
        return Objects.hash( surviving, discarded );
    }

    /**
     * Named set but returns this, so calls chain like the Author with-methods; the list is kept as
     * passed.
     */
    public AuthorMerge setDiscarded( List<Author> discarded ) {
        this.discarded = discarded;
        return this;
    }

    public AuthorMerge setSurviving( Author surviving ) {
        this.surviving = surviving;
        return this;
    }

    @Override public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
