/*
 * Sets the repository and event bus fields of a RequestAddChannel from two Dagger providers. The
 * constructor and create only keep the providers. injectMembers calls get() once on each provider
 * and hands the values to the static setters, which can also be called on their own to set one
 * field.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAddChannel_MembersInjector implements MembersInjector<RequestAddChannel> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestAddChannel_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  /**
   * Does the same as the constructor. No provider is read until injectMembers runs.
   */
  public static MembersInjector<RequestAddChannel> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestAddChannel_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAddChannel instance) {
    // The repository is set first and the bus second.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestAddChannel instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestAddChannel instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
