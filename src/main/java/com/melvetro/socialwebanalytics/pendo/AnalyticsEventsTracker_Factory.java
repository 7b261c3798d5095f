/*
 * Supplies AnalyticsEventsTracker objects to Dagger. get() fetches a Context from the wrapped
 * provider and hands it to newInstance, which builds a new tracker on every call. create only
 * wraps the provider.
 */
package com.melvetro.socialwebanalytics.pendo;

import android.content.Context;

import javax.inject.Provider;

public final class AnalyticsEventsTracker_Factory implements Provider {
  private final Provider<Context> contextProvider;
  
  public AnalyticsEventsTracker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }
  
  @Override
  public AnalyticsEventsTracker get() {
    return newInstance(contextProvider.get());
  }
  
  public static AnalyticsEventsTracker_Factory create(Provider<Context> contextProvider) {
    return new AnalyticsEventsTracker_Factory(contextProvider);
  }
  
  public static AnalyticsEventsTracker newInstance(Context context) {
    return new AnalyticsEventsTracker(context);
  }
}
