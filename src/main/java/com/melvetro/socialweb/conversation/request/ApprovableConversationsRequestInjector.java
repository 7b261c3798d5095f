/*
 * Fills an ApprovableConversationsRequest's conversationRepo, userRepo and bus fields from three
 * providers held since construction. injectMembers asks each provider once, in that order, and
 * hands each result to a matching static setter that writes the field directly. The setters can
 * also be called on their own, with no injector instance.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

public final class ApprovableConversationsRequestInjector implements MembersInjector<ApprovableConversationsRequest> {
  private final Provider<ConversationRepo> conversationRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public ApprovableConversationsRequestInjector(Provider<ConversationRepo> conversationRepoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(ApprovableConversationsRequest instance) {
    // Each get() runs just before its setter. If a provider throws, fields set earlier stay set
    // and later ones keep their old values. A null from a provider is stored without any check.
    injectConversationRepo(instance, conversationRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectConversationRepo(ApprovableConversationsRequest instance,
      ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectUserRepo(ApprovableConversationsRequest instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(ApprovableConversationsRequest instance, Bus bus) {
    instance.bus = bus;
  }
}
