/*
 * Identifies an entity by an id together with an instance string and a scope string, and all three
 * decide equality and hashing.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScopedId {
    private String id;
    private String idInstance;
    private String idScope;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses instanceof rather than an exact class check, so a subclass instance can equal a
        // plain ScopedId. null fails the test and returns false.
        if (!(o instanceof ScopedId)) {
            return false;
        }
        var scopedId1 = (ScopedId) o;
        return Objects.equals(id, scopedId1.id) &&
                Objects.equals(idScope, scopedId1.idScope) &&
                Objects.equals(idInstance, scopedId1.idInstance);
    }

    public String getId() {
        return id;
    }

    public String getIdInstance() {
        return idInstance;
    }

    public String getIdScope() {
        return idScope;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, idScope, idInstance);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * The withX methods change this object and return it rather than building a copy, so a
     * ScopedId already used as a hash key must not be altered.
     */
    public ScopedId withId(String id) {
        this.id = id;
        return this;
    }

    public ScopedId withIdInstance(String idInstance) {
        this.idInstance = idInstance;
        return this;
    }

    public ScopedId withIdScope(String idScope) {
        this.idScope = idScope;
        return this;
    }
}
