/*
 * Fills the repo field of a RequestDashboardAlerts instance from a DashboardRepo provider.
 * injectMembers asks the provider for a value on each call and delegates to the static injectRepo.
 * injectRepo writes the protected field directly and can also be called on its own with any repo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestDashboardAlerts_MembersInjector implements MembersInjector<RequestDashboardAlerts> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestDashboardAlerts_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestDashboardAlerts> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestDashboardAlerts_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestDashboardAlerts instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestDashboardAlerts instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
