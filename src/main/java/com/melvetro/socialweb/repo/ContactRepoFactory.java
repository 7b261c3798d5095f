/*
 * Supplies WorkQueueRepo objects through the javax.inject Provider interface from five providers,
 * the last being a ConversationRepo source. The constructor or create stores them, and get()
 * resolves each one and passes the values through newInstance to the WorkQueueRepo constructor in
 * the same order.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ContactRepoFactory implements Provider<WorkQueueRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;
	private final Provider<ConversationRepo> messageRepoProvider;

	public ContactRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<ConversationRepo> messageRepoProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
		// Any Provider<ConversationRepo> fits here, and MessageRepoFactory in this package is one.
		// If that factory is the one passed in, each get() here also runs its get() and builds a
		// new ConversationRepo along with the WorkQueueRepo.
		this.messageRepoProvider = messageRepoProvider;
	}

	public static ContactRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<ConversationRepo> messageRepoProvider) {
		return new ContactRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider, messageRepoProvider);
	}

	/**
	 * Lets a caller with ready values build a WorkQueueRepo directly, skipping the providers.
	 */
	public static WorkQueueRepo newInstance(ContextProvider module,
			SessionManager sessionManager,
			Bus bus,
			CacheManager apiClient,
			ConversationRepo messageRepo) {
		return new WorkQueueRepo(module,
				sessionManager,
				bus,
				apiClient,
				messageRepo);
	}

	@Override
	public WorkQueueRepo get() {
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get(),
				messageRepoProvider.get());
	}
}
