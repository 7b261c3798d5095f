/*
 * Populates the three injected fields of RequestReachUsers from providers captured in the
 * constructor: the scheduled-posts repository, the user repository and the bus. injectMembers asks
 * each provider for a value in that order on every call. Each static injectX method assigns one
 * field and can be used on its own.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestReachUsers_MembersInjector implements MembersInjector<RequestReachUsers> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestReachUsers_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestReachUsers> create(Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {  
      return new RequestReachUsers_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  /**
   * This must run before RequestReachUsers.makeRequest, which dereferences the repository and bus
   * fields set here; otherwise that call hits a null field.
   */
  @Override
  public void injectMembers(RequestReachUsers instance) {  
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestReachUsers instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestReachUsers instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestReachUsers instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

}
