/*
 * Sets the Otto bus and AgentStateRepo on a WidgetViewActivity. create builds an injector from the
 * two Providers. injectMembers takes one value from each Provider, bus first, and writes the
 * fields through static setters that can also be called alone.
 */
package com.melvetro.socialwebanalytics.activity;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class WidgetViewActivity_MembersInjector implements MembersInjector<WidgetViewActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepo> agentStateRepoProvider;

  public WidgetViewActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<AgentStateRepo> agentStateRepoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
  }

  public static MembersInjector<WidgetViewActivity> create(Provider<Bus> busProvider,
      Provider<AgentStateRepo> agentStateRepoProvider) {
    return new WidgetViewActivity_MembersInjector(busProvider, agentStateRepoProvider);}

  public void injectMembers(WidgetViewActivity instance) {
    // Each get() may return a new or a shared instance, as the Provider's binding decides.
    injectBus(instance, busProvider.get());
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
  }

  public static void injectBus(WidgetViewActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAgentStateRepo(WidgetViewActivity instance,
      AgentStateRepo agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }
}
