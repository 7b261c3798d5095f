/*
 * Supplies RequestSchedPostBodyUpdate with its scheduled-posts repository and event bus, both
 * taken from providers given at construction. injectMembers reads the repository provider first
 * and the bus provider second on every call. The static injectRepo and injectBus helpers set one
 * field each for callers that already hold the value.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSchedPostBodyUpdate_MembersInjector implements MembersInjector<RequestSchedPostBodyUpdate> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestSchedPostBodyUpdate_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestSchedPostBodyUpdate> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestSchedPostBodyUpdate_MembersInjector(repoProvider, busProvider);
  }

  /**
   * Both fields are read in makeRequest and its callbacks, so injection must finish before the
   * request starts.
   */
  @Override
  public void injectMembers(RequestSchedPostBodyUpdate instance) {  
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestSchedPostBodyUpdate instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestSchedPostBodyUpdate instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

}
