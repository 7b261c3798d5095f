/*
 * Fills a DeleteImageRequest with a ConversationRepo and a Bus. injectMembers asks each provider
 * once, repo first, and the static setters write the values into the request's fields.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

public final class DeleteImageRequestInjector implements MembersInjector<DeleteImageRequest> {
  private final Provider<ConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public DeleteImageRequestInjector(Provider<ConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(DeleteImageRequest instance) {
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The type here is ConversationRepo, not CurrentConversationRepo, and the value is stored in the
   * field named repo.
   */
  public static void injectConversationRepo(DeleteImageRequest instance,
      ConversationRepo conversationRepo) {
    instance.repo = conversationRepo;
  }

  public static void injectBus(DeleteImageRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
