/*
 * Dagger members injector for MentionsHandler that holds providers for the repo and Picasso and
 * writes a fresh value from each into the handler's package-visible fields when injectMembers is
 * called. The static inject methods set one field each and can be used directly.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class MentionsHandler_MembersInjector implements MembersInjector<MentionsHandler> {
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Picasso> picassoProvider;

  public MentionsHandler_MembersInjector(
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Picasso> picassoProvider) {
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<MentionsHandler> create(
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Picasso> picassoProvider) {
    return new MentionsHandler_MembersInjector(scheduledPostsRepoProvider, picassoProvider);
  }

  /**
   * Each provider is queried once per injected instance, repo first and then Picasso.
   */
  @Override
  public void injectMembers(MentionsHandler instance) {
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectScheduledPostsRepo(
      MentionsHandler instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectPicasso(MentionsHandler instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
