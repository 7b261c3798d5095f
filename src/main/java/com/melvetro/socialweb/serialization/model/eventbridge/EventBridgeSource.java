/*
 * Lists the event sources, with UNKNOWN returned for any unmatched name.
 */
package com.melvetro.socialweb.serialization.model.eventbridge;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum EventBridgeSource {
    KHOROS_CARE, UNKNOWN;

    /**
     * Matching is exact and case-sensitive; any other string, null included, gives UNKNOWN because
     * the exception from valueOf is caught.
     */
    @JsonCreator
    public static EventBridgeSource fromString(String source) {
        try {
            return valueOf(source);
        } catch (Exception e) {
            return UNKNOWN;
        }
    }
}
