/*
 * Dagger members injector that sets a RequestAddAssetToCampaign's repo and bus from providers.
 * injectMembers reads each provider once per call, repo first, then bus. The static helpers inject
 * one field each by direct assignment, which works because the fields are protected and this class
 * shares their package.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAddAssetToCampaign_MembersInjector implements MembersInjector<RequestAddAssetToCampaign> {
  private final Provider<ScheduledPostsRepo> repoProvider;
  private final Provider<Bus> busProvider;

  public RequestAddAssetToCampaign_MembersInjector(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestAddAssetToCampaign> create(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    return new RequestAddAssetToCampaign_MembersInjector(repoProvider, busProvider);
  }

  /**
   * Each call queries the providers again, so sharing follows their scope.
   */
  @Override
  public void injectMembers(RequestAddAssetToCampaign instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestAddAssetToCampaign instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestAddAssetToCampaign instance, Bus bus) {
    instance.bus = bus;
  }
}
