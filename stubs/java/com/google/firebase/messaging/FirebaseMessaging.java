package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (used here in place of the served
 * client, which needs Google Play services and the Firebase servers to hand out a token). The
 * device's registration token is made here instead, once per process, as a random id; pushes
 * reach the app through FirebaseMessagingService.
 */
public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    /**
     * A random UUID new in each process, unlike FCM, whose server-issued token persists across
     * restarts.
     */
    private final String token = UUID.randomUUID().toString();

    private FirebaseMessaging() {
    }

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
