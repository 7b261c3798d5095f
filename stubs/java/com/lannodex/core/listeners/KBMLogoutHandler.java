package com.lannodex.core.listeners;

import android.content.Context;

/**
 * Stand-in for the support-chat SDK's logout callback (SDK core not served).
 */
public interface KBMLogoutHandler {
    void onSuccess(Context context);

    void onFailure(Exception exception);
}
