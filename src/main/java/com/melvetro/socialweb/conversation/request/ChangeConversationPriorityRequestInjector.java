package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * The priority change takes CurrentConversationRepo and a bus; the setters assign fields with no
 * validation.
 */
public final class ChangeConversationPriorityRequestInjector implements be.a_2<ChangeConversationPriorityRequest> {
  public static void injectConversationRepo(ChangeConversationPriorityRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(ChangeConversationPriorityRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
