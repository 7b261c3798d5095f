/*
 * Fills a SnoozeConversationRequest with a CurrentConversationRepo and a Bus. Each injectMembers
 * call asks each of its two providers once, repo first, and assigns the values through static
 * setters.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * The setters keep their 2 suffix; they fill the request's repo and bus fields.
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
    // If the repo provider throws, the bus provider is never asked and neither field changes.
    // Nulls pass through unchecked.
    injectConversationRepo2(instance, conversationRepo2Provider.get());
    injectBus2(instance, bus2Provider.get());
  }

  public static void injectConversationRepo2(SnoozeConversationRequest instance,
      CurrentConversationRepo conversationRepo2) {
    instance.repo = conversationRepo2;
  }

  public static void injectBus2(SnoozeConversationRequest instance, Bus bus2) {
    instance.bus = bus2;
  }
}
