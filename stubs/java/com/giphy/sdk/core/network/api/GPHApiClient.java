package com.giphy.sdk.core.network.api;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): only the HTTP methods a request names.
 */
public class GPHApiClient {
    public enum HTTPMethod {
        GET, POST, PUT, DELETE
    }
}
