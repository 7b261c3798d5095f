/*
 * Supplies ScheduledPostsRepo objects through the javax.inject Provider interface from eight
 * providers: the four common ones plus CompanyInfoRepo, UserRepo, ScheduledPostLinksRepo and
 * PublishingStatusRepo providers. The constructor or create stores them, and each get() resolves
 * all eight in field order and hands them to newInstance. newInstance forwards them by position to
 * the ScheduledPostsRepo constructor. Wiring goes by the declared provider types, whatever the
 * field names cacheStoreProvider, preferencesProvider and loggerProvider are.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ThreadSyncRepoFactory implements Provider<ScheduledPostsRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;
	private final Provider<CompanyInfoRepo> cacheStoreProvider;
	private final Provider<UserRepo> userRepoProvider;
	private final Provider<ScheduledPostLinksRepo> preferencesProvider;
	private final Provider<PublishingStatusRepo> loggerProvider;

	public ThreadSyncRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<CompanyInfoRepo> cacheStoreProvider,
			Provider<UserRepo> userRepoProvider,
			Provider<ScheduledPostLinksRepo> preferencesProvider,
			Provider<PublishingStatusRepo> loggerProvider) {
		// Each field takes the parameter of the same name, and nothing is resolved or null-checked
		// until get().
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
		this.cacheStoreProvider = cacheStoreProvider;
		this.userRepoProvider = userRepoProvider;
		this.preferencesProvider = preferencesProvider;
		this.loggerProvider = loggerProvider;
	}

	public static ThreadSyncRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<CompanyInfoRepo> cacheStoreProvider,
			Provider<UserRepo> userRepoProvider,
			Provider<ScheduledPostLinksRepo> preferencesProvider,
			Provider<PublishingStatusRepo> loggerProvider) {
		return new ThreadSyncRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider, cacheStoreProvider, userRepoProvider, preferencesProvider, loggerProvider);
	}

	/**
	 * Builds a ScheduledPostsRepo from eight ready objects without any provider. get() also routes
	 * through it, so there is one construction path.
	 */
	public static ScheduledPostsRepo newInstance(ContextProvider module,
			SessionManager sessionManager,
			Bus bus,
			CacheManager apiClient,
			CompanyInfoRepo cacheStore,
			UserRepo userRepo,
			ScheduledPostLinksRepo preferences,
			PublishingStatusRepo logger) {
		return new ScheduledPostsRepo(module,
				sessionManager,
				bus,
				apiClient,
				cacheStore,
				userRepo,
				preferences,
				logger);
	}

	@Override
	public ScheduledPostsRepo get() {
		// Providers are asked left to right, and if one throws, the later ones are skipped. A new
		// ScheduledPostsRepo is returned each time.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get(),
				cacheStoreProvider.get(),
				userRepoProvider.get(),
				preferencesProvider.get(),
				loggerProvider.get());
	}
}
