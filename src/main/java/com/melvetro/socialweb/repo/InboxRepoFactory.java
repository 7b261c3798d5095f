/*
 * Supplies SmartViewRepo objects through the javax.inject Provider interface from five providers:
 * the four common ones plus a ConversationRepo provider. get() resolves them in order and passes
 * the values through newInstance to the SmartViewRepo constructor. SearchRepoFactory asks for a
 * Provider<SmartViewRepo>, which this class can serve.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InboxRepoFactory implements Provider<SmartViewRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;
	private final Provider<ConversationRepo> messageRepoProvider;

	public InboxRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<ConversationRepo> messageRepoProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
		// Stored unresolved. When MessageRepoFactory is the one passed, every get() here also
		// builds a new ConversationRepo.
		this.messageRepoProvider = messageRepoProvider;
	}

	public static InboxRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<ConversationRepo> messageRepoProvider) {
		return new InboxRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider, messageRepoProvider);
	}

	public static SmartViewRepo newInstance(ContextProvider module, SessionManager sessionManager, Bus bus, CacheManager apiClient, ConversationRepo messageRepo) {
		return new SmartViewRepo(module,
				sessionManager,
				bus,
				apiClient,
				messageRepo);
	}

	@Override
	public SmartViewRepo get() {
		// If any provider throws, the later ones are not asked and no SmartViewRepo is returned.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get(),
				messageRepoProvider.get());
	}
}
