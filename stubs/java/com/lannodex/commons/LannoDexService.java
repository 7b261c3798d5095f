package com.lannodex.commons;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the support-chat SDK's context helper (the SDK's core is not served by any
 * registry): the SDK keeps the application context, never an activity.
 */
public class LannoDexService {

    public static Context getContext(Context context) {
        if (context == null) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        return applicationContext != null ? applicationContext : context;
    }

    public static Context getContextFromWeak(WeakReference<Context> contextWeakReference) {
        return contextWeakReference == null ? null : getContext(contextWeakReference.get());
    }
}
