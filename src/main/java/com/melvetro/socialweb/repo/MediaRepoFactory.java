/*
 * Supplies NotificationRepo objects through the javax.inject Provider interface. The constructor
 * or create stores four providers, for a ContextProvider, SessionManager, Bus and CacheManager.
 * Each get() resolves them, and newInstance passes the values to the NotificationRepo constructor
 * in the same order.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class MediaRepoFactory implements Provider<NotificationRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;

	public MediaRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
	}

	public static MediaRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider) {
		return new MediaRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider);
	}

	/**
	 * Builds a NotificationRepo straight from ready objects, with no provider involved.
	 */
	public static NotificationRepo newInstance(ContextProvider module,
			SessionManager sessionManager, Bus bus, CacheManager apiClient) {
		return new NotificationRepo(module,
				sessionManager,
				bus,
				apiClient);
	}

	@Override
	public NotificationRepo get() {
		// There is no caching: every call resolves all four providers again and returns a new
		// object.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get());
	}
}
