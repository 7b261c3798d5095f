/*
 * Assigns the publishing-status repository and the event bus to a RequestPublishingStatus
 * instance, pulling each from a Provider given at construction. The repository field is set before
 * the bus. The two static helpers write one field each, so callers that already hold a value can
 * skip the providers.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.repo.PublishingStatusRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestPublishingStatus_MembersInjector implements MembersInjector<RequestPublishingStatus> {
  private final Provider<PublishingStatusRepo> publishingStatusRepoProvider;

  private final Provider<Bus> busProvider;

  public RequestPublishingStatus_MembersInjector(Provider<PublishingStatusRepo> publishingStatusRepoProvider, Provider<Bus> busProvider) {  
    this.publishingStatusRepoProvider = publishingStatusRepoProvider;
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestPublishingStatus> create(Provider<PublishingStatusRepo> publishingStatusRepoProvider, Provider<Bus> busProvider) {  
      return new RequestPublishingStatus_MembersInjector(publishingStatusRepoProvider, busProvider);
  }

  /**
   * Calls get() on both providers on each invocation, so injecting the same instance twice
   * overwrites both fields with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(RequestPublishingStatus instance) {  
    injectPublishingStatusRepo(instance, publishingStatusRepoProvider.get());
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestPublishingStatus instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectPublishingStatusRepo(RequestPublishingStatus instance, PublishingStatusRepo publishingStatusRepo) {
    instance.publishingStatusRepo = publishingStatusRepo;
  }

}
