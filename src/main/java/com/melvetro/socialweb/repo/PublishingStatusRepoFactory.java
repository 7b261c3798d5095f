/*
 * Dagger Provider that builds a PublishingStatusRepo from a ContextProvider, a SessionManager, a
 * Bus and a CacheManager, the same four values its @Inject constructor takes. get() resolves each
 * provider once per call and forwards the values to newInstance. Every call therefore returns a
 * new repo, which starts with a null status, unless the component scopes this provider.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class PublishingStatusRepoFactory implements Provider<PublishingStatusRepo> {
  private final Provider<ContextProvider> appComponentProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Bus> busProvider;

  private final Provider<CacheManager> repoProvider;

  public PublishingStatusRepoFactory(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    this.appComponentProvider = appComponentProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.busProvider = busProvider;
    this.repoProvider = repoProvider;
  }

  public static PublishingStatusRepoFactory create(
      Provider<ContextProvider> appComponentProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Bus> busProvider,
      Provider<CacheManager> repoProvider) {
    return new PublishingStatusRepoFactory(appComponentProvider, sessionManagerProvider, busProvider, repoProvider);
  }

  public static PublishingStatusRepo newInstance(ContextProvider appComponent,
      SessionManager sessionManager, Bus bus, CacheManager repo) {
    return new PublishingStatusRepo(appComponent, sessionManager, bus, repo);
  }

  @Override
  public PublishingStatusRepo get() {
    // Values are fetched in constructor order: context provider, session manager, bus, cache
    // manager.
    return newInstance(appComponentProvider.get(), sessionManagerProvider.get(), busProvider.get(), repoProvider.get());
  }
}
