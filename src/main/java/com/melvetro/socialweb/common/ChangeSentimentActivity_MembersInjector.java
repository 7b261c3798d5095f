/*
 * Fills four fields of a ChangeSentimentActivity: a TagRepo, a CurrentConversationRepo, a Picasso
 * image loader and an AnalyticsTracker. The constructor only stores the providers, and nothing is
 * fetched until injectMembers runs. That call reads each provider once and passes the result to
 * the matching static setter, which assigns the value to a field directly, so those fields must
 * stay visible to this package.
 */
package com.melvetro.socialweb.common;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.TagRepo;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class ChangeSentimentActivity_MembersInjector
    implements MembersInjector<ChangeSentimentActivity> {
  private final Provider<TagRepo> tagRepoProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  public ChangeSentimentActivity_MembersInjector(
      Provider<TagRepo> tagRepoProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.tagRepoProvider = tagRepoProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.picassoProvider = picassoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  @Override
  public void injectMembers(ChangeSentimentActivity instance) {
    // Providers are read in declaration order; if one get() throws, the fields set before it keep
    // their new values and the later ones are left untouched.
    injectTagRepo(instance, tagRepoProvider.get());
    injectCurrentConversationRepo(instance, currentConversationRepoProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
  }

  public static void injectTagRepo(
      ChangeSentimentActivity instance, TagRepo t) {
    instance.tagRepo = t;
  }

  public static void injectCurrentConversationRepo(
      ChangeSentimentActivity instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }

  public static void injectPicasso(ChangeSentimentActivity instance, Picasso p) {
    instance.picasso = p;
  }

  public static void injectAnalyticsEventsTracker(
      ChangeSentimentActivity instance, AnalyticsTracker analyticsTracker) {
    // The tracker lands in the field named eventTracker, not analyticsEventsTracker, so search for
    // that name when tracing analytics calls in the activity.
    instance.eventTracker = analyticsTracker;
  }
}
