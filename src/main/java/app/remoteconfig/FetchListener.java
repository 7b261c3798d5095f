/*
 * Callback for a remote config fetch: onSuccess gets the config, and onError gets a non-null
 * exception.
 */
package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

import javax.annotation.Nonnull;

public interface FetchListener {
    void onSuccess(FirebaseRemoteConfig config);
    void onError(@Nonnull FirebaseRemoteConfigException error);
}
