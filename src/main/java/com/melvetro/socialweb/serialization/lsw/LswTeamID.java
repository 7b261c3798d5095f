/*
 * Identifies a team by an entity kind and a raw long id; Jackson fills both via setters and
 * ignores other properties, and equality and hashing use exactly these two fields.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswTeamID {
    private EntityType entityType;
    private Long rawId;

    public LswTeamID(){}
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
        // Because of this class check, a team id and a user id with the same kind and rawId are
        // still unequal.
        if (o == null || getClass() != o.getClass()) return false;
        LswTeamID lswTeamID = (LswTeamID) o;
        return entityType == lswTeamID.entityType && Objects.equals(rawId, lswTeamID.rawId);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
