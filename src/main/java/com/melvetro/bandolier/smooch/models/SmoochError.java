/*
 * Holds an error reply bound from JSON, with unknown keys ignored: a code, a message and an
 * optional nested underlying error. Setters chain by returning this. equals and hashCode compare
 * all three fields, and equality of the nested error rests on SmoochUnderlyingError's own equals.
 */
package com.melvetro.bandolier.smooch.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SmoochError {
    private String code;
    private String message;
    /**
     * Null when the reply carries no nested error. Objects.equals then treats two null values as
     * equal, so two errors without nested errors can still match.
     */
    private SmoochUnderlyingError underlyingError;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SmoochError that = (SmoochError) o;
        return Objects.equals(code, that.code) &&
                Objects.equals(underlyingError, that.underlyingError) &&
                Objects.equals(message, that.message);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SmoochUnderlyingError getUnderlyingError() {
        return underlyingError;
    }

    @Override
    public int hashCode() {
        return Objects.hash(code, underlyingError, message);
    }

    public SmoochError setCode(String code) {
        this.code = code;
        return this;
    }

    public SmoochError setMessage(String message) {
        this.message = message;
        return this;
    }

    public SmoochError setUnderlyingError(SmoochUnderlyingError underlyingError) {
        this.underlyingError = underlyingError;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
