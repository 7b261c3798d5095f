/*
 * Fills a BaseInjectionActivity with a Bus, a CacheManager and an AgentStateRepository, each
 * fetched once from its own provider and set in that order. The bus and agentStateRepo fields are
 * assigned directly. The cache manager goes through the activity's setCacheManager method, so any
 * logic in that setter runs during injection.
 */
package com.melvetro.socialweb.di;

import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.squareup.otto.Bus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivityInjector implements MembersInjector<BaseInjectionActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  public BaseActivityInjector(Provider<Bus> busProvider, Provider<CacheManager> cacheManagerProvider,
      Provider<AgentStateRepository> agentStateRepoProvider) {
    this.busProvider = busProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
  }

  @Override
  public void injectMembers(BaseInjectionActivity instance) {
    injectBus(instance, busProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
  }

  public static void injectBus(BaseInjectionActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * This setter calls setCacheManager instead of writing a field. When it is reached through
   * injectMembers, the bus is already assigned.
   */
  public static void injectCacheManager(BaseInjectionActivity instance, CacheManager cacheManager) {
    instance.setCacheManager(cacheManager);
  }

  public static void injectAgentStateRepo(BaseInjectionActivity instance,
      AgentStateRepository agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }
}
