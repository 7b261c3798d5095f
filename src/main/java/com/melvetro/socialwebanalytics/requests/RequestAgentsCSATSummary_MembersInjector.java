/*
 * Supplies the repository to RequestAgentsCSATSummary. injectMembers pulls a DashboardRepo from
 * the provider and hands it to injectRepo. injectRepo writes the protected field, which is
 * reachable because the two classes share a package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsCSATSummary_MembersInjector
    implements MembersInjector<RequestAgentsCSATSummary> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsCSATSummary_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  /**
   * A static factory that is equivalent to calling the constructor.
   */
  public static MembersInjector<RequestAgentsCSATSummary> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsCSATSummary_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentsCSATSummary instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentsCSATSummary instance) {
    // The provider's get() is called once per injected instance.
    injectRepo(instance, repoProvider.get());
  }
}
