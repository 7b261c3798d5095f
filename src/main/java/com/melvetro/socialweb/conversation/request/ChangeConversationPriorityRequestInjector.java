/*
 * Fills a ChangeConversationPriorityRequest with a CurrentConversationRepo and then a Bus.
 * injectMembers asks each stored provider once and passes the value to a static setter that
 * assigns the field.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class ChangeConversationPriorityRequestInjector implements MembersInjector<ChangeConversationPriorityRequest> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public ChangeConversationPriorityRequestInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ChangeConversationPriorityRequest instance) {
    // A call on an instance that already holds these fields overwrites them with whatever the
    // providers return at that moment.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(ChangeConversationPriorityRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(ChangeConversationPriorityRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
