/*
 * Fills a SaveResponseDraftRequest with a ResponseDraftRepo and then a CurrentConversationRepo,
 * each fetched once from its own provider and assigned through a static setter. Unlike most
 * injectors here, it sets no Bus.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ResponseDraftRepo;

public final class SaveResponseDraftRequestInjector implements MembersInjector<SaveResponseDraftRequest> {
  private final Provider<ResponseDraftRepo> responseDraftRepoProvider;

  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  public SaveResponseDraftRequestInjector(Provider<ResponseDraftRepo> responseDraftRepoProvider, Provider<CurrentConversationRepo> conversationRepoProvider) {
    this.responseDraftRepoProvider = responseDraftRepoProvider;
    this.conversationRepoProvider = conversationRepoProvider;
  }

  @Override
  public void injectMembers(SaveResponseDraftRequest instance) {
    injectResponseDraftRepo(instance, responseDraftRepoProvider.get());
    injectConversationRepo(instance, conversationRepoProvider.get());
  }

  public static void injectResponseDraftRepo(SaveResponseDraftRequest instance,
      ResponseDraftRepo responseDraftRepo) {
    instance.responseDraftRepo = responseDraftRepo;
  }

  /**
   * Stores the value in the field named currentConversationRepo, not conversationRepo as the
   * setter name suggests.
   */
  public static void injectConversationRepo(SaveResponseDraftRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.currentConversationRepo = conversationRepo;
  }
}
