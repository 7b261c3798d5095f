/*
 * Fills the two @Inject fields of RequestScheduledPostInstanceUpdate, repo and bus, from Providers
 * kept since construction. injectMembers calls one static setter per field, repo first. Each
 * setter assigns the protected field directly, which works because both classes share a package.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestScheduledPostInstanceUpdate_MembersInjector
    implements MembersInjector<RequestScheduledPostInstanceUpdate> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestScheduledPostInstanceUpdate_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestScheduledPostInstanceUpdate instance) {  
    // Each get() asks the provider anew, so whether instances are shared depends on how the
    // binding is scoped.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static MembersInjector<RequestScheduledPostInstanceUpdate> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {  
      return new RequestScheduledPostInstanceUpdate_MembersInjector(repoProvider, busProvider);
  }

  public static void injectRepo(RequestScheduledPostInstanceUpdate instance, ScheduledPostsRepo repo) {  
    instance.repo = repo;
  }

  public static void injectBus(RequestScheduledPostInstanceUpdate instance, Bus bus) {  
    instance.bus = bus;
  }

}
