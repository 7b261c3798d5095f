package com.melvetro.socialweb.tags;

import be.a_2;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;

public final class ScheduledPostTagsActivity_MembersInjector
    implements a_2<ScheduledPostTagsActivity> {
  /**
   * Writes the field directly, so scheduledPostsRepo must stay visible within this package.
   */
  public static void injectScheduledPostRepo(
      ScheduledPostTagsActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }
}
