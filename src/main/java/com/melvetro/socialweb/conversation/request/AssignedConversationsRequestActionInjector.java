package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

/**
 * A plain ConversationRepo fills the field named assignedConversationsRepo; the setter name
 * follows the field, not the type.
 */
public final class AssignedConversationsRequestActionInjector implements be.a_2<AssignedConversationsRequestAction> {
  public static void injectUserRepo(AssignedConversationsRequestAction instance,
      UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectAssignedConversationsRepo(AssignedConversationsRequestAction instance,
      ConversationRepo assignedConversationsRepo) {
    instance.assignedConversationsRepo = assignedConversationsRepo;
  }

  public static void injectBus(AssignedConversationsRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
