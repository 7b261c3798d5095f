/*
 * Supplies a TimeZoneViewActivity with its DashboardRepo and AnalyticsEventsTracker. create wraps
 * two Providers in a new injector. injectMembers asks each Provider for a value, repo first and
 * tracker second, and passes them to static setters that assign the activity's fields directly.
 * The setters can be used alone to set a single field.
 */
package com.melvetro.socialwebanalytics.activity;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class TimeZoneViewActivity_MembersInjector implements MembersInjector<TimeZoneViewActivity> {
  private final Provider<DashboardRepo> repoProvider;

  private final Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;

  public TimeZoneViewActivity_MembersInjector(Provider<DashboardRepo> repoProvider,
      Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider) {
    this.repoProvider = repoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  public static MembersInjector<TimeZoneViewActivity> create(Provider<DashboardRepo> repoProvider,
      Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider) {
    return new TimeZoneViewActivity_MembersInjector(repoProvider, analyticsEventsTrackerProvider);}

  public void injectMembers(TimeZoneViewActivity instance) {
    // get() is called on every injection, so whether instances are shared across activities is up
    // to the Provider bindings.
    injectRepo(instance, repoProvider.get());
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }

  public static void injectRepo(TimeZoneViewActivity instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  public static void injectAnalyticsEventsTracker(TimeZoneViewActivity instance,
      AnalyticsEventsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }
}
