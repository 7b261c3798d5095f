/*
 * Dagger members injector that sets the repo field of a RequestAgentsResponseHandleTime from a
 * DashboardRepo provider.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestAgentsResponseHandleTime_MembersInjector implements MembersInjector<RequestAgentsResponseHandleTime> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestAgentsResponseHandleTime_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestAgentsResponseHandleTime> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestAgentsResponseHandleTime_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestAgentsResponseHandleTime instance) {
    // Takes a repo from the provider for each injected instance; sharing across instances depends
    // on the provider's binding.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestAgentsResponseHandleTime instance, DashboardRepo repo) {
    // Writes the protected field directly, which is allowed because both classes live in the same
    // package.
    instance.repo = repo;
  }
}
