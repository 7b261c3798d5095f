/*
 * Fills nine injected members of ScheduledPostDetailsActivity from nine providers. injectMembers
 * first passes the bus, agent-state repository and cache manager to BaseActivityInjector for the
 * inherited members. It then writes six of the activity's own fields: repo, a second bus, picasso,
 * carouselRepo, analyticsEventsTracker and publishingStatusRepo. Each provider is asked for a
 * value on every call, and the static inject methods can set a single field without an injector.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.PublishingStatusRepo;
import com.melvetro.socialweb.repo.ScheduledPostLinksRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class ScheduledPostDetailsActivity_MembersInjector implements MembersInjector<ScheduledPostDetailsActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  /**
   * Supplies the activity's own bus field and is asked separately from busProvider, so both fields
   * get the same bus only if the provider returns a shared instance.
   */
  private final Provider<Bus> busProvider2;

  private final Provider<Picasso> picassoProvider;

  /**
   * Its value is a ScheduledPostLinksRepo, stored in the carouselRepo field.
   */
  private final Provider<ScheduledPostLinksRepo> carouselRepoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  private final Provider<PublishingStatusRepo> publishingStatusRepoProvider;

  /**
   * Providers are only stored here and get is not called, so no dependency is created until
   * injectMembers runs.
   */
  public ScheduledPostDetailsActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider2,
      Provider<Picasso> picassoProvider,
      Provider<ScheduledPostLinksRepo> carouselRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider,
      Provider<PublishingStatusRepo> publishingStatusRepoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.repoProvider = repoProvider;
    this.busProvider2 = busProvider2;
    this.picassoProvider = picassoProvider;
    this.carouselRepoProvider = carouselRepoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
    this.publishingStatusRepoProvider = publishingStatusRepoProvider;
  }

  /**
   * Parameters go to the constructor in the same order; busProvider and busProvider2 share a type,
   * so swapping them would compile and fill each other's fields.
   */
  public static MembersInjector<ScheduledPostDetailsActivity> create(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider2,
      Provider<Picasso> picassoProvider,
      Provider<ScheduledPostLinksRepo> carouselRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider,
      Provider<PublishingStatusRepo> publishingStatusRepoProvider) {
    return new ScheduledPostDetailsActivity_MembersInjector(busProvider, agentStateRepoProvider,
        cacheManagerProvider, repoProvider, busProvider2, picassoProvider, carouselRepoProvider,
        analyticsEventsTrackerProvider, publishingStatusRepoProvider);
  }

  /**
   * Inherited members are set before the activity's own, and the nine get calls run in this order,
   * so providers that create objects do so in this order.
   */
  @Override
  public void injectMembers(ScheduledPostDetailsActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
    // Resolves to this class's static injectBus and writes the activity's own bus field, not the
    // inherited one set above.
    injectBus(instance, busProvider2.get());
    injectPicasso(instance, picassoProvider.get());
    injectCarouselRepo(instance, carouselRepoProvider.get());
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
    injectPublishingStatusRepo(instance, publishingStatusRepoProvider.get());
  }

  public static void injectRepo(ScheduledPostDetailsActivity instance,
      ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(ScheduledPostDetailsActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(ScheduledPostDetailsActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * The parameter and field are named carouselRepo but take a ScheduledPostLinksRepo.
   */
  public static void injectCarouselRepo(ScheduledPostDetailsActivity instance,
      ScheduledPostLinksRepo carouselRepo) {
    instance.carouselRepo = carouselRepo;
  }

  public static void injectAnalyticsEventsTracker(ScheduledPostDetailsActivity instance,
      AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  public static void injectPublishingStatusRepo(ScheduledPostDetailsActivity instance,
      PublishingStatusRepo publishingStatusRepo) {
    instance.publishingStatusRepo = publishingStatusRepo;
  }
}
