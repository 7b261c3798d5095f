/*
 * Supplies a BaseFragment with its AgentStateRepository: injectMembers asks the stored provider
 * for a value and hands it to the static injectAgentStateRepo, which writes it straight into the
 * fragment's agentStateRepo field.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.AgentStateRepository;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<AgentStateRepository> agentStateRepoProvider;

  public BaseFragment_MembersInjector(Provider<AgentStateRepository> agentStateRepoProvider) {
    this.agentStateRepoProvider = agentStateRepoProvider;
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    injectAgentStateRepo(instance, agentStateRepoProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance; a null argument is
   * stored as given.
   */
  public static void injectAgentStateRepo(BaseFragment instance, AgentStateRepository a) {
    instance.agentStateRepo = a;
  }
}
