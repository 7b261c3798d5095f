/*
 * Sets the repository and bus fields of a RequestResetToNeedsContent from two providers passed to
 * the constructor or to the static create factory. Each injectMembers call fetches values from
 * both providers, repository first. The static helpers assign a single field without touching the
 * providers.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestResetToNeedsContent_MembersInjector implements MembersInjector<RequestResetToNeedsContent> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestResetToNeedsContent_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  /**
   * Equivalent to calling the constructor and adds no checks, so a null provider only fails later,
   * when injectMembers calls get() on it.
   */
  public static MembersInjector<RequestResetToNeedsContent> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestResetToNeedsContent_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestResetToNeedsContent instance) {  
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestResetToNeedsContent instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestResetToNeedsContent instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

}
