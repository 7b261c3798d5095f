package com.melvetro.socialwebanalytics.requests;

import be.a_2;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

/**
 * Fills the repo field of a case summary request. Each injectMembers call takes a new value from
 * the provider, which decides any sharing between requests.
 */
public final class RequestAgentsCaseSummary_MembersInjector
    implements a_2<RequestAgentsCaseSummary> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsCaseSummary_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static a_2<RequestAgentsCaseSummary> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsCaseSummary_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentsCaseSummary instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentsCaseSummary instance) {
    injectRepo(instance, repoProvider.get());
  }
}
