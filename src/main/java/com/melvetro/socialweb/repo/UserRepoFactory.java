/*
 * Dagger Provider that constructs a CompanyInfoRepo from a ContextProvider, a SessionManager, a
 * Bus and a CacheManager. Only the providers are stored at construction. get() resolves all four
 * and forwards them to newInstance, which builds a new repo on every call, with any sharing left
 * to the component's scoping.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class UserRepoFactory implements Provider<CompanyInfoRepo> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> repoProvider;

  public UserRepoFactory(Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
  }

  public static UserRepoFactory create(Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider, Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    return new UserRepoFactory(appComponentProvider, sessionManagerProvider, busProvider, repoProvider);
  }

  public static CompanyInfoRepo newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus, CacheManager repo) {
    return new CompanyInfoRepo(appComponent, sessionManager, bus, repo);
  }

  @Override
  public CompanyInfoRepo get() {
    // Fetches the values in CompanyInfoRepo's constructor order: context provider, session
    // manager, bus, cache manager.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get(), repoProvider.get());
  }
}
