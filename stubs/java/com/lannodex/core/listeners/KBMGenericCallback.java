package com.lannodex.core.listeners;

/**
 * Stand-in for the support-chat SDK's typed callback (SDK core not served).
 */
public interface KBMGenericCallback<T, E> {
    void onSuccess(T response);

    void onFailure(E error);
}
