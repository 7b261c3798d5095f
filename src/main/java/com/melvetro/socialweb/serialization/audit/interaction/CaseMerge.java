/*
 * Value object naming a company and the source and target cases of a merge, filled in by Jackson
 * through a private no-argument constructor. Equality and hashing use all three fields, and equals
 * requires the exact same runtime class.
 */
package com.melvetro.socialweb.serialization.audit.interaction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.melvetro.socialweb.serialization.model.Case;
import com.melvetro.socialweb.serialization.model.Company;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CaseMerge {
    private Company company;
    private Case sourceCase;
    private Case targetCase;

    // No-args constructor for Jackson
    private CaseMerge() {
        // Fields start as null and stay null for any property absent from the JSON.
        this.company = null;
        this.sourceCase = null;
        this.targetCase = null;
    }

    @SuppressWarnings("unused")
    private CaseMerge(Company company, Case sourceCase, Case targetCase) {
        this.company = company;
        this.sourceCase = sourceCase;
        this.targetCase = targetCase;
    }

    public static CaseMergeBuilder builder() {
        return new CaseMergeBuilder();
    }

    public Company getCompany() {
        return company;
    }

    public Case getSourceCase() {
        return sourceCase;
    }

    public Case getTargetCase() {
        return targetCase;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact runtime class; null returns false here, before the cast.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CaseMerge other = (CaseMerge) o;
        return Objects.equals(company, other.company)
                && Objects.equals(sourceCase, other.sourceCase)
                && Objects.equals(targetCase, other.targetCase);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so equal merges hash alike.
        return Objects.hash(company, sourceCase, targetCase);
    }

    @Override
    public String toString() {
        return getClass().getName() + "(company=" + company + ", sourceCase=" + sourceCase + ", targetCase="
                + targetCase + ")";
    }

    public static class CaseMergeBuilder {
        private Company company;
        private Case sourceCase;
        private Case targetCase;

        /**
         * Package-private, so outside this package builder() is the way to obtain one.
         */
        CaseMergeBuilder() {
        }

        @Override
        public String toString() {
            // Prints the builder's three values after its getName, which puts a $ before
            // CaseMergeBuilder.
            return CaseMergeBuilder.class.getName() + "(company=" + company + ", sourceCase=" + sourceCase
                    + ", targetCase=" + targetCase + ")";
        }
    }
}
