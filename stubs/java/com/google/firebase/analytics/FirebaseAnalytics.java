/*
 * Events and user properties stay in memory on one shared instance and are never sent, unlike
 * Firebase Analytics, which uploads them.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics' FirebaseAnalytics (firebase-analytics is not served by the
 * registry). One instance per process keeps the user properties and the events the app logs.
 */
public final class FirebaseAnalytics {
  private static FirebaseAnalytics instance;
  private final Map<String, String> userProperties = new HashMap<>();
  private final List<Bundle> events = new ArrayList<>();

  private FirebaseAnalytics() {
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) {
      instance = new FirebaseAnalytics();
    }
    return instance;
  }

  public void setUserProperty(String name, String value) {
    if (value == null) {
      userProperties.remove(name);
    } else {
      userProperties.put(name, value);
    }
  }

  public void logEvent(String name, Bundle params) {
    Bundle event = new Bundle(params);
    event.putString("event_name", name);
    events.add(event);
  }
}
