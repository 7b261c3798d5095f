/*
 * Supplies ConversationRepo objects through the javax.inject Provider interface from the four
 * common providers plus a UserRepo provider. get() resolves the five in order and passes them via
 * newInstance to the ConversationRepo constructor. ContactRepoFactory, InboxRepoFactory and
 * CurrentConversationRepoFactory each take a Provider<ConversationRepo>, so this factory can sit
 * one level below them in a construction chain.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class MessageRepoFactory implements Provider<ConversationRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;
	private final Provider<UserRepo> userRepoProvider;

	public MessageRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<UserRepo> userRepoProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
		// Held unresolved. With UserRepoFactory2 as this provider, each get() here also constructs
		// a new UserRepo.
		this.userRepoProvider = userRepoProvider;
	}

	public static MessageRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<UserRepo> userRepoProvider) {
		return new MessageRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider, userRepoProvider);
	}

	public static ConversationRepo newInstance(ContextProvider module,
			SessionManager sessionManager,
			Bus bus,
			CacheManager apiClient,
			UserRepo userRepo) {
		return new ConversationRepo(module,
				sessionManager,
				bus,
				apiClient,
				userRepo);
	}

	@Override
	public ConversationRepo get() {
		// Every call yields a new ConversationRepo.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get(),
				userRepoProvider.get());
	}
}
