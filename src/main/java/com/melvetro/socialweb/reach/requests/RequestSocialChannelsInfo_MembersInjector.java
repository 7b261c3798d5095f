/*
 * Fills the three injected fields of a RequestSocialChannelsInfo. Each injector holds one provider
 * per field. injectMembers asks every provider for a value and assigns it through the matching
 * static setter, and those setters can also be called on their own to set a single field.
 * Providers are queried on each injectMembers call, so whether objects are shared between requests
 * depends on the providers.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSocialChannelsInfo_MembersInjector implements MembersInjector<RequestSocialChannelsInfo> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestSocialChannelsInfo_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestSocialChannelsInfo> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    return new RequestSocialChannelsInfo_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestSocialChannelsInfo instance) {
    // Fields are set in the order repo, user repo, bus; a provider that throws leaves the fields
    // after it unset.
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestSocialChannelsInfo instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestSocialChannelsInfo instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestSocialChannelsInfo instance, Bus bus) {
    instance.bus = bus;
  }
}
