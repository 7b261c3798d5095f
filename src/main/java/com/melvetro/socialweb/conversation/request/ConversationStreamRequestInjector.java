/*
 * Fills a ConversationStreamRequest's conversationRepo and bus fields. injectMembers takes one
 * value from each stored provider, repo first, and passes it to a static setter that assigns the
 * field.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class ConversationStreamRequestInjector implements MembersInjector<ConversationStreamRequest> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public ConversationStreamRequestInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ConversationStreamRequest instance) {
    // Every injectMembers call asks the providers again, so injecting the same request twice
    // replaces both fields with whatever the providers return at that moment.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(ConversationStreamRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(ConversationStreamRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
