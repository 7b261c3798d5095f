package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.CurrentConversationRepo;

public final class ConversationTagsActivity_MembersInjector implements MembersInjector<ConversationTagsActivity> {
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
