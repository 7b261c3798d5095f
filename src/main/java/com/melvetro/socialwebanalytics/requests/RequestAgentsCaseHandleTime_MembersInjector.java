/*
 * Injects the repository into RequestAgentsCaseHandleTime. injectMembers obtains a DashboardRepo
 * from the provider and passes it to injectRepo, which assigns the protected field directly. Both
 * classes are in one package, which is what makes that assignment possible.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsCaseHandleTime_MembersInjector
    implements MembersInjector<RequestAgentsCaseHandleTime> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsCaseHandleTime_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  /**
   * A static factory that wraps the constructor.
   */
  public static MembersInjector<RequestAgentsCaseHandleTime> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsCaseHandleTime_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentsCaseHandleTime instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentsCaseHandleTime instance) {
    // A repo is obtained from the provider separately for each instance injected.
    injectRepo(instance, repoProvider.get());
  }
}
