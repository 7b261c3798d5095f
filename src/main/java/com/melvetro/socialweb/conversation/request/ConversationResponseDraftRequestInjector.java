package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ProviderRepository;
import com.melvetro.socialweb.repo.TokenRepo;
import com.squareup.otto.Bus;

/**
 * Four independent setters; none depends on another being called first.
 */
public final class ConversationResponseDraftRequestInjector implements be.a_2<ConversationResponseDraftRequest> {
  public static void injectConversationRepo(ConversationResponseDraftRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  /**
   * The token repo is the only dependency here that no other request in this package takes.
   */
  public static void injectTokenRepo(ConversationResponseDraftRequest instance,
      TokenRepo tokenRepo) {
    instance.tokenRepo = tokenRepo;
  }

  /**
   * The field draftRepo is typed ProviderRepository, not a draft-specific repo.
   */
  public static void injectDraftRepo(ConversationResponseDraftRequest instance,
      ProviderRepository draftRepo) {
    instance.draftRepo = draftRepo;
  }

  public static void injectBus(ConversationResponseDraftRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
