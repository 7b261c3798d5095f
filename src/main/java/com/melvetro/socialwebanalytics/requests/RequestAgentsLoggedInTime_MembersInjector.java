/*
 * Provides the repository to RequestAgentsLoggedInTime. injectMembers takes a DashboardRepo from
 * the provider and passes it to injectRepo, which writes the protected field directly. That works
 * because the two classes are in the same package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsLoggedInTime_MembersInjector
    implements MembersInjector<RequestAgentsLoggedInTime> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsLoggedInTime_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  /**
   * A static factory that does the same job as the constructor.
   */
  public static MembersInjector<RequestAgentsLoggedInTime> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsLoggedInTime_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentsLoggedInTime instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentsLoggedInTime instance) {
    // The provider is asked for a repo once per instance injected, so sharing depends on how it is
    // bound.
    injectRepo(instance, repoProvider.get());
  }
}
