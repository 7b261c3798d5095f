/*
 * Injects a DashboardRepo from a provider into the repo field of a RequestAgentsResponseSummary.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsResponseSummary_MembersInjector implements MembersInjector<RequestAgentsResponseSummary> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsResponseSummary_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestAgentsResponseSummary> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsResponseSummary_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestAgentsResponseSummary instance) {
    // Calls the provider once per injected instance; whether repos are shared depends on the
    // provider's binding.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestAgentsResponseSummary instance, DashboardRepo repo) {
    // Sets the protected field directly, which works because this class shares the package of the
    // target class.
    instance.repo = repo;
  }
}
