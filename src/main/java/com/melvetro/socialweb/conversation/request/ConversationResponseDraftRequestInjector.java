/*
 * Fills a ConversationResponseDraftRequest with four dependencies: a CurrentConversationRepo, a
 * TokenRepo, a ProviderRepository and a Bus. injectMembers fetches each once from its own provider
 * and sets them in that fixed order through static setters that assign the request's fields
 * directly. Those setters can also be used alone.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ProviderRepository;
import com.melvetro.socialweb.repo.TokenRepo;
import com.squareup.otto.Bus;

public final class ConversationResponseDraftRequestInjector implements MembersInjector<ConversationResponseDraftRequest> {
  private final Provider<CurrentConversationRepo> conversationRepoProvider;

  private final Provider<TokenRepo> tokenRepoProvider;

  /**
   * Supplies a ProviderRepository, which the setters store in the field named draftRepo.
   */
  private final Provider<ProviderRepository> draftRepoProvider;

  private final Provider<Bus> busProvider;

  public ConversationResponseDraftRequestInjector(Provider<CurrentConversationRepo> conversationRepoProvider, Provider<TokenRepo> tokenRepoProvider, Provider<ProviderRepository> draftRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ConversationResponseDraftRequest instance) {
    // If one provider throws, the fields before it are already assigned and the ones after it are
    // untouched.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectTokenRepo(instance, tokenRepoProvider.get());
    injectDraftRepo(instance, draftRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(ConversationResponseDraftRequest instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectTokenRepo(ConversationResponseDraftRequest instance,
      TokenRepo tokenRepo) {
    instance.tokenRepo = tokenRepo;
  }

  /**
   * No check is made on the value, so a null from the provider ends up in draftRepo.
   */
  public static void injectDraftRepo(ConversationResponseDraftRequest instance,
      ProviderRepository draftRepo) {
    instance.draftRepo = draftRepo;
  }

  public static void injectBus(ConversationResponseDraftRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
