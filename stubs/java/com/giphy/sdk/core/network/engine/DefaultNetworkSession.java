/*
 * Each request only builds an ApiTask; when it runs, it appends the path and any query parameters
 * to the base Uri, sets the headers, and sends a non-null payload as a UTF-8 JSON body. It reads
 * the reply into the given class, and a status of 300 or more becomes an IOException naming the
 * status and URL.
 */
package com.giphy.sdk.core.network.engine;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.giphy.sdk.core.network.api.GPHApiClient;
import com.giphy.sdk.core.threading.ApiTask;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): sends requests with HttpURLConnection
 * on a thread pool, JSON in and out with Gson, and completes on the main thread.
 */
public class DefaultNetworkSession implements NetworkSession {
    private static final Gson GSON = new Gson();
    private final ExecutorService executorService = Executors.newCachedThreadPool();
    private final Executor callbackExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    @Override
    public ExecutorService getExecutorService() {
        return executorService;
    }

    @Override
    public Executor getCallbackExecutor() {
        return callbackExecutor;
    }

    @Override
    public <T> ApiTask<T> request(Uri apiUri, String path, GPHApiClient.HTTPMethod method, Class<T> clazz,
            Map<String, String> headers, Map<String, String> params) {
        return requestWithPayload(apiUri, path, method, clazz, headers, params, null);
    }

    @Override
    public <T> ApiTask<T> requestWithPayload(final Uri apiUri, final String path, final GPHApiClient.HTTPMethod method,
            final Class<T> clazz, final Map<String, String> headers, final Map<String, String> params, final Object payload) {
        return new ApiTask<>(new Callable<T>() {
            @Override
            public T call() throws Exception {
                Uri.Builder uri = apiUri.buildUpon().appendEncodedPath(path);
                if (params != null) {
                    for (Map.Entry<String, String> p : params.entrySet()) {
                        uri.appendQueryParameter(p.getKey(), p.getValue());
                    }
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
                try {
                    connection.setRequestMethod(method.name());
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            connection.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    if (payload != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json");
                        try (OutputStream out = connection.getOutputStream()) {
                            out.write(GSON.toJson(payload).getBytes(StandardCharsets.UTF_8));
                        }
                    }
                    int status = connection.getResponseCode();
                    if (status >= 300) {
                        throw new IOException("HTTP " + status + " from " + uri.build());
                    }
                    try (InputStream in = connection.getInputStream()) {
                        return GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), clazz);
                    }
                } finally {
                    connection.disconnect();
                }
            }
        }, executorService, callbackExecutor);
    }
}
