/*
 * Enumerates the ways content is ingested and parses strings into these constants leniently.
 */
package com.melvetro.socialweb.serialization.api.v2.conversation;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum IngestMethod {

    STREAMING,
    POLLING,
    RESPONDING,
    IMPORT,
    API,
    LISTENING,
    UNKNOWN;

    /**
     * Null or empty input gives UNKNOWN. Otherwise names match ignoring case, so "polling" gives
     * POLLING, and anything unmatched gives UNKNOWN.
     */
    @JsonCreator
    public static IngestMethod getIngestMethod(String s) {
        if (s == null || s.isEmpty()) {
            return UNKNOWN;
        }
        for (IngestMethod value : IngestMethod.values()) {
            if (value.name().equalsIgnoreCase(s)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
