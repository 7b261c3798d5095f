/*
 * Dagger Provider that constructs a CacheManager from a ContextProvider, a SessionManager and a
 * Bus. get() resolves the three providers and calls newInstance, which builds a new object on
 * every call. The other repo factories in this package take a Provider<CacheManager> as the source
 * of their CacheManager argument.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class BaseRepoFactory implements Provider<CacheManager> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  public BaseRepoFactory(Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Bus> busProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
  }

  public static BaseRepoFactory create(Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Bus> busProvider) {
    return new BaseRepoFactory(appComponentProvider, sessionManagerProvider, busProvider);
  }

  public static CacheManager newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus) {
    return new CacheManager(appComponent, sessionManager, bus);
  }

  @Override
  public CacheManager get() {
    // Yields a new CacheManager on each call unless the component scopes this provider.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get());
  }
}
