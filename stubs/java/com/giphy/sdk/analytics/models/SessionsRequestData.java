package com.giphy.sdk.analytics.models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): the body of a pingback request, holding
 * its sessions.
 */
public class SessionsRequestData {
    private final List<Session> sessions;

    public SessionsRequestData(Session session) {
        this.sessions = Collections.singletonList(session);
    }

    /** The events of all sessions, in order. */
    public List<AnalyticsEvent> getEvents() {
        List<AnalyticsEvent> events = new ArrayList<>();
        for (Session session : sessions) {
            events.addAll(session.getEvents());
        }
        return events;
    }
}
