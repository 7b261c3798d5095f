package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

/**
 * Follow requests need only the user repo and a bus.
 */
public final class TwitterFollowRequestInjector implements be.a_2<TwitterFollowRequest> {
  public static void injectUserRepo(TwitterFollowRequest instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(TwitterFollowRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
