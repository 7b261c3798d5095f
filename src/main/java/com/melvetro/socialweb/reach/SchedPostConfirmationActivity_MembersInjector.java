/*
 * Copies dependencies from four providers into a SchedPostConfirmationActivity. injectMembers
 * first hands the bus, agent-state repository and cache manager to BaseActivityInjector, which
 * sets them on the activity's inherited members. It then writes the scheduled-posts repository
 * into the activity's own repo field.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SchedPostConfirmationActivity_MembersInjector implements MembersInjector<SchedPostConfirmationActivity> {
  /**
   * Each provider is asked again on every injectMembers call, so one injector can fill several
   * activities; whether they share an instance depends on the provider.
   */
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  public SchedPostConfirmationActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ScheduledPostsRepo> repoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<SchedPostConfirmationActivity> create(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ScheduledPostsRepo> repoProvider) {
    return new SchedPostConfirmationActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, repoProvider);
  }

  /**
   * The inherited members are set before repo, following the class hierarchy from parent to child.
   */
  @Override
  public void injectMembers(SchedPostConfirmationActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Public and static, so repo can be set without building an injector; the direct write works
   * because the activity's repo field is reachable from this package.
   */
  public static void injectRepo(SchedPostConfirmationActivity instance,
      ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
