/*
 * Sets the repository and event bus fields on a RequestGetAgentStateList object from two Dagger
 * providers. The constructor or create stores the providers. injectMembers then draws one value
 * from each, the repo first and the bus second, and passes them to the static setters. Those
 * setters can also be called directly with values obtained elsewhere.
 */
package com.melvetro.socialwebanalytics.agentState.request;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestGetAgentStateList_MembersInjector implements MembersInjector<RequestGetAgentStateList> {
  private final Provider<AgentStateRepo> agentStateRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestGetAgentStateList_MembersInjector(Provider<AgentStateRepo> agentStateRepoProvider,
      Provider<Bus> busProvider) {
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestGetAgentStateList> create(
      Provider<AgentStateRepo> agentStateRepoProvider, Provider<Bus> busProvider) {
    return new RequestGetAgentStateList_MembersInjector(agentStateRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestGetAgentStateList instance) {
    // Each call asks its provider anew, so whether instances share one repo or bus depends on how
    // that provider is scoped.
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectAgentStateRepo(RequestGetAgentStateList instance,
      AgentStateRepo agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }

  public static void injectBus(RequestGetAgentStateList instance, Bus bus) {
    instance.bus = bus;
  }
}
