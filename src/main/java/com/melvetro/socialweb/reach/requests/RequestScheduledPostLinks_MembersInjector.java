/*
 * Injects RequestScheduledPostLinks with the scheduled-posts repo, the carousel links repo and the
 * bus. The three Providers are kept from construction. injectMembers reads each one and passes the
 * value to a static setter that writes the matching protected field, in the order
 * scheduledPostsRepo, carouselRepo, bus.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostLinksRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestScheduledPostLinks_MembersInjector
    implements MembersInjector<RequestScheduledPostLinks> {
  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<ScheduledPostLinksRepo> carouselRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestScheduledPostLinks_MembersInjector(Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<ScheduledPostLinksRepo> carouselRepoProvider, Provider<Bus> busProvider) {  
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.carouselRepoProvider = carouselRepoProvider;
    this.busProvider = busProvider;
  }

  @Override
  public void injectMembers(RequestScheduledPostLinks instance) {  
    // makeRequest needs scheduledPostsRepo to get the service and carouselRepo to store the
    // result, so both must be set before it runs. Each injection takes a fresh get() from every
    // provider.
    injectScheduledPostsRepo(instance, scheduledPostsRepoProvider.get());
    injectCarouselRepo(instance, carouselRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Returns a new injector over the same three providers; it holds no other state.
   */
  public static MembersInjector<RequestScheduledPostLinks> create(Provider<ScheduledPostsRepo> scheduledPostsRepoProvider, Provider<ScheduledPostLinksRepo> carouselRepoProvider, Provider<Bus> busProvider) {  
      return new RequestScheduledPostLinks_MembersInjector(scheduledPostsRepoProvider, carouselRepoProvider, busProvider);
  }

  public static void injectScheduledPostsRepo(RequestScheduledPostLinks instance, ScheduledPostsRepo scheduledPostsRepo) {  
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectCarouselRepo(RequestScheduledPostLinks instance, ScheduledPostLinksRepo carouselRepo) {  
    instance.carouselRepo = carouselRepo;
  }

  public static void injectBus(RequestScheduledPostLinks instance, Bus bus) {  
    instance.bus = bus;
  }

}
