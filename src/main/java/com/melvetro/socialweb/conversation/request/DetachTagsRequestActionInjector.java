/*
 * Fills a DetachTagsRequestAction's repo and bus fields from two providers. injectMembers fetches
 * the CurrentConversationRepo and then the Bus, and passes each to a static setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class DetachTagsRequestActionInjector implements MembersInjector<DetachTagsRequestAction> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public DetachTagsRequestActionInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(DetachTagsRequestAction instance) {
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * As in the attach-tags injector, the value goes to the field named repo and is not checked for
   * null.
   */
  public static void injectConversationRepo(DetachTagsRequestAction instance,
      CurrentConversationRepo conversationRepo) {
    instance.repo = conversationRepo;
  }

  public static void injectBus(DetachTagsRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
