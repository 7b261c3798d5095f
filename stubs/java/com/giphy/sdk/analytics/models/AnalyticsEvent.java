package com.giphy.sdk.analytics.models;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): one tracked event; a random id ties
 * the events of one device together.
 */
public class AnalyticsEvent {
    private String randomId;

    public String getRandomId() {
        return randomId;
    }

    public void setRandomId(String randomId) {
        this.randomId = randomId;
    }
}
