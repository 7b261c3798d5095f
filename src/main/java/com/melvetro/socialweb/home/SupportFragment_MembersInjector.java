/*
 * Gives a SupportFragment its agent state repository, user repository and event bus. injectMembers
 * routes the agent state repository through BaseFragment_MembersInjector's static helper and
 * assigns the other two fields directly; only those two have static helpers in this class.
 */
package com.melvetro.socialweb.home;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.BaseFragment_MembersInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  /**
   * Keeps the three providers without calling them; a null one surfaces only as a
   * NullPointerException inside injectMembers.
   */
  public SupportFragment_MembersInjector(
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
      return new SupportFragment_MembersInjector(agentStateRepoProvider, userRepoProvider, busProvider);
  }

  public static void injectBus(SupportFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectUserRepo(SupportFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * The base helper runs first; if userRepoProvider or busProvider throws afterwards, the agent
   * state repository remains set while the later fields keep their prior values.
   */
  @Override
  public void injectMembers(SupportFragment instance) {
    BaseFragment_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    instance.userRepo = userRepoProvider.get();
    instance.bus = busProvider.get();
  }
}
