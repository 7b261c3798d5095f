/*
 * Fills a LoadConversationDetailsRequest with a CurrentConversationRepo and a Bus. injectMembers
 * calls get() once on each of its two providers and passes the value to a static setter that
 * assigns the field.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class LoadConversationDetailsRequestInjector implements MembersInjector<LoadConversationDetailsRequest> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public LoadConversationDetailsRequestInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(LoadConversationDetailsRequest instance) {
    // The repo is set before the bus. A provider that throws leaves the later field unchanged, and
    // nulls are stored without a check.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(LoadConversationDetailsRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(LoadConversationDetailsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
