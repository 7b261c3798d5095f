/*
 * Holds an external id, author id, event id and a free-form JSON payload, built by chained
 * with-methods that mutate this instance. The payload stays a JsonNode tree, so any JSON passes
 * through without a fixed schema. Equality and hashing cover all four fields, and the author and
 * external ids form the grouping key.
 */
package com.melvetro.socialweb.serialization.event;

import com.google.common.base.Joiner;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.JsonNode;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;
import java.util.Optional;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class WelcomeEvent {

    private String externalId;
    private String authorId;
    private String id;
    /**
     * JsonNode equality is by content, so two events whose payload trees hold the same values
     * compare equal.
     */
    private JsonNode data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WelcomeEvent that = (WelcomeEvent) o;
        // Objects.equals treats two nulls as equal, so a missing payload on both sides still
        // matches.
        return Objects.equals(externalId, that.externalId) &&
                Objects.equals(authorId, that.authorId) &&
                Objects.equals(id, that.id) &&
                Objects.equals(data, that.data);
    }

    public String getAuthorId() { return authorId; }

    public JsonNode getData() {
        return data;
    }

    public String getExternalId() { return externalId; }

    /**
     * The Optional is never empty; author "a1" and external id "x9" give "a1:x9". Like the other
     * grouping keys, this one calls skipNulls.
     */
    public Optional<String> getGroupingKey() { return Optional.of(Joiner.on(":").skipNulls().join(this.authorId, this.externalId)); }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() { return Objects.hash(externalId, authorId, id, data); }

    @Override
    public String toString() { return ReflectionToStringBuilder.toString(this); }

    public WelcomeEvent withAuthorId(final String authorId) {
        this.authorId = authorId;
        return this;
    }

    /**
     * Stores the given node itself; later changes to a mutable node passed in show through this
     * event and alter its hash.
     */
    public WelcomeEvent withData(final JsonNode data) {
        this.data = data;
        return this;
    }

    public WelcomeEvent withExternalId(final String externalId) {
        this.externalId = externalId;
        return this;
    }

    public WelcomeEvent withId(final String id) {
        this.id = id;
        return this;
    }
}
