/*
 * Sets the repo field on RequestIncomingConversationsDetails from a Provider, taking a value from
 * it each time injectMembers runs. The static injectRepo writes the field directly, which works
 * because repo is protected and both classes share a package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestIncomingConversationsDetails_MembersInjector implements MembersInjector<RequestIncomingConversationsDetails> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestIncomingConversationsDetails_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestIncomingConversationsDetails> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestIncomingConversationsDetails_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestIncomingConversationsDetails instance) {
    // Which DashboardRepo comes back, shared or new, depends on how the provider is bound.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestIncomingConversationsDetails instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
