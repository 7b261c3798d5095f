/*
 * Wraps the list of CRMAttributes entries read from the JSON key crm; equality, hashing and string
 * output all go through that one list, and the setter returns this so calls can be chained.
 */
package com.melvetro.socialweb.serialization.model.bots;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthorHandleAttributes {
    private List<CRMAttributes> crm;

    /**
     * Two instances are equal when both lists are null or both hold equal CRMAttributes in the
     * same order, since List.equals compares element by element.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AuthorHandleAttributes that = (AuthorHandleAttributes) o;
        return Objects.equals(crm, that.crm);
    }

    public List<CRMAttributes> getCrm() {
        return crm;
    }

    @Override
    public int hashCode() {
        return Objects.hash(crm);
    }

    public AuthorHandleAttributes setCrm(List<CRMAttributes> crm) {
        this.crm = crm;
        return this;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
