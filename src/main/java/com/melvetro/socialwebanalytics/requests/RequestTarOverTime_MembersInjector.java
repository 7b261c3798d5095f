/*
 * Fills the repo field of a RequestTarOverTime from a Provider of DashboardRepo. injectMembers
 * fetches a repo from the provider on each call and hands it to injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestTarOverTime_MembersInjector implements MembersInjector<RequestTarOverTime> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestTarOverTime_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestTarOverTime> create(Provider<DashboardRepo> repoProvider) {
    return new RequestTarOverTime_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestTarOverTime instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Writes the field directly, so repo must remain non-private for this assignment to compile.
   */
  public static void injectRepo(RequestTarOverTime instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
