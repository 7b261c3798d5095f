/*
 * Visibility of a post, read leniently from JSON text.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Visibility {
    PUBLIC,
    PRIVATE,
    UNLISTED,
    HIDDEN,
    UNKNOWN;

    /**
     * Case-insensitive match on the constant name: "Hidden" gives HIDDEN, while null or unmatched
     * text gives UNKNOWN.
     */
    @JsonCreator
    public static Visibility fromString(String visibility) {
        for (var e : values()) {
            if (e.name().equalsIgnoreCase(visibility)) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
