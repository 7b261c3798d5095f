package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * Setter names carry the same 2 suffix as the fields conversationRepo2 and bus2; keep them in
 * step.
 */
public final class SnoozeConversationRequestInjector implements be.a_2<SnoozeConversationRequest> {
  public static void injectConversationRepo2(SnoozeConversationRequest instance,
      CurrentConversationRepo conversationRepo2) {
    instance.conversationRepo2 = conversationRepo2;
  }

  public static void injectBus2(SnoozeConversationRequest instance, Bus bus2) {
    instance.bus2 = bus2;
  }
}
