package com.giphy.sdk.core.network.response;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): what every reply model is.
 */
public interface GenericResponse {
}
