package com.giphy.sdk.analytics.network.response;

import com.giphy.sdk.core.network.response.GenericResponse;
import com.google.gson.annotations.SerializedName;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): the reply of the random id endpoint.
 */
public class RandomIdResponse implements GenericResponse {
    public Data data;

    public static class Data {
        @SerializedName("random_id")
        public String randomId;
    }
}
