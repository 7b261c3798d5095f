/*
 * Sets the dependencies of ReachUsersListActivity from Dagger providers. The constructor and
 * create only keep the four providers. injectMembers calls get on each one when an activity is
 * injected, sets the bus, agent-state repo and cache manager through BaseActivityInjector, and
 * then sets repo. A provider's scope decides whether each activity gets a shared or a new
 * instance.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ReachUsersListActivity_MembersInjector implements MembersInjector<ReachUsersListActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ScheduledPostsRepo> repoProvider;

  public ReachUsersListActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ScheduledPostsRepo> repoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<ReachUsersListActivity> create(Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<ScheduledPostsRepo> repoProvider) {
    return new ReachUsersListActivity_MembersInjector(
        busProvider, agentStateRepoProvider, cacheManagerProvider, repoProvider);
  }

  @Override
  public void injectMembers(ReachUsersListActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the package-private repo field directly, which works because this class is in the same
   * package as the activity.
   */
  public static void injectRepo(ReachUsersListActivity instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
