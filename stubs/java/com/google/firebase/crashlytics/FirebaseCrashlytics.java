package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (its client needs the Firebase servers):
 * one instance per process keeps the user id and custom keys, and writes each recorded exception,
 * with them, to the log.
 */
public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public void recordException(Throwable throwable) {
        // Writes to the Android log only, unlike Crashlytics, which queues a non-fatal report for
        // upload to Firebase.
        Log.e("Crashlytics", "Non-fatal (user " + userId + ", " + customKeys + ")", throwable);
    }
}
