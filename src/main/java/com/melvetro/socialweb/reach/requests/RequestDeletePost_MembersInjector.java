/*
 * Dagger MembersInjector for RequestDeletePost that fills its repo and bus fields. injectMembers
 * draws values from Providers, and the static methods take them directly.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestDeletePost_MembersInjector implements MembersInjector<RequestDeletePost> {
  private final Provider<ScheduledPostsRepo> repoProvider;
  private final Provider<Bus> busProvider;

  public RequestDeletePost_MembersInjector(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider
  ) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestDeletePost> create(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider
  ) {
      return new RequestDeletePost_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestDeletePost instance) {
    // Each call draws a fresh value from each provider, repo first and then bus.
    instance.repo = repoProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * Assigns the given repo directly, with no provider call and no change to the bus.
   */
  public static void injectRepo(RequestDeletePost instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  /**
   * Assigns the given bus directly, with no provider call and no change to the repo.
   */
  public static void injectBus(RequestDeletePost instance, Bus bus) {
    instance.bus = bus;
  }
}
