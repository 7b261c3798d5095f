package app.remoteconfig;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

/**
 * Instances come only from Builder, because the constructor is private, and both fields are final.
 */
public class ConfigSettings {

    /**
     * Builder for constructing {@link ConfigSettings}.
     *
     */
    public static class Builder {
        private long fetchTimeout = 60;
        private long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;

        /**
         * Builds {@link ConfigSettings} with fetch timeout and minimum fetch interval set.
         */
        public ConfigSettings build() {
            return new ConfigSettings(this);
        }

        /**
         * Sets the minimum interval between fetch requests.
         *
         * @param seconds The minimum interval between fetches.
         * @return The builder with the minimum interval set.
         * @throws IllegalArgumentException Thrown if the minimum fetch interval value is negative.
         */
        public Builder setMinimumFetchInterval(long seconds) {
            // Zero is accepted and only negatives are rejected. A rejected value leaves the
            // builder's previous interval in place.
            if (seconds < 0) {
                throw new IllegalArgumentException(
                        "Minimum interval between fetches has to be a non-negative number. "
                                + seconds
                                + " is an invalid argument");
            }
            this.minimumFetchInterval = seconds;
            return this;
        }

    }

    /**
     * Returns the fetch timeout.
     */
    public long getFetchTimeout() {
        return fetchTimeout;
    }

    /**
     * Returns the minimum interval between fetches.
     */
    public long getMinimumFetchInterval() {
        return minimumFetchInterval;
    }

    private final long fetchTimeout;
    private final long minimumFetchInterval;

    /**
     * Copies the builder's current values, so changing the builder afterwards does not alter this
     * instance.
     */
    private ConfigSettings(Builder builder) {
        this.fetchTimeout = builder.fetchTimeout;
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }
}
