/*
 * Fills a PerformSocialActionRequest with a CurrentConversationRepo and then a Bus. injectMembers
 * fetches each from its provider once, and static setters write them into the request.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class PerformSocialActionRequestInjector implements MembersInjector<PerformSocialActionRequest> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public PerformSocialActionRequestInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PerformSocialActionRequest instance) {
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The parameter is called conversationRepo, but the value is stored in the field named repo.
   */
  public static void injectConversationRepo(PerformSocialActionRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.repo = conversationRepo;
  }

  public static void injectBus(PerformSocialActionRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
