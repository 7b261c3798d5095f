/*
 * The kinds of entity a scroll search can return, with a fallback for unrecognised input.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum ScrollResponseEntityType {
    CONVERSATION,
    UNKNOWN;

    /**
     * Any failure of valueOf, including a null or an unmatched name such as "MESSAGE", returns
     * UNKNOWN.
     */
    @JsonCreator
    public static com.melvetro.socialweb.serialization.api.v2.search.ScrollResponseEntityType create(final String type) {
        try {
            return valueOf(type);
        } catch(Exception e) {
            return UNKNOWN;
        }
    }

}
