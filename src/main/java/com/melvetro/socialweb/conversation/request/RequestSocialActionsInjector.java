package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * The field here is named repo but typed CurrentConversationRepo; both setters assign unchecked.
 */
public final class RequestSocialActionsInjector implements be.a_2<RequestSocialActions> {
  public static void injectRepo(RequestSocialActions instance, CurrentConversationRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestSocialActions instance, Bus bus) {
    instance.bus = bus;
  }
}
