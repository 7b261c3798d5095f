/*
 * Dagger MembersInjector that fills the three @Inject fields of RequestUserVerification from
 * providers. injectMembers calls get() on each provider once per call, so the providers' scoping
 * decides whether instances are shared between requests. The static inject methods let the
 * component set one field at a time. Direct field writes work because the fields are protected and
 * this class is in the same package.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestUserVerification_MembersInjector
    implements MembersInjector<RequestUserVerification> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestUserVerification_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestUserVerification> create(Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    return new RequestUserVerification_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestUserVerification instance) {
    // Order is repo, userRepo, bus; each step is a plain assignment, so no step depends on an
    // earlier one.
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestUserVerification instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestUserVerification instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestUserVerification instance, Bus bus) {
    instance.bus = bus;
  }
}
