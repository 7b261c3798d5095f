/*
 * Fills the repo field of a RequestDashboardEvents instance from a DashboardRepo provider.
 * injectMembers takes one value from the provider per call and passes it to the static injectRepo.
 * injectRepo assigns the protected field directly and is usable on its own.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestDashboardEvents_MembersInjector implements MembersInjector<RequestDashboardEvents> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestDashboardEvents_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestDashboardEvents> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestDashboardEvents_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestDashboardEvents instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestDashboardEvents instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
