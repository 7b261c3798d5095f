/*
 * Fills the repo and bus fields of a RequestUpdateSchedulingType: the constructor or create stores
 * one provider per field, and injectMembers takes a value from each and assigns it through the
 * static setters.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestUpdateSchedulingType_MembersInjector implements MembersInjector<RequestUpdateSchedulingType> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestUpdateSchedulingType_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestUpdateSchedulingType> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestUpdateSchedulingType_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestUpdateSchedulingType instance) {
    // The repo is set before the bus, and both are read from their providers on every call, so
    // nothing is cached between injections.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestUpdateSchedulingType instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestUpdateSchedulingType instance, Bus bus) {
    instance.bus = bus;
  }
}
