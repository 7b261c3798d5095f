/*
 * Sets the repo and bus fields of RequestScheduledPost from two Providers held since construction.
 * injectMembers draws one value from each and passes it to a static setter that writes the field
 * directly, repo first. create returns a new injector over the same providers.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestScheduledPost_MembersInjector
    implements MembersInjector<RequestScheduledPost> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestScheduledPost_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestScheduledPost instance) {  
    // Every call draws anew from the providers, so two injected instances may get the same or
    // different objects, depending on scope.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<RequestScheduledPost> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestScheduledPost_MembersInjector(repoProvider, busProvider);
  }

  public static void injectRepo(RequestScheduledPost instance, ScheduledPostsRepo repo) {  
    instance.repo = repo;
  }

  public static void injectBus(RequestScheduledPost instance, Bus bus) {  
    instance.bus = bus;
  }

}
