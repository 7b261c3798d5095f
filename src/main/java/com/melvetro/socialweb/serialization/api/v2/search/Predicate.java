/*
 * Operators for combining tags, read from strings with a fallback.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum Predicate {
    ALL,
    ANY,
    NONE;

    /**
     * valueOf throws on an unknown name or a null; catching Exception turns both into NONE, so
     * "any" in lower case gives NONE.
     */
    @JsonCreator
    public static Predicate createPredicateFromString(String predicate) {
        try {
            return valueOf(predicate);
        } catch(Exception e) {
            return Predicate.NONE;
        }
    }

}
