/*
 * Sets the three @Inject fields of CarouselFragment. injectMembers takes one value from each
 * stored provider per call, in the order posts repository, Picasso, links repository. The static
 * inject methods each set a single field from a value the caller already has.
 */
package com.melvetro.socialweb.reach;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostLinksRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class CarouselFragment_MembersInjector implements MembersInjector<CarouselFragment> {
  /**
   * The providers are kept and queried on every injectMembers call, so whether two fragments share
   * an instance depends on the binding behind each provider.
   */
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<ScheduledPostLinksRepo> carouselRepoProvider;

  public CarouselFragment_MembersInjector(
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<ScheduledPostLinksRepo> carouselRepoProvider) {
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.picassoProvider = picassoProvider;
    this.carouselRepoProvider = carouselRepoProvider;
  }

  @Override
  public void injectMembers(CarouselFragment instance) {
    instance.scheduledPostsRepo = scheduledPostsRepoProvider.get();
    instance.picasso = picassoProvider.get();
    instance.carouselRepo = carouselRepoProvider.get();
  }

  /**
   * Takes the providers in the same order as the constructor; the two repository providers have
   * different generic types, so passing them in the wrong order would not compile.
   */
  public static MembersInjector<CarouselFragment> create(
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<ScheduledPostLinksRepo> carouselRepoProvider) {
    return new CarouselFragment_MembersInjector(
        scheduledPostsRepoProvider, picassoProvider, carouselRepoProvider);
  }

  public static void injectScheduledPostsRepo(CarouselFragment instance,
      ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectPicasso(CarouselFragment instance,
      Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectCarouselRepo(CarouselFragment instance,
      ScheduledPostLinksRepo carouselRepo) {
    instance.carouselRepo = carouselRepo;
  }
}
