/*
 * Fills the bus field of a RequestErrorHandling instance. injectMembers takes one Bus from the
 * provider per call and hands it to the static injectBus, which writes the protected field
 * directly.
 */
package com.melvetro.socialwebanalytics.requests;

import dagger.MembersInjector;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestErrorHandling_MembersInjector implements MembersInjector<RequestErrorHandling> {
  private final Provider<Bus> busProvider;

  public RequestErrorHandling_MembersInjector(Provider<Bus> busProvider) {
    this.busProvider = busProvider;
  }

  public static MembersInjector<RequestErrorHandling> create(Provider<Bus> busProvider) {
    return new RequestErrorHandling_MembersInjector(busProvider);
  }

  @Override
  public void injectMembers(RequestErrorHandling instance) {
    injectBus(instance, busProvider.get());
  }

  public static void injectBus(RequestErrorHandling instance, Bus bus) {
    instance.bus = bus;
  }
}
