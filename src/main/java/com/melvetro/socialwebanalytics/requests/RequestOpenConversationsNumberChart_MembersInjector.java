/*
 * Sets the repo field of a RequestOpenConversationsNumberChart from a Provider<DashboardRepo>.
 * Every injectMembers call gets a DashboardRepo from the provider and passes it to the static
 * injectRepo. injectRepo writes straight into the protected field, which is visible here because
 * both classes are in one package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestOpenConversationsNumberChart_MembersInjector implements MembersInjector<RequestOpenConversationsNumberChart> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestOpenConversationsNumberChart_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestOpenConversationsNumberChart> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestOpenConversationsNumberChart_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestOpenConversationsNumberChart instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestOpenConversationsNumberChart instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
