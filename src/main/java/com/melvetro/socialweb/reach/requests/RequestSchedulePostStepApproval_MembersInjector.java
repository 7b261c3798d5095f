/*
 * Gives RequestSchedulePostStepApproval its scheduled-posts repository and event bus by calling
 * get() on providers captured when the injector was built. injectMembers fills the repository
 * first and the bus second each time it runs. The static injectRepo and injectBus methods each
 * write one field, which lets a caller inject a value it already holds without going through a
 * provider.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestSchedulePostStepApproval_MembersInjector implements MembersInjector<RequestSchedulePostStepApproval> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestSchedulePostStepApproval_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestSchedulePostStepApproval> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestSchedulePostStepApproval_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestSchedulePostStepApproval instance) {  
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestSchedulePostStepApproval instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectRepo(RequestSchedulePostStepApproval instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

}
