package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.AuthorRepo;
import com.squareup.otto.Bus;

/**
 * Author history reads through AuthorRepo, not a conversation repo; both setters assign fields
 * directly.
 */
public final class AuthorConversationHistoryRequestInjector implements be.a_2<AuthorConversationHistoryRequest> {
  public static void injectAuthorRepo(AuthorConversationHistoryRequest instance,
      AuthorRepo authorRepo) {
    instance.authorRepo = authorRepo;
  }

  public static void injectBus(AuthorConversationHistoryRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
