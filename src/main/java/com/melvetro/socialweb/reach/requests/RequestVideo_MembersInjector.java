/*
 * Dagger MembersInjector that sets RequestVideo's bus and sessionManager fields from their
 * providers, calling get() once on each per injectMembers call. The static setters let the
 * component assign one field at a time. sessionManager has package access, so this class has to
 * stay in RequestVideo's package.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RequestVideo_MembersInjector implements MembersInjector<RequestVideo> {
  private final Provider<Bus> busProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RequestVideo_MembersInjector(Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider) {
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RequestVideo> create(Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider) {
    return new RequestVideo_MembersInjector(busProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(RequestVideo instance) {
    // Bus is set before sessionManager; the two assignments are independent of each other.
    injectBus(instance, busProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectBus(RequestVideo instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSessionManager(RequestVideo instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
