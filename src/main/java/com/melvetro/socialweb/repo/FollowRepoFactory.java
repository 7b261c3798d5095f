/*
 * Supplies CaseDispositionRepo objects through the javax.inject Provider interface. The four
 * stored providers are resolved on each get() and forwarded through newInstance to the
 * CaseDispositionRepo constructor in parameter order. CurrentConversationRepoFactory takes a
 * Provider<CaseDispositionRepo>, which this class can fill.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class FollowRepoFactory implements Provider<CaseDispositionRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public FollowRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static FollowRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new FollowRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	/**
	 * Static path for callers that already hold the four objects; it skips the providers entirely.
	 */
	public static CaseDispositionRepo newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new CaseDispositionRepo(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public CaseDispositionRepo get() {
		// Providers are called left to right, and each call returns a new CaseDispositionRepo.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
