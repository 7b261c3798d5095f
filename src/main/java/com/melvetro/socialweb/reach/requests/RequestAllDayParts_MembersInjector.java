/*
 * Fills the repo and bus fields of a RequestAllDayParts using Dagger's MembersInjector contract.
 * Each injectMembers call takes one value from each Provider and hands it to the matching static
 * setter, repo first and bus second. The static setters can also be called on their own to set a
 * single field.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAllDayParts_MembersInjector implements MembersInjector<RequestAllDayParts> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestAllDayParts_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestAllDayParts> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestAllDayParts_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAllDayParts instance) {
    // get() runs on every injectMembers call, so each instance receives whatever the provider
    // returns at that moment.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestAllDayParts instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestAllDayParts instance, Bus bus) {
    instance.bus = bus;
  }
}
