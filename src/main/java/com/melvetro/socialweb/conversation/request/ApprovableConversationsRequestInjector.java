package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

/**
 * Three independent setters fill the request's repos and bus; order is free, and null arguments
 * are stored as given.
 */
public final class ApprovableConversationsRequestInjector implements be.a_2<ApprovableConversationsRequest> {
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
