/*
 * Dagger Provider that constructs a ResponseTemplatesRepo from a ContextProvider, a
 * SessionManager, a Bus and a CacheManager. The constructor and create only keep the providers.
 * get() resolves all four and passes them to newInstance, so each call yields a separate repo
 * unless the component scopes this provider.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SettingsRepoFactory implements Provider<ResponseTemplatesRepo> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> repoProvider;

  public SettingsRepoFactory(Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
  }

  public static SettingsRepoFactory create(Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    return new SettingsRepoFactory(appComponentProvider, sessionManagerProvider, busProvider, repoProvider);
  }

  public static ResponseTemplatesRepo newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus, CacheManager repo) {
    return new ResponseTemplatesRepo(appComponent, sessionManager, bus, repo);
  }

  @Override
  public ResponseTemplatesRepo get() {
    // Providers are read in the order of ResponseTemplatesRepo's constructor parameters.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get(), repoProvider.get());
  }
}
