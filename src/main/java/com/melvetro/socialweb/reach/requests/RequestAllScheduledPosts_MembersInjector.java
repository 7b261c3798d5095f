/*
 * Sets the three @Inject fields of a RequestAllScheduledPosts (repo, userRepo and bus) through
 * Dagger's MembersInjector contract. injectMembers draws one value from each Provider and passes
 * it to the matching static setter in that order. Each setter writes a single field directly and
 * can also be used alone.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestAllScheduledPosts_MembersInjector implements MembersInjector<RequestAllScheduledPosts> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  /**
   * The third provider, which this injector has in addition to the repo and bus providers used by
   * the other request injectors.
   */
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestAllScheduledPosts_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<UserRepo> userRepoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.userRepoProvider = userRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestAllScheduledPosts> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<UserRepo> userRepoProvider,
      Provider<Bus> busProvider) {
    return new RequestAllScheduledPosts_MembersInjector(repoProvider, userRepoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestAllScheduledPosts instance) {
    // Each get() runs on every injectMembers call, so a new instance receives whatever the
    // providers return at that time.
    injectRepo(instance, repoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(RequestAllScheduledPosts instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectUserRepo(RequestAllScheduledPosts instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectBus(RequestAllScheduledPosts instance, Bus bus) {
    instance.bus = bus;
  }
}
