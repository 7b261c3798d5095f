package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * History reads CurrentConversationRepo, unlike the author history request, which uses AuthorRepo.
 */
public final class ConversationHistoryRequestInjector implements be.a_2<ConversationHistoryRequest> {
  public static void injectConversationRepo(ConversationHistoryRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(ConversationHistoryRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
