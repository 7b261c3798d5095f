/*
 * Fills the five dependency fields of a WidgetsListViewFragment from Dagger providers. create or
 * the constructor keeps one provider per dependency, and injectMembers pulls one value from each
 * in a fixed order (bus, dashboard repo, work queue repo, Picasso, events tracker), passing each
 * to a static setter. The setters write the fragment's fields directly, so those fields must be
 * visible from this package. The setters can also be called alone to set one field.
 */
package com.melvetro.socialwebanalytics.fragments;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class WidgetsListViewFragment_MembersInjector implements MembersInjector<WidgetsListViewFragment> {
  private final Provider<Bus> busProvider;
  
  private final Provider<DashboardRepo> dashboardRepoProvider;
  
  private final Provider<AnalyticsWorkqueueRepo> workqueueRepoProvider;
  
  private final Provider<Picasso> picassoProvider;
  
  private final Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;
  
  public WidgetsListViewFragment_MembersInjector(Provider<Bus> busProvider, Provider<DashboardRepo> dashboardRepoProvider, Provider<AnalyticsWorkqueueRepo> workqueueRepoProvider, Provider<Picasso> picassoProvider, Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider) {
    this.busProvider = busProvider;
    this.dashboardRepoProvider = dashboardRepoProvider;
    this.workqueueRepoProvider = workqueueRepoProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }
  
  public static MembersInjector<WidgetsListViewFragment> create(Provider<Bus> busProvider, Provider<DashboardRepo> dashboardRepoProvider, Provider<AnalyticsWorkqueueRepo> workqueueRepoProvider, Provider<Picasso> picassoProvider, Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider) {
    return new WidgetsListViewFragment_MembersInjector(busProvider, dashboardRepoProvider, workqueueRepoProvider, picassoProvider, analyticsEventsTrackerProvider);
  }
  
  /**
   * Calls get() on every provider each time it injects, so whether the fragment gets a shared or a
   * new object depends on each provider's binding. If a provider throws, the fields set before it
   * keep their values.
   */
  @Override
  public void injectMembers(WidgetsListViewFragment instance) {
    injectBus(instance, busProvider.get());
    injectDashboardRepo(instance, dashboardRepoProvider.get());
    injectWorkqueueRepo(instance, workqueueRepoProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }
  
  /**
   * Plain field assignment with no null check. A null argument leaves the fragment's field null.
   */
  public static void injectBus(WidgetsListViewFragment instance, Bus bus) {
    instance.bus = bus;
  }
  
  public static void injectDashboardRepo(WidgetsListViewFragment instance, DashboardRepo dashboardRepo) {
    instance.dashboardRepo = dashboardRepo;
  }
  
  public static void injectWorkqueueRepo(WidgetsListViewFragment instance, AnalyticsWorkqueueRepo workqueueRepo) {
    instance.workqueueRepo = workqueueRepo;
  }
  
  public static void injectPicasso(WidgetsListViewFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
  
  public static void injectAnalyticsEventsTracker(WidgetsListViewFragment instance, AnalyticsEventsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }
}
