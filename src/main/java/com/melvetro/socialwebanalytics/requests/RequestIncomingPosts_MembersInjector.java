/*
 * Assigns the repo field of RequestIncomingPosts from a Provider on each injectMembers call. The
 * static injectRepo works because repo is protected and the two classes share a package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestIncomingPosts_MembersInjector implements MembersInjector<RequestIncomingPosts> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestIncomingPosts_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestIncomingPosts> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestIncomingPosts_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestIncomingPosts instance) {
    // Whether this repo is shared depends on the provider's scope.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestIncomingPosts instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
