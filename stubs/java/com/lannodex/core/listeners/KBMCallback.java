package com.lannodex.core.listeners;

/**
 * Stand-in for the support-chat SDK's untyped callback (SDK core not served).
 */
public interface KBMCallback {
    void onSuccess(Object response);

    void onError(Object error);
}
