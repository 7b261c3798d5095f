/*
 * Sets repo and bus on RequestSendPost from two Providers stored since construction. injectMembers
 * calls get() on each and hands the result to a static setter that writes the field directly, repo
 * first, bus second. create returns a new injector over the same providers.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSendPost_MembersInjector
    implements MembersInjector<RequestSendPost> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestSendPost_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestSendPost instance) {  
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<RequestSendPost> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestSendPost_MembersInjector(repoProvider, busProvider);
  }

  public static void injectRepo(RequestSendPost instance, ScheduledPostsRepo repo) {  
    instance.repo = repo;
  }

  public static void injectBus(RequestSendPost instance, Bus bus) {  
    instance.bus = bus;
  }

}
