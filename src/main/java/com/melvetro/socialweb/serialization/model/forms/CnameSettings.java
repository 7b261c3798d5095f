/*
 * Wraps a list of domain definitions for JSON binding. Equality and hashing delegate to the list,
 * so element order and each element's equals decide the result. The setter returns this so calls
 * can be chained.
 */
package com.melvetro.socialweb.serialization.model.forms;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CnameSettings {
    private List<CnameDefinition> cnameDefinitions;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CnameSettings that = (CnameSettings) o;
        return Objects.equals(cnameDefinitions, that.cnameDefinitions);
    }

    public List<CnameDefinition> getCnameDefinitions() {
        return cnameDefinitions;
    }

    @Override
    public int hashCode() {

        return Objects.hash(cnameDefinitions);
    }

    public CnameSettings setCnameDefinitions(List<CnameDefinition> cnameDefinitions) {
        this.cnameDefinitions = cnameDefinitions;
        return this;
    }

    @Override
    public String toString() {
        // An empty list gives CnameSettings{cnameDefinitions[]}, and an unset list gives
        // CnameSettings{cnameDefinitionsnull}, because string concatenation prints a null
        // reference as null.
        return "CnameSettings{" +
                "cnameDefinitions" + cnameDefinitions +
                "}";
    }
}
