/*
 * Fills a FriendshipRequest's userRepo and bus fields. injectMembers asks each stored provider
 * once and passes the value to a static setter that assigns it.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

public final class FriendshipRequestInjector implements MembersInjector<FriendshipRequest> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public FriendshipRequestInjector(Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(FriendshipRequest instance) {
    // The UserRepo is set before the Bus, so a failing bus provider leaves userRepo already
    // assigned.
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectUserRepo(FriendshipRequest instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(FriendshipRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
