/*
 * Sets the repo field of a RequestOpenConversationsGraph from a Provider<DashboardRepo>. Each
 * injectMembers call asks the provider for a DashboardRepo and passes it to the static injectRepo.
 * injectRepo assigns the protected field directly, which works because both classes share a
 * package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestOpenConversationsGraph_MembersInjector implements MembersInjector<RequestOpenConversationsGraph> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestOpenConversationsGraph_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestOpenConversationsGraph> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestOpenConversationsGraph_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestOpenConversationsGraph instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestOpenConversationsGraph instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
