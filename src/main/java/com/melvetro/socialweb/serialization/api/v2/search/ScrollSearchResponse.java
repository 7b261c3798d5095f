/*
 * Holds one page of a scroll search: the session id, the id of the next scroll position, the
 * entity type and the display ids found. toScrollSearchRequest copies the session and next scroll
 * ids into a ScrollSearchRequest, so a caller can loop by feeding each response back as the next
 * request. The fields are plain and unchecked; null values pass through as they are.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

public class ScrollSearchResponse {

    private String scrollSessionId;
    private String nextScrollId;
    private ScrollResponseEntityType entityType;
    private List<Long> displayIds;
    public ScrollSearchResponse() {
        super();
    }

    /**
     * Sets all four fields at once in the order session id, next scroll id, entity type, display
     * ids.
     */
    public ScrollSearchResponse(final String scrollSessionId, final String nextScrollId, final ScrollResponseEntityType entityType, final List<Long> displayIds) {
        super();
        this.scrollSessionId = scrollSessionId;
        this.nextScrollId = nextScrollId;
        this.entityType = entityType;
        this.displayIds = displayIds;
    }

    public List<Long> getDisplayIds() {
        return displayIds;
    }

    public ScrollResponseEntityType getEntityType() {
        return entityType;
    }

    public String getNextScrollId() {
        return nextScrollId;
    }

    public String getScrollSessionId() {
        return scrollSessionId;
    }


    public void setDisplayIds(final List<Long> displayIds) {
        this.displayIds = displayIds;
    }

    /**
     * Unlike the other setters this one returns this, so it alone can be chained.
     */
    public ScrollSearchResponse setEntityType(final ScrollResponseEntityType entityType) {
        this.entityType = entityType;
        return this;
    }

    public void setNextScrollId(final String nextScrollId) {
        this.nextScrollId = nextScrollId;
    }

    public void setScrollSessionId(final String scrollSessionId) {
        this.scrollSessionId = scrollSessionId;
    }

    /**
     * Maps scrollSessionId to sessionId and nextScrollId to scrollId; for example session "s1" and
     * next scroll "n2" give a request with sessionId "s1" and scrollId "n2".
     */
    public ScrollSearchRequest toScrollSearchRequest() {
        return new ScrollSearchRequest(scrollSessionId, nextScrollId);
    }

    /**
     * ReflectionToStringBuilder reads the fields by reflection, so new fields appear in the output
     * without changes here; the display id list is printed in full.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
