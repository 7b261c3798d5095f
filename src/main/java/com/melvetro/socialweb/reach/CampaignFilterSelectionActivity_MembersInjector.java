/*
 * Fills the injected fields of CampaignFilterSelectionActivity from four providers. The bus,
 * agent-state repository and cache manager are handed to BaseActivityInjector for the base
 * activity's fields, and the scheduled-posts repo is assigned directly. Each provider's get() is
 * called only when injectMembers runs, not when the injector is built.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class CampaignFilterSelectionActivity_MembersInjector
    implements MembersInjector<CampaignFilterSelectionActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  public CampaignFilterSelectionActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.repoProvider = repoProvider;
  }

  /**
   * Static factory with the same argument order as the constructor: bus, agent state, cache
   * manager, repo.
   */
  public static MembersInjector<CampaignFilterSelectionActivity> create(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider) {
    return new CampaignFilterSelectionActivity_MembersInjector(
        busProvider, agentStateRepoProvider, cacheManagerProvider, repoProvider);
  }

  @Override
  public void injectMembers(CampaignFilterSelectionActivity instance) {
    // Base-class fields are set first and repo last; each value comes from a fresh provider call
    // for each activity instance.
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the package-private repo field directly, which is why this class sits in the same
   * package as the activity.
   */
  public static void injectRepo(
      CampaignFilterSelectionActivity instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
