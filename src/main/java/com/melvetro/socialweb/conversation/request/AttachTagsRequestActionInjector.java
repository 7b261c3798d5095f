/*
 * Fills an AttachTagsRequestAction with a CurrentConversationRepo and a Bus, repo first and bus
 * second. injectMembers asks each of its two providers once and passes the value to a static
 * setter that assigns the field directly.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

public final class AttachTagsRequestActionInjector implements MembersInjector<AttachTagsRequestAction> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public AttachTagsRequestActionInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(AttachTagsRequestAction instance) {
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The value goes into the instance's field named repo, not conversationRepo, and no null check
   * is made.
   */
  public static void injectConversationRepo(AttachTagsRequestAction instance,
      CurrentConversationRepo conversationRepo) {
    instance.repo = conversationRepo;
  }

  public static void injectBus(AttachTagsRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
