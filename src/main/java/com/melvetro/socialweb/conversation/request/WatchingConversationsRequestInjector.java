package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

/**
 * Two setters, conversation repo and bus, each stored as given with no check.
 */
public final class WatchingConversationsRequestInjector implements be.a_2<WatchingConversationsRequest> {
  public static void injectConversationRepo(WatchingConversationsRequest instance,
      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(WatchingConversationsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
