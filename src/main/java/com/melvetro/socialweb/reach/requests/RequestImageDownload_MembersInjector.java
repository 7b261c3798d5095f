/*
 * Dagger members injector for RequestImageDownload: each injectMembers call takes one Bus and one
 * SessionManager from its providers and assigns them through the static setters. Those setters
 * write the fields directly, so callers can also use them with ready values and no provider.
 */
package com.melvetro.socialweb.reach.requests;

import dagger.MembersInjector;

import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class
RequestImageDownload_MembersInjector implements MembersInjector<RequestImageDownload> {
  private final Provider<Bus> busProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RequestImageDownload_MembersInjector(Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider) {
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<RequestImageDownload> create(Provider<Bus> busProvider, Provider<SessionManager> sessionManagerProvider) {
    return new RequestImageDownload_MembersInjector(busProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(RequestImageDownload instance) {
    // The providers are asked again on every injection.
    injectBus(instance, busProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectBus(RequestImageDownload instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectSessionManager(RequestImageDownload instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
