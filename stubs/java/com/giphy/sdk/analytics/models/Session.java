package com.giphy.sdk.analytics.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): a batch of events sent in one pingback.
 */
public class Session {
    private final List<AnalyticsEvent> events = new ArrayList<>();

    public List<AnalyticsEvent> getEvents() {
        return events;
    }
}
