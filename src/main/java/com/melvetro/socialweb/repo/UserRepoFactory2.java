/*
 * Supplies UserRepo objects through the javax.inject Provider interface. The constructor or create
 * stores four providers, which are resolved on each get() and passed via newInstance to the
 * UserRepo constructor in the same order. MessageRepoFactory, SearchRepoFactory,
 * ThreadSyncRepoFactory and CurrentConversationRepoFactory all take a Provider<UserRepo> that this
 * class can fill.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class UserRepoFactory2 implements Provider<UserRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public UserRepoFactory2(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider, Provider<CacheManager> apiClientProvider) {
		// Stored without resolving or null checks.
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static UserRepoFactory2 create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider, Provider<CacheManager> apiClientProvider) {
		return new UserRepoFactory2(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	public static UserRepo newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new UserRepo(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public UserRepo get() {
		// Nothing is cached, so each call builds a new UserRepo.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
