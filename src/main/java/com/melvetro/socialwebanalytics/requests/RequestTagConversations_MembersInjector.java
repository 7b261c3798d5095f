/*
 * Fills the repo field of a RequestTagConversations instance from a Provider of DashboardRepo.
 * injectMembers asks the provider for a repo on every call and writes it through injectRepo.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestTagConversations_MembersInjector implements MembersInjector<RequestTagConversations> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestTagConversations_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestTagConversations> create(Provider<DashboardRepo> repoProvider) {
    return new RequestTagConversations_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestTagConversations instance) {
    injectRepo(instance, repoProvider.get());
  }

  /**
   * Assigns the field directly, which compiles only while repo stays non-private and reachable
   * from this package.
   */
  public static void injectRepo(RequestTagConversations instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
