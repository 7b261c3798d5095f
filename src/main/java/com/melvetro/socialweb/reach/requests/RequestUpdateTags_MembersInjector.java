/*
 * Fills the repo and bus fields of a RequestUpdateTags from two providers; injectMembers takes one
 * value from each provider per call and assigns it through the static setters, which can also set
 * one field alone.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestUpdateTags_MembersInjector implements MembersInjector<RequestUpdateTags> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestUpdateTags_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestUpdateTags> create(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    return new RequestUpdateTags_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestUpdateTags instance) {
    // If the repo provider throws, the bus field stays unset, since assignment follows this order.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestUpdateTags instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestUpdateTags instance, Bus bus) {
    instance.bus = bus;
  }
}
