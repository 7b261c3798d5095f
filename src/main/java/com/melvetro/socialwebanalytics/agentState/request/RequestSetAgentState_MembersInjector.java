/*
 * Wires an AgentStateRepo and an Otto Bus into a RequestSetAgentState object. Values are taken
 * from providers given at construction and set through two static setters, which other code may
 * also call to inject chosen values.
 */
package com.melvetro.socialwebanalytics.agentState.request;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSetAgentState_MembersInjector implements MembersInjector<RequestSetAgentState> {
  private final Provider<AgentStateRepo> agentStateRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestSetAgentState_MembersInjector(Provider<AgentStateRepo> agentStateRepoProvider,
      Provider<Bus> busProvider) {
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestSetAgentState> create(
      Provider<AgentStateRepo> agentStateRepoProvider, Provider<Bus> busProvider) {
    return new RequestSetAgentState_MembersInjector(agentStateRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestSetAgentState instance) {
    // The repo field is set before the bus. Neither setter validates its argument, so whatever
    // each provider returns, null included, is stored as is.
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectAgentStateRepo(RequestSetAgentState instance,
      AgentStateRepo agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }

  public static void injectBus(RequestSetAgentState instance, Bus bus) {
    instance.bus = bus;
  }
}
