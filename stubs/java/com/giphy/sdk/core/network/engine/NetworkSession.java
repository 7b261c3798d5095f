package com.giphy.sdk.core.network.engine;

import android.net.Uri;

import com.giphy.sdk.core.network.api.GPHApiClient;
import com.giphy.sdk.core.threading.ApiTask;

import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): builds requests to a server path that
 * read the JSON reply into a model class.
 */
public interface NetworkSession {
    ExecutorService getExecutorService();

    Executor getCallbackExecutor();

    <T> ApiTask<T> request(Uri apiUri, String path, GPHApiClient.HTTPMethod method, Class<T> clazz,
            Map<String, String> headers, Map<String, String> params);

    <T> ApiTask<T> requestWithPayload(Uri apiUri, String path, GPHApiClient.HTTPMethod method, Class<T> clazz,
            Map<String, String> headers, Map<String, String> params, Object payload);
}
