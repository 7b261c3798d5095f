/*
 * Maps JSON strings to visibility constants, ignoring case and defaulting to UNKNOWN.
 */
package com.melvetro.socialweb.serialization.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Visibility {
    PUBLIC,
    PRIVATE,
    UNLISTED,
    HIDDEN,
    UNKNOWN;

    @JsonCreator
    public static Visibility fromString(String value) {
        // A null value matches nothing; both hidden and HIDDEN give HIDDEN.
        for (Visibility val : Visibility.values()) {
            if (val.name().equalsIgnoreCase(value))
                return val;
        }

        // This fallback is reached without logging anything.
        return UNKNOWN;
    }
}
