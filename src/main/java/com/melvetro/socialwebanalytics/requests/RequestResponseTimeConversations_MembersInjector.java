/*
 * Sets the repo field of a RequestResponseTimeConversations from a Provider<DashboardRepo>.
 * injectMembers requests a DashboardRepo from the provider on each call and hands it to the static
 * injectRepo. injectRepo assigns the protected field directly, which is allowed because both
 * classes sit in the same package.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestResponseTimeConversations_MembersInjector implements MembersInjector<RequestResponseTimeConversations> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestResponseTimeConversations_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestResponseTimeConversations> create(
      Provider<DashboardRepo> repoProvider) {
    return new RequestResponseTimeConversations_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestResponseTimeConversations instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestResponseTimeConversations instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
