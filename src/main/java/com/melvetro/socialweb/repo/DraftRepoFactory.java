/*
 * Supplies TokenRepo objects through the javax.inject Provider interface, from providers of a
 * ContextProvider, SessionManager, Bus and CacheManager. get() resolves the four and passes them
 * through newInstance to the TokenRepo constructor. TokenRepo is also one of the inputs
 * CurrentConversationRepoFactory asks for.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class DraftRepoFactory implements Provider<TokenRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public DraftRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		// Providers are held unresolved and unchecked, so a null one surfaces as a
		// NullPointerException in get().
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static DraftRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new DraftRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	public static TokenRepo newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new TokenRepo(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public TokenRepo get() {
		// A new TokenRepo is built on every call, and nothing is cached.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
