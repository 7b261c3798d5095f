/*
 * Fills the injected fields of ContentCreationActivity in two layers. First the bus, agent state
 * repository and cache manager go through BaseActivityInjector's static methods. Then the
 * activity's own fields (scheduled posts repository, a bus, Picasso and the analytics tracker) are
 * assigned directly. The two Bus providers are kept apart: one feeds
 * BaseActivityInjector.injectBus and the other the activity's bus field. The static inject methods
 * set one field from a value the caller already has.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class ContentCreationActivity_MembersInjector implements MembersInjector<ContentCreationActivity> {
  /**
   * Feeds the base-injector bus call.
   */
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  /**
   * Feeds the activity's own bus field, separately from busProvider.
   */
  private final Provider<Bus> busProvider2;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  public ContentCreationActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider2,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.busProvider2 = busProvider2;
    this.picassoProvider = picassoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  @Override
  public void injectMembers(ContentCreationActivity instance) {
    // The base-injector fields are set first, then the subclass's own fields.
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    instance.scheduledPostsRepo = scheduledPostsRepoProvider.get();
    instance.bus = busProvider2.get();
    instance.picasso = picassoProvider.get();
    instance.analyticsEventsTracker = analyticsEventsTrackerProvider.get();
  }

  /**
   * The arguments follow the constructor order. busProvider and busProvider2 share a type, so
   * swapping them would still compile and would exchange which bus goes to which field.
   */
  public static MembersInjector<ContentCreationActivity> create(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider2,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    return new ContentCreationActivity_MembersInjector(
        busProvider,
        agentStateRepoProvider,
        cacheManagerProvider,
        scheduledPostsRepoProvider,
        busProvider2,
        picassoProvider,
        analyticsEventsTrackerProvider);
  }

  public static void injectScheduledPostsRepo(ContentCreationActivity instance,
      ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectBus(ContentCreationActivity instance,
      Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(ContentCreationActivity instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectAnalyticsEventsTracker(ContentCreationActivity instance,
      AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }
}
