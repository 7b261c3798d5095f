/*
 * Sets the repo field of a RequestOpenConversationDetails from a Provider<DashboardRepo>.
 * injectMembers asks the provider for a DashboardRepo on each call and passes it to injectRepo.
 * injectRepo writes the protected field directly, which only code in the same package can do.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.melvetro.socialwebanalytics.repo.DashboardRepo;

import javax.inject.Provider;

public final class RequestOpenConversationDetails_MembersInjector implements MembersInjector<RequestOpenConversationDetails> {
  private final Provider<DashboardRepo> repoProvider;

  public RequestOpenConversationDetails_MembersInjector(Provider<DashboardRepo> repoProvider) {
    this.repoProvider = repoProvider;
  }

  public static MembersInjector<RequestOpenConversationDetails> create(Provider<DashboardRepo> repoProvider) {
    return new RequestOpenConversationDetails_MembersInjector(repoProvider);
  }

  @Override
  public void injectMembers(RequestOpenConversationDetails instance) {
    injectRepo(instance, repoProvider.get());
  }

  public static void injectRepo(RequestOpenConversationDetails instance, DashboardRepo repo) {
    instance.repo = repo;
  }
}
