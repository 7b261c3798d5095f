package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;

public final class ScheduledPostTagsActivity_MembersInjector
    implements MembersInjector<ScheduledPostTagsActivity> {
  /**
   * Writes the field directly, so scheduledPostsRepo must stay visible within this package.
   */
  public static void injectScheduledPostRepo(
      ScheduledPostTagsActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }
}
