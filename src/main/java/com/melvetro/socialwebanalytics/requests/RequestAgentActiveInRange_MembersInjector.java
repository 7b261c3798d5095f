/*
 * Fills the repository field of RequestAgentActiveInRange. injectMembers takes a DashboardRepo
 * from the provider and passes it to injectRepo, which assigns the protected field directly. That
 * direct assignment works because both classes live in the same package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentActiveInRange_MembersInjector
    implements MembersInjector<RequestAgentActiveInRange> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentActiveInRange_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  /**
   * A static factory that does the same thing as the constructor.
   */
  public static MembersInjector<RequestAgentActiveInRange> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentActiveInRange_MembersInjector(repoProvider);
  }

  public static void injectRepo(RequestAgentActiveInRange instance, DashboardRepo repo) {
    instance.repo = repo;
  }

  @Override
  public void injectMembers(RequestAgentActiveInRange instance) {
    // The provider is asked again for each instance injected, so whether instances share one repo
    // depends on how the provider is bound.
    injectRepo(instance, repoProvider.get());
  }
}
