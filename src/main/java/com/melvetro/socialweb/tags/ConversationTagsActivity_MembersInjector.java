package com.melvetro.socialweb.tags;

import be.a_2;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.CurrentConversationRepo;

public final class ConversationTagsActivity_MembersInjector implements a_2<ConversationTagsActivity> {
  /**
   * Assigns the analytics field directly, so that field must stay visible within this package.
   */
  public static void injectTagsHelper(ConversationTagsActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  /**
   * Writes currentConversationRepo as given, with no null check.
   */
  public static void injectConversationRepo(ConversationTagsActivity instance,
      CurrentConversationRepo currentConversationRepo) {
    instance.currentConversationRepo = currentConversationRepo;
  }
}
