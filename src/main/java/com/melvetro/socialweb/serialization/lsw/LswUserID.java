/*
 * Identifies a user by entity kind and raw long id, built either empty for Jackson or directly
 * from a raw id.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswUserID {
    private EntityType entityType;
    private Long rawId;


    /**
     * Leaves both fields null until the setters run.
     */
    public LswUserID() {
    }

    /**
     * Fixes the kind to USER, so new LswUserID(42L) equals a deserialized id whose entityType is
     * USER and rawId is 42, but not one with PERSON and 42.
     */
    public LswUserID(Long rawId) {
        this.entityType = EntityType.USER;
        this.rawId = rawId;
    }

    public EntityType getEntityType() {
        return entityType;
    }

    public Long getRawId() {
        return rawId;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public void setRawId(Long rawId) {
        this.rawId = rawId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(entityType, rawId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswUserID lswUserID = (LswUserID) o;
        return entityType == lswUserID.entityType && Objects.equals(rawId, lswUserID.rawId);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
