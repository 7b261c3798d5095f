/*
 * Dagger members injector for RequestMultiGetAssets: each injectMembers call takes one
 * ScheduledPostsRepo and one Bus from its providers and writes them into the instance's fields.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestMultiGetAssets_MembersInjector implements MembersInjector<RequestMultiGetAssets> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestMultiGetAssets_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestMultiGetAssets> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestMultiGetAssets_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestMultiGetAssets instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * Static setters assign the given value directly and can be used without any provider.
   */
  public static void injectRepo(RequestMultiGetAssets instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestMultiGetAssets instance, Bus bus) {
    instance.bus = bus;
  }
}
