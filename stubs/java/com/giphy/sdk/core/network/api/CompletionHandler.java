package com.giphy.sdk.core.network.api;

/**
 * Stand-in for the GIPHY Android SDK (the registry serves only com.giphy.sdk:core 1.0.2, which has no
 * analytics package and an older network layer): receives a request's result or its error.
 */
public interface CompletionHandler<T> {
    void onComplete(T result, Throwable e);
}
