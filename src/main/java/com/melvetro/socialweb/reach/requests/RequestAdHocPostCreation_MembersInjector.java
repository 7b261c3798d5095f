/*
 * Dagger members injector that sets a RequestAdHocPostCreation's repo, user repo and bus from
 * providers. injectMembers takes one value from each provider per call, in the order repo, user
 * repo, bus. The static helpers let a single field be injected alone. Assignment is direct because
 * the target fields are protected and in this package.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAdHocPostCreation_MembersInjector implements MembersInjector<RequestAdHocPostCreation> {
  private final Provider<ScheduledPostsRepo> repoProvider;
  private final Provider<UserRepo> userRepoProvider;
  private final Provider<Bus> busProvider;

  public RequestAdHocPostCreation_MembersInjector(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestAdHocPostCreation> create(
      Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    return new RequestAdHocPostCreation_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  /**
   * Providers are queried on every call, so sharing of instances follows their scope.
   */
  @Override
  public void injectMembers(RequestAdHocPostCreation instance) {
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Sets the field directly, with no null check.
   */
  public static void injectRepo(RequestAdHocPostCreation instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestAdHocPostCreation instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestAdHocPostCreation instance, Bus bus) {
    instance.bus = bus;
  }
}
