/*
 * Injects six dependencies into a HomeScreenFragment. injectMembers passes the agent state
 * repository to BaseFragment_MembersInjector's static helper and writes the remaining five (user
 * repository, Picasso, bus, a StatePoller held as agentStateDurationUpdater, and analytics
 * tracker) directly into fields. This class offers static helpers only for those five; the agent
 * state repository has no helper here.
 */
package com.melvetro.socialweb.home;

import dagger.MembersInjector;

import agents.ui.StatePoller;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.common.BaseFragment_MembersInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class HomeScreenFragment_MembersInjector implements MembersInjector<HomeScreenFragment> {
  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Bus> busProvider;

  /**
   * The provider's type is StatePoller while the field and its helper use the name
   * agentStateDurationUpdater; both refer to this same dependency.
   */
  private final Provider<StatePoller> agentStateDurationUpdaterProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  /**
   * Stores providers only; each is first called in injectMembers, so a null provider fails there
   * with NullPointerException.
   */
  public HomeScreenFragment_MembersInjector(
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<Bus> busProvider,
      Provider<StatePoller> agentStateDurationUpdaterProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.picassoProvider = picassoProvider;
    this.busProvider = busProvider;
    this.agentStateDurationUpdaterProvider = agentStateDurationUpdaterProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  public static MembersInjector<HomeScreenFragment> create(
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<Bus> busProvider,
      Provider<StatePoller> agentStateDurationUpdaterProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
      return new HomeScreenFragment_MembersInjector(agentStateRepoProvider, userRepoProvider, picassoProvider, busProvider, agentStateDurationUpdaterProvider, analyticsEventsTrackerProvider);
  }

  /**
   * Sets one field from the caller's value without consulting any provider, leaving the other
   * fields as they were.
   */
  public static void injectAgentStateDurationUpdater(HomeScreenFragment instance, StatePoller agentStateDurationUpdater) {
    instance.agentStateDurationUpdater = agentStateDurationUpdater;
  }

  public static void injectAnalyticsEventsTracker(HomeScreenFragment instance, AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  public static void injectBus(HomeScreenFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(HomeScreenFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectUserRepo(HomeScreenFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * The base helper call comes first, so the agent state repository is in place before this
   * class's own fields; if a later get() throws, it and any earlier fields stay set.
   */
  @Override
  public void injectMembers(HomeScreenFragment instance) {
    BaseFragment_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    instance.userRepo = userRepoProvider.get();
    instance.picasso = picassoProvider.get();
    instance.bus = busProvider.get();
    instance.agentStateDurationUpdater = agentStateDurationUpdaterProvider.get();
    instance.analyticsEventsTracker = analyticsEventsTrackerProvider.get();
  }
}
