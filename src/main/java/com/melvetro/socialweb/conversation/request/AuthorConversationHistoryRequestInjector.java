/*
 * Fills an AuthorConversationHistoryRequest's authorRepo and bus fields. Each injectMembers call
 * asks each stored provider once and passes the result to a static setter that assigns it
 * directly.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.AuthorRepo;
import com.squareup.otto.Bus;

public final class AuthorConversationHistoryRequestInjector implements MembersInjector<AuthorConversationHistoryRequest> {
  private final Provider<AuthorRepo> authorRepoProvider;

  private final Provider<Bus> busProvider;

  public AuthorConversationHistoryRequestInjector(Provider<AuthorRepo> authorRepoProvider, Provider<Bus> busProvider) {
    this.authorRepoProvider = authorRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(AuthorConversationHistoryRequest instance) {
    // The AuthorRepo is fetched and set before the Bus, so a failure in the bus provider leaves
    // authorRepo already assigned.
    injectAuthorRepo(instance, authorRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectAuthorRepo(AuthorConversationHistoryRequest instance,
      AuthorRepo authorRepo) {
    instance.authorRepo = authorRepo;
  }

  public static void injectBus(AuthorConversationHistoryRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
