/*
 * Pairs an image identifier with a data string. Equality and hashing use both fields, and the
 * with-methods chain. Null fields are omitted from JSON, and unknown keys are ignored.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonIgnoreProperties(ignoreUnknown = true)
public class InteractiveDataImage {
    /**
     * Held as a plain String with no decoding done here.
     */
    private String data;
    private String identifier;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InteractiveDataImage that = (InteractiveDataImage) o;
        // Identity is both fields together, so two images with the same identifier but different
        // data are unequal.
        return Objects.equals(identifier, that.identifier) &&
                Objects.equals(data, that.data);
    }

    public String getData() {
        return data;
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int hashCode() {
        return Objects.hash(identifier, data);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public InteractiveDataImage withData(final String data) {
        this.data = data;
        return this;
    }

    public InteractiveDataImage withIdentifier(final String identifier) {
        this.identifier = identifier;
        return this;
    }
}
