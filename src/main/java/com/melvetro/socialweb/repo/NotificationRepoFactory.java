/*
 * Supplies TagRepo objects through the javax.inject Provider interface. The constructor or create
 * stores four providers, and get() resolves them left to right and sends the values through
 * newInstance to the TagRepo constructor. CurrentConversationRepoFactory takes a Provider<TagRepo>
 * that this class can fill.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class NotificationRepoFactory implements Provider<TagRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public NotificationRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		// Nothing is resolved or null-checked here, so a null provider fails only when get() calls
		// it.
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static NotificationRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new NotificationRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	public static TagRepo newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new TagRepo(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public TagRepo get() {
		// Each call builds a new TagRepo, and nothing is cached.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
