/*
 * Assigns the repo field of RequestMessagingConversationsData from a Provider whenever
 * injectMembers is called. The static injectRepo can write it directly because repo is protected
 * and both classes are in the same package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestMessagingConversationsData_MembersInjector implements MembersInjector<RequestMessagingConversationsData> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestMessagingConversationsData_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestMessagingConversationsData> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestMessagingConversationsData_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestMessagingConversationsData instance) {
    // A value is taken from the provider on each call; its binding scope decides whether repos are
    // shared.
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestMessagingConversationsData instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
