/*
 * Fills a LiaPrivateMessageInfoRequestAction's userRepo and bus fields. Each injectMembers call
 * takes one value from each stored provider and sets it through a static setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

public final class LiaPrivateMessageInfoRequestActionInjector implements MembersInjector<LiaPrivateMessageInfoRequestAction> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public LiaPrivateMessageInfoRequestActionInjector(Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(LiaPrivateMessageInfoRequestAction instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, with no null check, and can be called alone without building an
   * injector.
   */
  public static void injectUserRepo(LiaPrivateMessageInfoRequestAction instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(LiaPrivateMessageInfoRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
