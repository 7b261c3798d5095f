/*
 * Builds SessionManager objects from three providers: an app context, an event Bus and an
 * ObjectMapper. Each is resolved in that order and passed to the SessionManager constructor.
 */
package com.melvetro.socialweb.session;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.di.ContextProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SessionManager_Factory implements Provider<SessionManager> {
  private final Provider<ContextProvider> appContextProvider;

  private final Provider<Bus> busProvider;

  private final Provider<ObjectMapper> objectMapperWithMixinsProvider;

  public SessionManager_Factory(Provider<ContextProvider> appContextProvider,
      Provider<Bus> busProvider, Provider<ObjectMapper> objectMapperWithMixinsProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.objectMapperWithMixinsProvider = objectMapperWithMixinsProvider;
  }

  @Override
  public SessionManager get() {
    // Resolves all three providers and calls new on every invocation, so two calls never return
    // the same SessionManager.
    return newInstance(appContextProvider.get(), busProvider.get(), objectMapperWithMixinsProvider.get());
  }

  public static SessionManager_Factory create(Provider<ContextProvider> appContextProvider,
      Provider<Bus> busProvider, Provider<ObjectMapper> objectMapperWithMixinsProvider) {
    return new SessionManager_Factory(appContextProvider, busProvider, objectMapperWithMixinsProvider);
  }

  /**
   * Builds directly from values that are already resolved, for callers that hold the dependencies
   * themselves rather than their providers.
   */
  public static SessionManager newInstance(ContextProvider appContext, Bus bus,
      ObjectMapper objectMapperWithMixins) {
    return new SessionManager(appContext, bus, objectMapperWithMixins);
  }
}
