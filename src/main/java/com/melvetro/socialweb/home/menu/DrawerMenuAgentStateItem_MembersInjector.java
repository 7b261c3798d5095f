/*
 * Fills the bus and agentStateRepo fields of an existing DrawerMenuAgentStateItem from two
 * providers held since construction. injectMembers asks each provider for a fresh value on every
 * call and assigns the bus first, then the repository, through the static inject methods, which
 * can also set one field directly.
 */
package com.melvetro.socialweb.home.menu;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.AgentStateRepository;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class DrawerMenuAgentStateItem_MembersInjector
    implements MembersInjector<DrawerMenuAgentStateItem> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  public DrawerMenuAgentStateItem_MembersInjector(
      Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
  }

  public static MembersInjector<DrawerMenuAgentStateItem> create(
      Provider<Bus> busProvider, Provider<AgentStateRepository> agentStateRepoProvider) {
    return new DrawerMenuAgentStateItem_MembersInjector(busProvider, agentStateRepoProvider);
  }

  @Override
  public void injectMembers(DrawerMenuAgentStateItem instance) {
    injectBus(instance, busProvider.get());
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
  }

  public static void injectBus(DrawerMenuAgentStateItem instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectAgentStateRepo(
      DrawerMenuAgentStateItem instance, AgentStateRepository agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }
}
