/*
 * Fills the two injected fields of a RequestPostActivity, its scheduled-posts repository and its
 * event bus, from providers held since construction. injectMembers pulls a value from each
 * provider on every call, so what the activity gets depends on how each provider is scoped. The
 * static helpers let other code set a single field directly.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestPostActivity_MembersInjector implements MembersInjector<RequestPostActivity> {
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Bus> busProvider;

  /**
   * Providers are only stored here; nothing is fetched from them until injectMembers runs.
   */
  public RequestPostActivity_MembersInjector(Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<Bus> busProvider) {  
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestPostActivity> create(Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<Bus> busProvider) {  
      return new RequestPostActivity_MembersInjector(scheduledPostsRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestPostActivity instance) {  
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestPostActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectScheduledPostsRepo(RequestPostActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

}
