/*
 * Fills a WatchingConversationsRequest with a ConversationRepo and then a Bus. injectMembers asks
 * each stored provider once, and static setters assign the request's fields directly.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

public final class WatchingConversationsRequestInjector implements MembersInjector<WatchingConversationsRequest> {
  private final Provider<ConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public WatchingConversationsRequestInjector(Provider<ConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(WatchingConversationsRequest instance) {
    // Calling this again overwrites both fields with fresh results from the providers. A provider
    // that throws stops the sequence before the later field is set.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(WatchingConversationsRequest instance,
      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(WatchingConversationsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
