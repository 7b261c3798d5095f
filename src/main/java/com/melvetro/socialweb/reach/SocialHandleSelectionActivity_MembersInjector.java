/*
 * Sets the dependency fields of SocialHandleSelectionActivity from Dagger providers. Bus,
 * AgentStateRepository and CacheManager go into base-class fields through BaseActivityInjector,
 * and ScheduledPostsRepo goes into the activity's own repo field. A new instance is obtained from
 * each provider on every injectMembers call, so the provider's scoping decides whether instances
 * are shared.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SocialHandleSelectionActivity_MembersInjector implements MembersInjector<SocialHandleSelectionActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  public SocialHandleSelectionActivity_MembersInjector(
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
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<SocialHandleSelectionActivity> create(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<ScheduledPostsRepo> repoProvider) {
    return new SocialHandleSelectionActivity_MembersInjector(
        busProvider, agentStateRepoProvider, cacheManagerProvider, repoProvider);
  }

  @Override
  public void injectMembers(SocialHandleSelectionActivity instance) {
    // The base-class fields are set first and the activity's repo last.
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  /**
   * This writes the package-private repo field directly, so it only works from the activity's own
   * package.
   */
  public static void injectRepo(SocialHandleSelectionActivity instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
