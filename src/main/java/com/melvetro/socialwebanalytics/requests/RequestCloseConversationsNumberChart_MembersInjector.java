/*
 * Dagger members injector that sets the repo field of a RequestCloseConversationsNumberChart from
 * a DashboardRepo provider.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestCloseConversationsNumberChart_MembersInjector implements MembersInjector<RequestCloseConversationsNumberChart> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestCloseConversationsNumberChart_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestCloseConversationsNumberChart> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestCloseConversationsNumberChart_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestCloseConversationsNumberChart instance) {
    // Pulls one repo from the provider per injection; whether that is the same repo every time
    // depends on the provider's binding.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestCloseConversationsNumberChart instance, DashboardRepo repo) {
    // The protected field can be assigned here because the injector and the request class are in
    // the same package.
    instance.repo = repo;
  }
}
