/*
 * Carries five values: authId, authorId, externalId, id and a raw JSON data tree, bound by Jackson
 * with unknown keys ignored and nulls omitted. Each with method stores one value and returns this,
 * so a message is built by chaining. getGroupingKey derives a key from author and external id, and
 * toString keeps the payload out of its text.
 */
package com.melvetro.socialweb.serialization.event;

import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;

import java.util.Objects;
import java.util.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AuthenticateMessage {
    private String authId;
    private String authorId;
    /**
     * Kept as a JsonNode tree so any JSON shape can be carried without a fixed class; equals
     * compares it by tree content.
     */
    private JsonNode data;
    private String externalId;

    private String id;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        AuthenticateMessage that = (AuthenticateMessage) o;

        if (!Objects.equals(externalId, that.externalId) ||
            !Objects.equals(authorId, that.authorId) ||
            !Objects.equals(authId, that.authId) ||
            !Objects.equals(id, that.id) ||
            !Objects.equals(data, that.data)) {
            return false;
        }
        return true;
    }

    public String getAuthId() {
        return authId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public JsonNode getData() {
        return data;
    }

    public String getExternalId() {
        return externalId;
    }

    /**
     * Joins the two ids with a colon: authorId "a1" and externalId "x9" give "a1:x9". If either is
     * null the result is empty rather than a partial key.
     */
    public Optional<String> getGroupingKey() {
        if (authorId == null || externalId == null) {
            return Optional.empty();
        }
        return Optional.of(Joiner.on(":").join(authorId, externalId));
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(externalId, authorId, authId, id, data);
    }

    @Override
    public String toString() {
        // Only externalId and authorId are printed; data shows the literal EXCLUDED, and authId
        // and id are left out entirely.
        return MoreObjects.toStringHelper(this)
            .add("externalId", externalId)
            .add("authorId", authorId)
            .add("data", "EXCLUDED")
            .toString();
    }

    public AuthenticateMessage withAuthId(String authId) {
        this.authId = authId;
        return this;
    }

    public AuthenticateMessage withAuthorId(String authorId) {
        this.authorId = authorId;
        return this;
    }

    public AuthenticateMessage withData(JsonNode data) {
        this.data = data;
        return this;
    }

    public AuthenticateMessage withExternalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    public AuthenticateMessage withId(String id) {
        this.id = id;
        return this;
    }
}
