/*
 * Fills the three injected fields of a RequestAllCampaigns from Dagger providers: the
 * scheduled-posts repository, the user repository and the event bus. The constructor and create
 * only store the providers. injectMembers calls get() on each one, in the order repo, user repo,
 * bus, and passes the values to the static setters. The setters assign the protected fields
 * directly.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAllCampaigns_MembersInjector implements MembersInjector<RequestAllCampaigns> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestAllCampaigns_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestAllCampaigns> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    // Does the same as the constructor; no provider is read here.
    return new RequestAllCampaigns_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAllCampaigns instance) {
    // Each injection reads each provider once, so a provider that hands out a new object each time
    // gives each instance its own.
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestAllCampaigns instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestAllCampaigns instance,
      ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestAllCampaigns instance,
      UserRepo userRepo) {
    instance.userRepo = userRepo;
  }
}
