/*
 * Fills the repo and bus fields of a RequestUpdateApprovalFlow from two providers: injectMembers
 * takes one value from each and assigns it through the static setters, which can also set a single
 * field directly.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestUpdateApprovalFlow_MembersInjector implements MembersInjector<RequestUpdateApprovalFlow> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestUpdateApprovalFlow_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestUpdateApprovalFlow> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestUpdateApprovalFlow_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestUpdateApprovalFlow instance) {
    // Each injection makes a fresh get call, so every request object receives whatever its
    // provider returns at that moment, not a value cached here.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestUpdateApprovalFlow instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestUpdateApprovalFlow instance, Bus bus) {
    instance.bus = bus;
  }
}
