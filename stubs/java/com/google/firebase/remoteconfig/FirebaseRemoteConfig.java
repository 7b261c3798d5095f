package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (firebase-config is not served by the
 * registry). The app only names the type, as the config handed to app.remoteconfig.FetchListener.
 */
public class FirebaseRemoteConfig {
}
