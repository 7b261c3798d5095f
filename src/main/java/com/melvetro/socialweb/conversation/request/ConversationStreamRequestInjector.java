package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * Stream loading takes CurrentConversationRepo and a bus, each assigned directly.
 */
public final class ConversationStreamRequestInjector implements be.a_2<ConversationStreamRequest> {
  public static void injectConversationRepo(ConversationStreamRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(ConversationStreamRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
