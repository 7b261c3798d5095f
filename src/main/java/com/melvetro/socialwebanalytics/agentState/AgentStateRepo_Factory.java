/*
 * Builds AgentStateRepo instances for dependency injection. It holds one Provider per constructor
 * argument, and each get() asks every provider for a value and passes the values to the
 * constructor. The factory caches nothing, so each get() returns a new repo. create() and
 * newInstance() are static ways to build the factory or a repo directly.
 */
package com.melvetro.socialwebanalytics.agentState;

import android.content.Context;

import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AgentStateRepo_Factory implements Provider<AgentStateRepo> {
  private final Provider<Context> contextProvider;

  private final Provider<AnalyticsSessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AgentStateDurationUpdater> agentStateDurationUpdaterProvider;

  public AgentStateRepo_Factory(
      Provider<Context> contextProvider,
      Provider<AnalyticsSessionManager> sessionManagerProvider,
      Provider<Bus> busProvider,
      Provider<AgentStateDurationUpdater> agentStateDurationUpdaterProvider) {
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.agentStateDurationUpdaterProvider = agentStateDurationUpdaterProvider;
  }

  /**
   * The providers are read in constructor order: context, session manager, bus, duration updater.
   */
  @Override
  public AgentStateRepo get() {
    return newInstance(
        contextProvider.get(),
        sessionManagerProvider.get(),
        busProvider.get(),
        agentStateDurationUpdaterProvider.get());
  }

  public static AgentStateRepo_Factory create(
      Provider<Context> contextProvider,
      Provider<AnalyticsSessionManager> sessionManagerProvider,
      Provider<Bus> busProvider,
      Provider<AgentStateDurationUpdater> agentStateDurationUpdaterProvider) {
    return new AgentStateRepo_Factory(
        contextProvider,
        sessionManagerProvider,
        busProvider,
        agentStateDurationUpdaterProvider);
  }

  /**
   * Bypasses the providers; the caller supplies all four values.
   */
  public static AgentStateRepo newInstance(
      Context context,
      AnalyticsSessionManager sessionManager,
      Bus bus,
      AgentStateDurationUpdater agentStateDurationUpdater) {
    return new AgentStateRepo(context, sessionManager, bus, agentStateDurationUpdater);
  }
}
