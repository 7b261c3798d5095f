/*
 * Dagger members injector for RequestMarkAsPosted. Each injectMembers call takes one value from
 * each of three providers, ScheduledPostsRepo, UserRepo and Bus, in that order, and writes them
 * into the instance's fields. The static inject methods assign a given value straight to its
 * field, so a caller can set a single dependency without any provider.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestMarkAsPosted_MembersInjector implements MembersInjector<RequestMarkAsPosted> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestMarkAsPosted_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestMarkAsPosted> create(Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    return new RequestMarkAsPosted_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestMarkAsPosted instance) {
    // Each provider is asked once per injection, and each assignment touches only its own field.
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestMarkAsPosted instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestMarkAsPosted instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestMarkAsPosted instance, Bus bus) {
    instance.bus = bus;
  }
}
