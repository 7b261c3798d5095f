/*
 * Sets the repo and bus fields of a RequestAllMentions, the two @Inject fields that class reads in
 * makeRequest and handleFailure. injectMembers asks each Provider for a value and passes it to the
 * static setter for that field, repo before bus.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAllMentions_MembersInjector implements MembersInjector<RequestAllMentions> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestAllMentions_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  /**
   * Static factory with the same effect as the constructor, returned as the MembersInjector
   * interface.
   */
  public static MembersInjector<RequestAllMentions> create(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Bus> busProvider) {
    return new RequestAllMentions_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAllMentions instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestAllMentions instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestAllMentions instance, Bus bus) {
    instance.bus = bus;
  }
}
