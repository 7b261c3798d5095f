/*
 * A mutable three-part identifier set through setters. It is equal to another only when scope,
 * instance and id all match, with null matching null. toString prints each field by reflection.
 */
package com.melvetro.socialweb.serialization.api.v2;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

/**
 * An id that is scoped to a particular instance within a scope.
 */
public class ScopedId {
    private String id;
    private String instance;
    private String scope;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScopedId scopedId = (ScopedId) o;
        return Objects.equals(scope, scopedId.scope)
                && Objects.equals(instance, scopedId.instance)
                && Objects.equals(id, scopedId.id);
    }

    public String getId() {
        return id;
    }

    public String getInstance() {
        return instance;
    }

    public String getScope() {
        return scope;
    }

    /**
     * Hashes the same three fields that equals compares. Calling a setter on an instance held in a
     * HashSet or used as a HashMap key changes its hash, and lookups then miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(scope, instance, id);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInstance(String instance) {
        this.instance = instance;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
