/*
 * Fills a TwitterFollowRequest's userRepo and bus fields. Each injectMembers call fetches one
 * value from each stored provider and sets it through a static setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

public final class TwitterFollowRequestInjector implements MembersInjector<TwitterFollowRequest> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public TwitterFollowRequestInjector(Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(TwitterFollowRequest instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Assigns the field directly with no null check, and can be called alone, without an injector.
   */
  public static void injectUserRepo(TwitterFollowRequest instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(TwitterFollowRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
