/*
 * Names a scroll session and the scroll position within it. The no-argument constructor and
 * setters suit Jackson; the two-argument constructor suits code. Unknown JSON properties are
 * ignored.
 */
package com.melvetro.socialweb.serialization.api.v2.search;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScrollSearchRequest {

    private String sessionId;
    private String scrollId;

    public ScrollSearchRequest() {
        super();
    }

    public String getScrollId() {
        return scrollId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setScrollId(final String scrollId) {
        this.scrollId = scrollId;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Takes the session id first and the scroll id second; both are Strings, so swapping them
     * still compiles.
     */
    public ScrollSearchRequest(final String sessionId, final String scrollId) {
        super();
        this.sessionId = sessionId;
        this.scrollId = scrollId;
    }
}
