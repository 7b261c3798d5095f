/*
 * Fills a ConversationHistoryRequest's conversationRepo and bus fields. injectMembers calls get()
 * once on each of its two providers and hands each value to a static setter that writes the field
 * directly.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class ConversationHistoryRequestInjector implements MembersInjector<ConversationHistoryRequest> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public ConversationHistoryRequestInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ConversationHistoryRequest instance) {
    // The repo is set first and the bus second. If the repo provider throws, neither field is
    // changed, and a null from either provider is stored as is.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(ConversationHistoryRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(ConversationHistoryRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
