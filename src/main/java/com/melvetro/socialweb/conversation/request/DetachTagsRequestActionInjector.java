package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * The type taken is CurrentConversationRepo, not ConversationRepo, though the field is named
 * conversationRepo.
 */
public final class DetachTagsRequestActionInjector implements be.a_2<DetachTagsRequestAction> {
  public static void injectConversationRepo(DetachTagsRequestAction instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(DetachTagsRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
