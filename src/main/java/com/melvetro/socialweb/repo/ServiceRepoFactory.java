/*
 * Dagger Provider that constructs a ProviderRepository from a ContextProvider, a SessionManager, a
 * Bus and a CacheManager. create and the constructor only store the four providers. get() resolves
 * each one and hands the values to newInstance, which calls the constructor directly, so this
 * class keeps no instance between calls and any sharing depends on the component's scoping.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ServiceRepoFactory implements Provider<ProviderRepository> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> repoProvider;

  public ServiceRepoFactory(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
  }

  public static ServiceRepoFactory create(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    return new ServiceRepoFactory(appComponentProvider, sessionManagerProvider, busProvider, repoProvider);
  }

  public static ProviderRepository newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus, CacheManager repo) {
    return new ProviderRepository(appComponent, sessionManager, bus, repo);
  }

  @Override
  public ProviderRepository get() {
    // One get() per provider per call, in the order the ProviderRepository constructor expects.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get(), repoProvider.get());
  }
}
