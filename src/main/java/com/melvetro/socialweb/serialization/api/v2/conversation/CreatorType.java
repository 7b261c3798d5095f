/*
 * Enumerates who created a conversation and parses the value leniently.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum CreatorType {

    AGENT, SYSTEM, UNKNOWN;

    /**
     * Null or empty input returns UNKNOWN at once. Otherwise the name is matched ignoring case, so
     * "system" gives SYSTEM, and any other string gives UNKNOWN.
     */
    @JsonCreator
    public static CreatorType creatorTypeFromString(String s) {
        if (s == null || s.isEmpty()) {
            return UNKNOWN;
        }
        for (CreatorType type : CreatorType.values()) {
            if (type.name().equalsIgnoreCase(s)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
