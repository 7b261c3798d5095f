/*
 * Dagger MembersInjector that fills ScheduledPostsFilterActivity's injected fields from providers.
 * injectMembers first sets the base-class fields through BaseActivityInjector, then this class's
 * repo and bus. The static injectRepo and injectBus write the activity's package-visible fields
 * directly, which requires this class to live in the same package.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ScheduledPostsFilterActivity_MembersInjector implements MembersInjector<ScheduledPostsFilterActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  /**
   * Feeds the activity's own bus field, while busProvider feeds the base class's bus.
   */
  private final Provider<Bus> busProvider2;

  public ScheduledPostsFilterActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider2) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.repoProvider = repoProvider;
    this.busProvider2 = busProvider2;
  }

  public static MembersInjector<ScheduledPostsFilterActivity> create(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider2) {
    return new ScheduledPostsFilterActivity_MembersInjector(
        busProvider, agentStateRepoProvider, cacheManagerProvider, repoProvider, busProvider2);
  }

  @Override
  public void injectMembers(ScheduledPostsFilterActivity instance) {
    // The base-class fields are set first, then the subclass fields.
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider2.get());
  }

  public static void injectRepo(ScheduledPostsFilterActivity instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(ScheduledPostsFilterActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
