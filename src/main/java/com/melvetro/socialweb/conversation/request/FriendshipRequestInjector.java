package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

/**
 * Same shape as the Twitter follow injector: user repo plus bus, stored unchecked.
 */
public final class FriendshipRequestInjector implements be.a_2<FriendshipRequest> {
  public static void injectUserRepo(FriendshipRequest instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(FriendshipRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
