package com.melvetro.socialweb.di;

import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.squareup.otto.Bus;

public final class BaseActivityInjector implements be.a_2<BaseInjectionActivity> {
  public static void injectBus(BaseInjectionActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectCacheManager(BaseInjectionActivity instance, CacheManager cacheManager) {
    // This goes through setCacheManager rather than the field, so any logic in that setter runs
    // during injection.
    instance.setCacheManager(cacheManager);
  }

  public static void injectAgentStateRepo(BaseInjectionActivity instance,
      AgentStateRepository agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }
}
