package com.giphy.sdk.core.network.response;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): the reply model of a failed request, which
 * network.ErrorResponseException carries.
 */
public class ErrorResponse implements GenericResponse {
}
