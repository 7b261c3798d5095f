/*
 * Fields a search can be sorted by, with UNKNOWN as the fallback for unreadable input.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonCreator;

public enum SortOption {
    DUE_DATE,
    PRIORITY,
    PRIORITY_ENGAGED_FIRST,
    FIRST_POST_DATE,
    LATEST_POST_DATE,
    FLUSH_DATE,
    FIRST_UNANSWERED,
    ANSWERED_FIRST_THEN_FIRST_UNANSWERED,
    CONVERSATION_ID,
    LAST_ACTIVITY_DATE,
    UNKNOWN;

    /**
     * Null or empty input returns UNKNOWN before valueOf runs. Any other name is matched exactly,
     * so "PRIORITY" gives PRIORITY while "priority" throws inside valueOf and is caught as
     * UNKNOWN.
     */
    @JsonCreator
    public static SortOption createSortOptionFromString(String sortOption) {
        if(sortOption == null || sortOption.isEmpty()) {
            return UNKNOWN;
        }
        try {
            return valueOf(sortOption);
        } catch(Exception e) {
            return UNKNOWN;
        }
    }
}
