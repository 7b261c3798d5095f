package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * The field is named repo and typed CurrentConversationRepo; this mirrors the snooze injector but
 * without the 2 suffix.
 */
public final class UnsnoozeConversationRequestInjector implements be.a_2<UnsnoozeConversationRequest> {
  public static void injectRepo(UnsnoozeConversationRequest instance, CurrentConversationRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(UnsnoozeConversationRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
