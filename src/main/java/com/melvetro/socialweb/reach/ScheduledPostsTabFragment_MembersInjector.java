/*
 * Fills the four @Inject fields of ScheduledPostsTabFragment for Dagger. create stores one
 * Provider per dependency. injectMembers asks each provider for a value in a fixed order (user
 * repo, posts repo, bus, publishing status repo) and assigns it through the matching static inject
 * method. Those static methods can also set a single field directly. They work because the
 * fragment's fields are protected and this class is in the same package.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.PublishingStatusRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ScheduledPostsTabFragment_MembersInjector
    implements MembersInjector<ScheduledPostsTabFragment> {
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<PublishingStatusRepo> publishingStatusRepoProvider;

  public ScheduledPostsTabFragment_MembersInjector(Provider<UserRepo> userRepoProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<Bus> busProvider,
      Provider<PublishingStatusRepo> publishingStatusRepoProvider) {
    this.userRepoProvider = userRepoProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.busProvider = busProvider;
    this.publishingStatusRepoProvider = publishingStatusRepoProvider;
  }

  public static MembersInjector<ScheduledPostsTabFragment> create(
      Provider<UserRepo> userRepoProvider, Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider, Provider<PublishingStatusRepo> publishingStatusRepoProvider) {
    return new ScheduledPostsTabFragment_MembersInjector(userRepoProvider, scheduledPostsRepoProvider, busProvider, publishingStatusRepoProvider);
  }

  /**
   * Calls get on every provider each time, so a provider that is not scoped can give each fragment
   * instance its own new object.
   */
  @Override
  public void injectMembers(ScheduledPostsTabFragment instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectPublishingStatusRepo(instance, publishingStatusRepoProvider.get());
  }

  public static void injectUserRepo(ScheduledPostsTabFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectScheduledPostsRepo(ScheduledPostsTabFragment instance,
      ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectBus(ScheduledPostsTabFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPublishingStatusRepo(ScheduledPostsTabFragment instance,
      PublishingStatusRepo publishingStatusRepo) {
    instance.publishingStatusRepo = publishingStatusRepo;
  }
}
