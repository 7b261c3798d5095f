package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ResponseDraftRepo;

/**
 * Two repos and no Bus: draft storage plus the current conversation, each assigned directly.
 */
public final class SaveResponseDraftRequestInjector implements be.a_2<SaveResponseDraftRequest> {
  public static void injectResponseDraftRepo(SaveResponseDraftRequest instance,
      ResponseDraftRepo responseDraftRepo) {
    instance.responseDraftRepo = responseDraftRepo;
  }

  public static void injectConversationRepo(SaveResponseDraftRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }
}
