/*
 * Dagger MembersInjector for RequestClaimToEditPost. It fills the protected repo, userRepo and bus
 * fields either from three Providers given at construction, or one field at a time through the
 * static inject methods.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestClaimToEditPost_MembersInjector implements MembersInjector<RequestClaimToEditPost> {
  private final Provider<ScheduledPostsRepo> repoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<Bus> busProvider;

  public RequestClaimToEditPost_MembersInjector(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider
  ) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestClaimToEditPost> create(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider
  ) {
      return new RequestClaimToEditPost_MembersInjector(
          repoProvider, userRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestClaimToEditPost instance) {
    // Each provider is asked once per call, in the order repo, userRepo, bus, and the results go
    // straight into the instance's fields.
    instance.repo = repoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.bus = busProvider.get();
  }

  /**
   * The static injectors set a single field from a value the caller already holds, with no
   * provider involved and the other fields left as they are.
   */
  public static void injectRepo(RequestClaimToEditPost instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestClaimToEditPost instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestClaimToEditPost instance, Bus bus) {
    instance.bus = bus;
  }
}
