package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Sets the repository and event bus fields of a RequestAllAssets from two Dagger providers. The
 * constructor and create only keep the providers. injectMembers calls get() once on each provider
 * and hands the values to the static setters.
 */
public final class RequestAllAssets_MembersInjector implements MembersInjector<RequestAllAssets> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestAllAssets_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestAllAssets> create(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    // Does the same as the constructor; no provider is read here.
    return new RequestAllAssets_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAllAssets instance) {
    // The repository is set first and the bus second.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestAllAssets instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestAllAssets instance,
      ScheduledPostsRepo repo) {
    instance.repo = repo;
  }
}
