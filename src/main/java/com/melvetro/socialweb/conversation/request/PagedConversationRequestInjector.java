/*
 * Fills a PagedConversationRequest's conversationRepo and bus fields. Each injectMembers call asks
 * each stored provider once, repo first, and hands the value to a static setter.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.squareup.otto.Bus;

public final class PagedConversationRequestInjector implements MembersInjector<PagedConversationRequest> {
  private final Provider<ConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  public PagedConversationRequestInjector(Provider<ConversationRepo> conversationRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(PagedConversationRequest instance) {
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Takes a plain ConversationRepo, not the CurrentConversationRepo used by several other
   * injectors here, and assigns it without a null check.
   */
  public static void injectConversationRepo(PagedConversationRequest instance,
      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(PagedConversationRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
