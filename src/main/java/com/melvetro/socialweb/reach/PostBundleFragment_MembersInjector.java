/*
 * Dagger members injector for PostBundleFragment. It holds one provider each for the repository,
 * Picasso and the event bus, and injectMembers takes a value from each provider and assigns it
 * directly to the fragment's protected field. The static inject methods set one field at a time,
 * and because they assign fields directly, this class must share the fragment's package.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class PostBundleFragment_MembersInjector implements MembersInjector<PostBundleFragment> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<Bus> busProvider;

  public PostBundleFragment_MembersInjector(Provider<ScheduledPostsRepo> repoProvider,
      Provider<Picasso> picassoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.picassoProvider = picassoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<PostBundleFragment> create(
      Provider<ScheduledPostsRepo> repoProvider, Provider<Picasso> picassoProvider,
      Provider<Bus> busProvider) {
    return new PostBundleFragment_MembersInjector(repoProvider, picassoProvider, busProvider);
  }

  @Override
  public void injectMembers(PostBundleFragment instance) {
    // get is called on every injection, so whether fragments share these instances is decided by
    // the providers.
    injectRepo(instance, repoProvider.get());
    injectPicasso(instance, picassoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectRepo(PostBundleFragment instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectPicasso(PostBundleFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBus(PostBundleFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
