package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

/**
 * Only a user repo and a bus are injected; the setters assign fields without checks.
 */
public final class LiaPrivateMessageInfoRequestActionInjector implements be.a_2<LiaPrivateMessageInfoRequestAction> {
  public static void injectUserRepo(LiaPrivateMessageInfoRequestAction instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(LiaPrivateMessageInfoRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
