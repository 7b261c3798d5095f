/*
 * Models one selectable entry made of identifier, title, value, type and nextPageIdentifier
 * strings, written to JSON without nulls and read with unknown keys ignored. Each with method sets
 * one field and returns this same object, and equality and hashing cover all five strings.
 */
package com.melvetro.bandolier.apple.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

import javax.annotation.Nullable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class SelectItem {
    @JsonProperty("identifier")


    
    private String identifier;

    @JsonProperty("nextPageIdentifier")


    
    private String nextPageIdentifier;

    @JsonProperty("title")


    
    private String title;

    private String type;

    @JsonProperty("value")


    
    private String value;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SelectItem that = (SelectItem) o;
        // All five fields must match, type and nextPageIdentifier included, so two entries with
        // the same identifier but different titles are unequal.
        return Objects.equals(title, that.title) &&
                Objects.equals(value, that.value) &&
                Objects.equals(identifier, that.identifier) &&
                Objects.equals(nextPageIdentifier, that.nextPageIdentifier) &&
                Objects.equals(type, that.type);
    }

    @Nullable

    public String getIdentifier() {
        return identifier;
    }

    @Nullable


    
    public String getNextPageIdentifier() {
        return nextPageIdentifier;
    }

    @Nullable


    
    public String getTitle() {
        return title;
    }

    public  String getType() {
        return type;
    }

    @Nullable


    
    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields, keeping hashCode consistent with equals; mutating a field
        // after storing the item as a HashSet element or HashMap key leaves it under its old hash.
        return Objects.hash(title, value, identifier, nextPageIdentifier, type);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    public SelectItem withIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public SelectItem withNextPageIdentifier(String nextPageIdentifier) {
        this.nextPageIdentifier = nextPageIdentifier;
        return this;
    }

    public SelectItem withTitle(String title) {
        this.title = title;
        return this;
    }

    public SelectItem withType(String type) {
        this.type = type;
        return this;
    }

    public SelectItem withValue(String value) {
        this.value = value;
        return this;
    }
}
