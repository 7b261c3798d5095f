/*
 * Dagger members injector that sets a RequestActionOnPost's repo, user repo and bus fields from
 * providers. injectMembers reads each provider once per call, in the order repo, user repo, bus.
 * The static inject methods let a single field be set alone. Plain assignment works because the
 * target fields are protected and this class shares their package.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestActionOnPost_MembersInjector implements MembersInjector<RequestActionOnPost> {
  private final Provider<ScheduledPostsRepo> repoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<Bus> busProvider;

  public RequestActionOnPost_MembersInjector(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestActionOnPost> create(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    return new RequestActionOnPost_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  /**
   * Each call asks every provider again, so whether instances are shared depends on how each
   * provider is scoped.
   */
  @Override
  public void injectMembers(RequestActionOnPost instance) {
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Writes the field directly, with no null check.
   */
  public static void injectRepo(RequestActionOnPost instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestActionOnPost instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestActionOnPost instance, Bus bus) {
    instance.bus = bus;
  }
}
