package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * The field repo holds a CurrentConversationRepo; both setters assign without checks.
 */
public final class DefaultTokenRequestInjector implements be.a_2<DefaultTokenRequest> {
  public static void injectRepo(DefaultTokenRequest instance, CurrentConversationRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(DefaultTokenRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
