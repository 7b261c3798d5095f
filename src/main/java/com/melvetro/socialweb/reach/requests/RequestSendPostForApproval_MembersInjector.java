/*
 * Sets repo and bus on RequestSendPostForApproval from two Providers kept since construction.
 * injectMembers reads each provider once and passes the value to a static setter that assigns the
 * protected field, repo before bus. The flow, uuid and event class are not touched here; they come
 * from the constructor.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSendPostForApproval_MembersInjector
    implements MembersInjector<RequestSendPostForApproval> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestSendPostForApproval_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestSendPostForApproval instance) {  
    // Both must be present before makeRequest, which reads repo for the service and bus to post
    // every outcome.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<RequestSendPostForApproval> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestSendPostForApproval_MembersInjector(repoProvider, busProvider);
  }

  public static void injectRepo(RequestSendPostForApproval instance, ScheduledPostsRepo repo) {  
    instance.repo = repo;
  }

  public static void injectBus(RequestSendPostForApproval instance, Bus bus) {  
    instance.bus = bus;
  }

}
