/*
 * Dagger Provider that builds a ResponseDraftRepo from a ContextProvider, a SessionManager, a Bus
 * and a CacheManager. get() draws one value from each provider and passes them to newInstance,
 * which calls the constructor directly. Nothing is cached here, so each get() yields a new repo
 * unless the component scopes this provider.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ConfigRepoFactory implements Provider<ResponseDraftRepo> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> repoProvider;

  public ConfigRepoFactory(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider, Provider<CacheManager> repoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
  }

  public static ConfigRepoFactory create(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider, Provider<CacheManager> repoProvider) {
    return new ConfigRepoFactory(appComponentProvider, sessionManagerProvider, busProvider, repoProvider);
  }

  public static ResponseDraftRepo newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus, CacheManager repo) {
    return new ResponseDraftRepo(appComponent, sessionManager, bus, repo);
  }

  @Override
  public ResponseDraftRepo get() {
    // Arguments follow ResponseDraftRepo's constructor order: context provider, session manager,
    // bus, cache manager.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get(), repoProvider.get());
  }
}
