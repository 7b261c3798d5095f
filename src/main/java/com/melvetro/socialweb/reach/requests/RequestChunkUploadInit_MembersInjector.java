/*
 * Dagger MembersInjector for RequestChunkUploadInit, which sets its injected ScheduledPostsRepo
 * field from a Provider or from a value passed in directly.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import javax.inject.Provider;

public final class RequestChunkUploadInit_MembersInjector implements MembersInjector<RequestChunkUploadInit> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  public RequestChunkUploadInit_MembersInjector(Provider<ScheduledPostsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestChunkUploadInit> create(Provider<ScheduledPostsRepo> repoProvider) {
      return new RequestChunkUploadInit_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestChunkUploadInit instance) {
    // Each call asks the provider for a repo and assigns it to the field.
    instance.repo = repoProvider.get();
  }

  public static void injectRepo(RequestChunkUploadInit instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
