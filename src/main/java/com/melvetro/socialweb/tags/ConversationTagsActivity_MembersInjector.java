/*
 * Fills the two injected fields of a ConversationTagsActivity. injectMembers asks each Provider
 * for a value and hands it to a static setter, which writes the field directly. The setters can
 * also be called on their own to set a single field.
 */
package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.CurrentConversationRepo;

public final class ConversationTagsActivity_MembersInjector implements MembersInjector<ConversationTagsActivity> {
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  public ConversationTagsActivity_MembersInjector(Provider<AnalyticsTracker> analyticsProvider, Provider<CurrentConversationRepo> currentConversationRepoProvider) {
    this.analyticsProvider = analyticsProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
  }

  @Override
  public void injectMembers(ConversationTagsActivity instance) {
    // injectTagsHelper writes the analytics field. The tracker is set before the conversation
    // repo.
    injectTagsHelper(instance, analyticsProvider.get());
    injectConversationRepo(instance, currentConversationRepoProvider.get());
  }

  public static void injectTagsHelper(ConversationTagsActivity instance,
      AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectConversationRepo(ConversationTagsActivity instance,
      CurrentConversationRepo currentConversationRepo) {
    instance.currentConversationRepo = currentConversationRepo;
  }
}
