/*
 * Sets repo and bus on RequestScheduledPostUpdate from two Providers kept since construction.
 * injectMembers takes one value from each provider and hands it to a static setter that assigns
 * the protected field directly, repo before bus. create wraps the same constructor.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestScheduledPostUpdate_MembersInjector
    implements MembersInjector<RequestScheduledPostUpdate> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestScheduledPostUpdate_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestScheduledPostUpdate instance) {  
    // Both fields must be set before makeRequest, which reads repo for the service and bus for
    // every outcome.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<RequestScheduledPostUpdate> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestScheduledPostUpdate_MembersInjector(repoProvider, busProvider);
  }

  public static void injectRepo(RequestScheduledPostUpdate instance, ScheduledPostsRepo repo) {  
    instance.repo = repo;
  }

  public static void injectBus(RequestScheduledPostUpdate instance, Bus bus) {  
    instance.bus = bus;
  }

}
