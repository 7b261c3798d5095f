/*
 * Dagger MembersInjector that fills the three package-visible @Inject fields of
 * ScheduledPostsFragment from their providers. injectMembers calls each provider once per call, in
 * repository, bus, Picasso order. It passes the results to static setters that write the fields
 * directly, and those setters can also be called alone with ready values.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class ScheduledPostsFragment_MembersInjector implements MembersInjector<ScheduledPostsFragment> {
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<Picasso> picassoProvider;

  public ScheduledPostsFragment_MembersInjector(
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider) {
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.busProvider = busProvider;
    this.picassoProvider = picassoProvider;
  }

  /**
   * Only stores the providers; none of them is called until injectMembers runs.
   */
  public static MembersInjector<ScheduledPostsFragment> create(
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Bus> busProvider,
      Provider<Picasso> picassoProvider) {
    return new ScheduledPostsFragment_MembersInjector(
        scheduledPostsRepoProvider, busProvider, picassoProvider);
  }

  /**
   * Each call takes a fresh get() from every provider, so whether instances are shared across
   * fragments depends on the providers.
   */
  @Override
  public void injectMembers(ScheduledPostsFragment instance) {
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectBus(instance, busProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectScheduledPostsRepo(ScheduledPostsFragment instance,
      ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectBus(ScheduledPostsFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPicasso(ScheduledPostsFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }
}
