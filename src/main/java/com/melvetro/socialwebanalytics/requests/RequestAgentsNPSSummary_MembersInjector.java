/*
 * Fills the protected repo field of a RequestAgentsNPSSummary with a DashboardRepo taken from a
 * provider.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsNPSSummary_MembersInjector implements MembersInjector<RequestAgentsNPSSummary> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsNPSSummary_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestAgentsNPSSummary> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsNPSSummary_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestAgentsNPSSummary instance) {
    // Asks the provider on every injection; whether each call yields the same repo depends on how
    // that provider is bound.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestAgentsNPSSummary instance, DashboardRepo repo) {
    // The direct field write works because the field is protected and this class shares its
    // package.
    instance.repo = repo;
  }
}
