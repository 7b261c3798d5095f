/*
 * Supplies AuthorRepo objects through the javax.inject Provider interface. The constructor or the
 * static create keeps four providers, and every get() resolves them and hands the values to
 * newInstance, which passes them to the AuthorRepo constructor in the same order.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class BlockRepoFactory implements Provider<AuthorRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public BlockRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		// Providers are stored without a null check and are not resolved yet, so a null one only
		// fails, with a NullPointerException, inside get().
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static BlockRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new BlockRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	public static AuthorRepo newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new AuthorRepo(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public AuthorRepo get() {
		// Nothing is cached, so each call returns a new AuthorRepo.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
