/*
 * Dagger MembersInjector for RequestDeleteChannel. It sets the repo and bus fields from two
 * Providers, or sets a single field through a static method from a value supplied directly.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestDeleteChannel_MembersInjector implements MembersInjector<RequestDeleteChannel> {
  private final Provider<ScheduledPostsRepo> repoProvider;
  private final Provider<Bus> busProvider;

  public RequestDeleteChannel_MembersInjector(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider
  ) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestDeleteChannel> create(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider
  ) {
      return new RequestDeleteChannel_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestDeleteChannel instance) {
    // Fetches one repo and one bus from the providers on each call and assigns both.
    instance.repo = repoProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Sets only the repo, without a provider, and leaves the bus field untouched.
   */
  public static void injectRepo(RequestDeleteChannel instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  /**
   * Sets only the bus, without a provider, and leaves the repo field untouched.
   */
  public static void injectBus(RequestDeleteChannel instance, Bus bus) {
    instance.bus = bus;
  }
}
