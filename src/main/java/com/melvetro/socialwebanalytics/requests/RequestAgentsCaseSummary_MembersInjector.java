/*
 * Sets the repository field of RequestAgentsCaseSummary. injectMembers gets a DashboardRepo from
 * the provider and hands it to injectRepo. injectRepo assigns the protected field, which is
 * accessible because both classes share a package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsCaseSummary_MembersInjector
    implements MembersInjector<RequestAgentsCaseSummary> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsCaseSummary_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  /**
   * A static factory that mirrors the constructor.
   */
  public static MembersInjector<RequestAgentsCaseSummary> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsCaseSummary_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentsCaseSummary instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentsCaseSummary instance) {
    // The provider is queried each time an instance is injected.
    injectRepo(instance, repoProvider.get());
  }
}
