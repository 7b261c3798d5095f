package com.melvetro.socialwebanalytics.requests;

import be.a_2;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

/**
 * Fills the repo field of a CSAT summary request. Each injectMembers call takes a new value from
 * the provider, which decides any sharing between requests.
 */
public final class RequestAgentsCSATSummary_MembersInjector
    implements a_2<RequestAgentsCSATSummary> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsCSATSummary_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static a_2<RequestAgentsCSATSummary> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsCSATSummary_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentsCSATSummary instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentsCSATSummary instance) {
    injectRepo(instance, repoProvider.get());
  }
}
