/*
 * Supplies HandleTimeRepository objects through the javax.inject Provider interface. The four
 * providers stored by the constructor or create are resolved on each get(), and newInstance passes
 * their values to the HandleTimeRepository constructor in order. CurrentConversationRepoFactory
 * takes a Provider<HandleTimeRepository> that this class can fill.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SettingsRepoFactory2 implements Provider<HandleTimeRepository> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public SettingsRepoFactory2(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static SettingsRepoFactory2 create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new SettingsRepoFactory2(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	/**
	 * Lets callers with ready objects build a HandleTimeRepository without going through
	 * providers.
	 */
	public static HandleTimeRepository newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new HandleTimeRepository(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public HandleTimeRepository get() {
		// Every call builds a new HandleTimeRepository, and a null provider fails here with a
		// NullPointerException.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
