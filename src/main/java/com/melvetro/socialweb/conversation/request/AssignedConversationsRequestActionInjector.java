/*
 * Fills an AssignedConversationsRequestAction's userRepo, conversationRepo and bus fields, in that
 * order. injectMembers asks each stored provider once and passes the result to a static setter
 * that writes the field directly.
 */
package com.melvetro.socialweb.conversation.request;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

public final class AssignedConversationsRequestActionInjector implements MembersInjector<AssignedConversationsRequestAction> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ConversationRepo> assignedConversationsRepoProvider;

  private final Provider<Bus> busProvider;

  public AssignedConversationsRequestActionInjector(Provider<UserRepo> userRepoProvider, Provider<ConversationRepo> assignedConversationsRepoProvider, Provider<Bus> busProvider) {
    this.userRepoProvider = userRepoProvider;
    this.assignedConversationsRepoProvider = assignedConversationsRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(AssignedConversationsRequestAction instance) {
    // A provider that throws stops the sequence, and the fields after it keep whatever they held
    // before.
    injectUserRepo(instance, userRepoProvider.get());
    injectAssignedConversationsRepo(instance, assignedConversationsRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectUserRepo(AssignedConversationsRequestAction instance,
      UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * The parameter is named assignedConversationsRepo, but it is stored in the instance's
   * conversationRepo field. Its type is a plain ConversationRepo, with no qualifier on this
   * parameter.
   */
  public static void injectAssignedConversationsRepo(AssignedConversationsRequestAction instance,
      ConversationRepo assignedConversationsRepo) {
    instance.conversationRepo = assignedConversationsRepo;
  }

  public static void injectBus(AssignedConversationsRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
