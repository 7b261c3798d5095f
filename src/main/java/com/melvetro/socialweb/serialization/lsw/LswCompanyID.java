/*
 * Carries a company identifier as an entity kind, a global-company flag and two raw long values,
 * which Jackson deserializes through setters while ignoring unknown JSON properties. equals,
 * hashCode and the reflection-based toString all cover the same four fields.
 */
package com.melvetro.socialweb.serialization.lsw;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LswCompanyID {

    private EntityType entityType;
    private Boolean globalCompany;
    private Long rawCompanyId;
    private Long rawId;

    public LswCompanyID(){}

    public EntityType getEntityType() {
        return entityType;
    }

    public Boolean getGlobalCompany() {
        return globalCompany;
    }

    public Long getRawCompanyId() {
        return rawCompanyId;
    }

    public Long getRawId() {
        return rawId;
    }

    public void setEntityType(EntityType entityType) {
        this.entityType = entityType;
    }

    public void setGlobalCompany(Boolean globalCompany) {
        this.globalCompany = globalCompany;
    }

    public void setRawCompanyId(Long rawCompanyId) {
        this.rawCompanyId = rawCompanyId;
    }

    public void setRawId(Long rawId) {
        this.rawId = rawId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(entityType, rawCompanyId, globalCompany, rawId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LswCompanyID that = (LswCompanyID) o;
        // entityType is compared with == because each enum constant is a single instance. The Long
        // and Boolean fields go through Objects.equals, so both-null counts as a match, and two
        // separate Long objects holding 5000 compare equal where == could fail.
        return entityType == that.entityType
                && Objects.equals(rawCompanyId, that.rawCompanyId)
                && Objects.equals(globalCompany, that.globalCompany)
                && Objects.equals(rawId, that.rawId);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
