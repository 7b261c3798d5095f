/*
 * Dagger Provider that builds a new AgentStateRepository from five dependencies each time get() is
 * called, with no caching of its own. create only wraps the providers. newInstance is the direct
 * constructor call for when the arguments are already in hand. Any single-instance behaviour comes
 * from how the component wraps this factory.
 */
package com.melvetro.socialweb.repo;

import agents.ui.StatePoller;
import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AnalyticsRepoFactory implements Provider<AgentStateRepository> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> repoProvider;

  /**
   * Supplies the StatePoller that reaches the repository as its last constructor argument.
   */
  private final Provider<StatePoller> analyticsProvider;

  public AnalyticsRepoFactory(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider, Provider<CacheManager> repoProvider,
      Provider<StatePoller> analyticsProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsRepoFactory create(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider, Provider<CacheManager> repoProvider,
      Provider<StatePoller> analyticsProvider) {
    return new AnalyticsRepoFactory(appComponentProvider, sessionManagerProvider, busProvider, repoProvider, analyticsProvider);
  }

  public static AgentStateRepository newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus, CacheManager repo, StatePoller analyticsProvider) {
    return new AgentStateRepository(appComponent, sessionManager, bus, repo, analyticsProvider);
  }

  @Override
  public AgentStateRepository get() {
    // Each call pulls fresh values from all five providers in constructor order: context provider,
    // session manager, bus, CacheManager, StatePoller.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get(), repoProvider.get(), analyticsProvider.get());
  }
}
