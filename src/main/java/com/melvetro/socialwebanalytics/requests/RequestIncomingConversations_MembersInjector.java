/*
 * Fills the repo field of RequestIncomingConversations from a Provider each time injectMembers
 * runs. The static injectRepo can assign it directly because repo is protected and both classes
 * are in the same package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestIncomingConversations_MembersInjector implements MembersInjector<RequestIncomingConversations> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestIncomingConversations_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestIncomingConversations> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestIncomingConversations_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestIncomingConversations instance) {
    // Each call fetches from the provider, so the scope of its binding decides whether instances
    // share one repo.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestIncomingConversations instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
