/*
 * Fills the repo field of a RequestVolumeTags from a Provider of DashboardRepo. injectMembers
 * takes a value from the provider on every call and passes it to injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestVolumeTags_MembersInjector implements MembersInjector<RequestVolumeTags> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestVolumeTags_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestVolumeTags> create(Provider<DashboardRepo> repoProvider) {
    return new RequestVolumeTags_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestVolumeTags instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the field directly, which requires repo to stay non-private and reachable from this
   * package.
   */
  public static void injectRepo(RequestVolumeTags instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
