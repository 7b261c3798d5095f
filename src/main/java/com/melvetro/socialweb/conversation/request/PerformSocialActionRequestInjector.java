package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * Social actions go through CurrentConversationRepo; the repo and bus setters are independent and
 * unchecked.
 */
public final class PerformSocialActionRequestInjector implements be.a_2<PerformSocialActionRequest> {
  public static void injectConversationRepo(PerformSocialActionRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(PerformSocialActionRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
