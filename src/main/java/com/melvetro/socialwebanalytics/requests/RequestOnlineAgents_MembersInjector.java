/*
 * Assigns the repo field of RequestOnlineAgents from a Provider on each injectMembers call. The
 * static injectRepo works because repo is protected and both classes share a package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestOnlineAgents_MembersInjector implements MembersInjector<RequestOnlineAgents> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestOnlineAgents_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestOnlineAgents> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestOnlineAgents_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestOnlineAgents instance) {
    // Whether this repo is shared depends on the provider's scope.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestOnlineAgents instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
