package com.melvetro.socialweb.conversation.request;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.squareup.otto.Bus;

/**
 * Same shape as the detach-tags injector: a CurrentConversationRepo and a bus, each assigned
 * directly.
 */
public final class AttachTagsRequestActionInjector implements be.a_2<AttachTagsRequestAction> {
  public static void injectConversationRepo(AttachTagsRequestAction instance,
      CurrentConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectBus(AttachTagsRequestAction instance, Bus bus) {
    instance.bus = bus;
  }
}
