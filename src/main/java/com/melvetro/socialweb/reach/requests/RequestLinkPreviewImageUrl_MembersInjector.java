/*
 * Dagger members injector for RequestLinkPreviewImageUrl: each injectMembers call takes one
 * ScheduledPostsRepo and one Bus from its providers and writes them into the instance's fields.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestLinkPreviewImageUrl_MembersInjector implements MembersInjector<RequestLinkPreviewImageUrl> {
  private final Provider<ScheduledPostsRepo> repoProvider;

  private final Provider<Bus> busProvider;

  public RequestLinkPreviewImageUrl_MembersInjector(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    this.repoProvider = repoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestLinkPreviewImageUrl> create(Provider<ScheduledPostsRepo> repoProvider, Provider<Bus> busProvider) {
    return new RequestLinkPreviewImageUrl_MembersInjector(repoProvider, busProvider);
  }

  @Override
  public void injectMembers(RequestLinkPreviewImageUrl instance) {
    injectRepo(instance, repoProvider.get());
    injectBus(instance, busProvider.get());
  }

  /**
   * The static setters assign a given value straight to the field, so a caller can set one
   * dependency without going through a provider.
   */
  public static void injectRepo(RequestLinkPreviewImageUrl instance, ScheduledPostsRepo repo) {
    instance.repo = repo;
  }

  public static void injectBus(RequestLinkPreviewImageUrl instance, Bus bus) {
    instance.bus = bus;
  }
}
