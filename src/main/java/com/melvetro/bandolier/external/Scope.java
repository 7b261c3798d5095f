/*
 * Reach of an item as public, private or unknown, read leniently from JSON.
 */
package com.melvetro.bandolier.external;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum Scope {
    PUBLIC,
    PRIVATE,
    UNKNOWN;
    
    /**
     * Matches names ignoring case, so "private" gives PRIVATE; null or unmatched text such as
     * "secret" yields UNKNOWN instead of throwing.
     */
    @JsonCreator
    public static Scope fromString(String scope) {
        for (var e : values()) {
            if (e.name().equalsIgnoreCase(scope)) {
                return e;
            }
        }
        return UNKNOWN;
    }
}
