package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

/**
 * Each setter assigns one field directly, without null checks; repeated calls just overwrite.
 */
public final class DeleteImageRequestInjector implements be.a_2<DeleteImageRequest> {
  public static void injectConversationRepo(DeleteImageRequest instance,
      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(DeleteImageRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
