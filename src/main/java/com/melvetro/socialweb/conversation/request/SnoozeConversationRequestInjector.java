package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * Setter names carry the same 2 suffix as the fields conversationRepo2 and bus2; keep them in
 * step.
 */
public final class SnoozeConversationRequestInjector implements MembersInjector<SnoozeConversationRequest> {
  private final Provider<CurrentConversationRepo> conversationRepo2Provider;

  private final Provider<Bus> bus2Provider;

  public SnoozeConversationRequestInjector(Provider<CurrentConversationRepo> conversationRepo2Provider, Provider<Bus> bus2Provider) {
    this.conversationRepo2Provider = conversationRepo2Provider;
    this.bus2Provider = bus2Provider;
  }

  @Override
  public void injectMembers(SnoozeConversationRequest instance) {
    injectConversationRepo2(instance, conversationRepo2Provider.get());
    injectBus2(instance, bus2Provider.get());
  }

  public static void injectConversationRepo2(SnoozeConversationRequest instance,
      CurrentConversationRepo conversationRepo2) {
    instance.conversationRepo2 = conversationRepo2;
  }

  public static void injectBus2(SnoozeConversationRequest instance, Bus bus2) {
    instance.bus2 = bus2;
  }
}
