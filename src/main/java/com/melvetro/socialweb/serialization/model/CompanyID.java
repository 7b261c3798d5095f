/*
 * An immutable wrapper of a primitive long. Two instances are equal exactly when their numbers
 * match, the hash comes from Long.hashCode, and toString prints the bare number. Equality and hash
 * therefore agree, so the class works as a map or set key.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * The numeric id of a company, kept apart from other ids by its type. It is read and written as
 * the bare number.
 */
public final class CompanyID {

    private final long id;

    @JsonCreator
    public CompanyID(long id) {
        this.id = id;
    }

    @JsonValue
    public long getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompanyID && ((CompanyID) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return String.valueOf(id);
    }
}
