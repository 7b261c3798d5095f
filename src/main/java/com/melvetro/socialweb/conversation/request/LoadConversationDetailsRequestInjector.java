package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * Details load through CurrentConversationRepo; each setter stores its argument as given, nulls
 * included.
 */
public final class LoadConversationDetailsRequestInjector implements be.a_2<LoadConversationDetailsRequest> {
  public static void injectConversationRepo(LoadConversationDetailsRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(LoadConversationDetailsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
