package app.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;

/**
 * An {@link FirebaseRemoteConfigException} that signals that a fetch was throttled.
 */
public class FetchThrottledException extends FirebaseRemoteConfigException {
    /**
     * Creates the exception with the default message.
     */
    public FetchThrottledException(long throttleEndTimeSeconds) {
        // Uses the fixed text "Fetch was throttled." so every throttled fetch built this way
        // shares one message.
        this("Fetch was throttled.", throttleEndTimeSeconds);
    }

    /**
     * Creates the exception with a custom message. The throttle end time is not stored.
     */
    public FetchThrottledException(String message, long throttleEndTimeMilliseconds) {
        super(message);
    }

}
