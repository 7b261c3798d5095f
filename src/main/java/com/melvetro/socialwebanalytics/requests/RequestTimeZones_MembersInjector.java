/*
 * Fills the repo field of a RequestTimeZones from a Provider of DashboardRepo. Each injectMembers
 * call takes a fresh value from the provider and writes it through injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestTimeZones_MembersInjector implements MembersInjector<RequestTimeZones> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestTimeZones_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestTimeZones> create(Provider<DashboardRepo> repoProvider) {
    return new RequestTimeZones_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestTimeZones instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Assigns the field directly, so repo has to stay non-private for this class to compile.
   */
  public static void injectRepo(RequestTimeZones instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
