package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

/**
 * This takes the plain ConversationRepo, not CurrentConversationRepo; both setters store arguments
 * unchecked.
 */
public final class PagedConversationRequestInjector implements be.a_2<PagedConversationRequest> {
  public static void injectConversationRepo(PagedConversationRequest instance,
      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(PagedConversationRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
