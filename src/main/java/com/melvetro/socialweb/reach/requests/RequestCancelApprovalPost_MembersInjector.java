/*
 * Sets repo and bus on a RequestCancelApprovalPost through Dagger's MembersInjector contract.
 * injectMembers draws a value from each Provider on every call and hands it to the matching static
 * setter, repo then bus. The setters write the protected fields directly and can also be used
 * alone.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestCancelApprovalPost_MembersInjector implements MembersInjector<RequestCancelApprovalPost> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestCancelApprovalPost_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestCancelApprovalPost> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestCancelApprovalPost_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestCancelApprovalPost instance) {
    // A new get() on each call means every injected request receives whatever the provider returns
    // at that moment.
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestCancelApprovalPost instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestCancelApprovalPost instance, Bus bus) {
    instance.bus = bus;
  }
}
