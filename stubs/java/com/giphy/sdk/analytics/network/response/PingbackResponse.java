package com.giphy.sdk.analytics.network.response;

import com.giphy.sdk.core.network.response.GenericResponse;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): the reply model the caller names.
 */
public class PingbackResponse implements GenericResponse {
}
