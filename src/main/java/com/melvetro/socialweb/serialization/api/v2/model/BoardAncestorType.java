/*
 * Maps a board ancestor type name to one of four constants.
 */
package com.melvetro.socialweb.serialization.api.v2.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public enum BoardAncestorType {
    CATEGORY,
    COMMUNITY,
    GROUPHUB,
    UNKNOWN;

    /**
     * Jackson calls this for each incoming value and matching ignores case. For example,
     * "community" gives COMMUNITY, while null or unmatched text such as "forum" gives UNKNOWN
     * instead of failing.
     */
    @JsonCreator
    public static BoardAncestorType fromString(String value) {
        for (BoardAncestorType type : BoardAncestorType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
