/*
 * Pairs an identifier with a title, each mapped to a JSON key of the same name. Equality and
 * hashing use both fields, and the with-methods chain.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * There is no NON_NULL rule here, unlike most sibling models, so whether null fields are written
 * depends on the ObjectMapper's own inclusion setting.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractiveItems {
    @JsonProperty("identifier") private String identifier;
    @JsonProperty("title") private String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveItems items = (InteractiveItems) o;
        // Both fields must match, so two items with the same identifier but different titles are
        // unequal.
        return Objects.equals(identifier, items.identifier) &&
                Objects.equals(title, items.title);
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, title);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public InteractiveItems withIdentifier(final String identifier) {
        this.identifier = identifier;
        return this;
    }

    public InteractiveItems withTitle(final String title) {
        this.title = title;
        return this;
    }
}
