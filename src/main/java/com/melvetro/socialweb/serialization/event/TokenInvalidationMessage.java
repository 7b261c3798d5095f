/*
 * Carries a token UUID and an optional invalidation text as an immutable value whose fields are
 * set once, through the constructor Jackson uses to read JSON. Equality and hashing cover both
 * fields, and a null text is left out when the message is written.
 */
package com.melvetro.socialweb.serialization.event;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class TokenInvalidationMessage {
    /**
     * Final fields mean the message cannot change after construction, unlike the event types here
     * that mutate through chained setters.
     */
    private final String tokenUUID;
    private final String invalidationMessage;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TokenInvalidationMessage that = (TokenInvalidationMessage) o;
        return Objects.equals(tokenUUID, that.tokenUUID) &&
               Objects.equals(invalidationMessage, that.invalidationMessage);
    }

    @Nullable
    public String getInvalidationMessage() {
        return invalidationMessage;
    }

    public String getTokenUUID() {
        return tokenUUID;
    }

    @Override
    public int hashCode() {
        return Objects.hash(tokenUUID, invalidationMessage);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Jackson binds each JSON property to the parameter with the given name. A missing
     * invalidationMessage arrives as null, which Nullable marks as allowed. No check is made here,
     * so a missing tokenUUID also yields null.
     */
    @JsonCreator
    public TokenInvalidationMessage(@JsonProperty("tokenUUID") final String tokenUUID,
                                    @JsonProperty("invalidationMessage") @Nullable final String invalidationMessage) {
        this.tokenUUID = tokenUUID;
        this.invalidationMessage = invalidationMessage;
    }
}
