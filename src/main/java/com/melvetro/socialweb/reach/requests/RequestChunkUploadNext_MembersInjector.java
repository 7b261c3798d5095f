package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import javax.inject.Provider;

public final class RequestChunkUploadNext_MembersInjector implements MembersInjector<RequestChunkUploadNext> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  public RequestChunkUploadNext_MembersInjector(Provider<ScheduledPostsRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestChunkUploadNext> create(Provider<ScheduledPostsRepo> repoProvider) {
      return new RequestChunkUploadNext_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestChunkUploadNext instance) {
    // The provider is asked on every injection, so sharing depends on the binding.
    instance.repo = repoProvider.get();
  }

  /**
   * Sets the field directly without a provider.
   */
  public static void injectRepo(RequestChunkUploadNext instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
