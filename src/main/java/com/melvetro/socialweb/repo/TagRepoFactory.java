/*
 * Supplies ProvideHelpRepository objects through the javax.inject Provider interface. The
 * constructor or create stores four providers, for a ContextProvider, SessionManager, Bus and
 * CacheManager. Each get() resolves them and passes the values through newInstance to the
 * ProvideHelpRepository constructor in the same order.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class TagRepoFactory implements Provider<ProvideHelpRepository> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public TagRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		// Providers are kept as given, unresolved and without null checks.
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static TagRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new TagRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	public static ProvideHelpRepository newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new ProvideHelpRepository(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public ProvideHelpRepository get() {
		// Arguments resolve left to right, so if one provider throws, the rest are skipped.
		// Nothing is cached, so each call returns a new object.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
