/*
 * Fills the agentStateRepo and bus fields of a RequestGetAgentState object. Two providers are held
 * from construction. injectMembers takes one value from each and hands it to the matching static
 * setter, the repo before the bus.
 */
package com.melvetro.socialwebanalytics.agentState.request;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestGetAgentState_MembersInjector implements MembersInjector<RequestGetAgentState> {
  private final Provider<AgentStateRepo> agentStateRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestGetAgentState_MembersInjector(Provider<AgentStateRepo> agentStateRepoProvider,
      Provider<Bus> busProvider) {
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestGetAgentState> create(
      Provider<AgentStateRepo> agentStateRepoProvider, Provider<Bus> busProvider) {
    return new RequestGetAgentState_MembersInjector(agentStateRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestGetAgentState instance) {
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The setter assigns the field directly, so that field must stay non-private for this class, in
   * the same package, to reach it. No null check is made, so a null argument leaves the field
   * null.
   */
  public static void injectAgentStateRepo(RequestGetAgentState instance,
      AgentStateRepo agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }

  public static void injectBus(RequestGetAgentState instance, Bus bus) {
    instance.bus = bus;
  }
}
