/*
 * Holds one domain name as a JSON-bound value object. Jackson fills it through the setter and
 * skips unknown properties. Equality, hashing and the string form all rest on the single name
 * field, so two definitions with the same name, or both with none, behave as the same key in sets
 * and maps.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.google.common.base.MoreObjects;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CnameDefinition {
    private String fullyQualifiedDomainName;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a plain definition.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CnameDefinition that = (CnameDefinition) o;
        return Objects.equals(fullyQualifiedDomainName, that.fullyQualifiedDomainName);
    }

    public String getFullyQualifiedDomainName() {
        return fullyQualifiedDomainName;
    }

    @Override
    public int hashCode() {

        return Objects.hash(fullyQualifiedDomainName);
    }

    public void setFullyQualifiedDomainName(String fullyQualifiedDomainName) {
        this.fullyQualifiedDomainName = fullyQualifiedDomainName;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("fullyQualifiedDomainName", fullyQualifiedDomainName)
                .toString();
    }
}
