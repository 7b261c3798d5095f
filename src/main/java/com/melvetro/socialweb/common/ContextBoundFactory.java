/*
 * Provides AnalyticsTracker instances built from a Context: get() pulls the current Context from
 * the wrapped provider and passes it to createAnalyticsEventsTracker, which constructs a new
 * tracker on every call, with no caching in this class.
 */
package com.melvetro.socialweb.common;

import android.content.Context;

import javax.inject.Provider;

public final class ContextBoundFactory implements Provider<AnalyticsTracker> {
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<Context> contextProvider) {
        return new ContextBoundFactory(contextProvider);
    }

    @Override
    public AnalyticsTracker get() {
        return createAnalyticsEventsTracker(contextProvider.get());
    }

    public static AnalyticsTracker createAnalyticsEventsTracker(Context context) {
        return new AnalyticsTracker(context);
    }
}
