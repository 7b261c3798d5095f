/*
 * Sets the scheduledPostsRepo field of a ScheduledPostTagsActivity. injectMembers takes the value
 * from its Provider. The static injectScheduledPostRepo does the same assignment for a value the
 * caller already has.
 */
package com.melvetro.socialweb.tags;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;

public final class ScheduledPostTagsActivity_MembersInjector
    implements MembersInjector<ScheduledPostTagsActivity> {
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  public ScheduledPostTagsActivity_MembersInjector(Provider<ScheduledPostsRepo> scheduledPostsRepoProvider) {
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
  }

  @Override
  public void injectMembers(ScheduledPostTagsActivity instance) {
    // Each call asks the Provider again, so whether instances are shared depends on that
    // Provider's binding.
    injectScheduledPostRepo(instance, scheduledPostsRepoProvider.get());
  }

  public static void injectScheduledPostRepo(
      ScheduledPostTagsActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }
}
