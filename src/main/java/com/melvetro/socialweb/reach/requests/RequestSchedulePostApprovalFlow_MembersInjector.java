/*
 * Injects the scheduled-posts repository and the event bus into RequestSchedulePostApprovalFlow,
 * using providers stored at construction. Every injectMembers call requests a value from each
 * provider, repository before bus, while the static helpers assign a single field directly. The
 * instance's makeRequest needs both fields set, since it reads the repository and its failure path
 * posts on the bus.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSchedulePostApprovalFlow_MembersInjector implements MembersInjector<RequestSchedulePostApprovalFlow> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestSchedulePostApprovalFlow_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestSchedulePostApprovalFlow> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestSchedulePostApprovalFlow_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestSchedulePostApprovalFlow instance) {  
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestSchedulePostApprovalFlow instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestSchedulePostApprovalFlow instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

}
