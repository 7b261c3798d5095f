/*
 * Supplies CurrentConversationRepo objects through the javax.inject Provider interface from twelve
 * providers. Four of them are the ContextProvider, SessionManager, Bus and CacheManager sources
 * shared by the other factories in this package, and the other eight are repository providers. The
 * constructor or create stores them, and each get() resolves all twelve and hands them to
 * newInstance, which forwards them by position to the CurrentConversationRepo constructor. Several
 * of the repository types are what other factories here produce, such as ConversationRepo from
 * MessageRepoFactory and UserRepo from UserRepoFactory2. When those factories are wired in, one
 * get() can set off a chain of nested get() calls.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class CurrentConversationRepoFactory implements Provider<CurrentConversationRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;
	private final Provider<ConversationRepo> messageRepoProvider;
	private final Provider<ProviderRepository> threadRepoProvider;
	private final Provider<UserRepo> userRepoProvider;
	private final Provider<ResponseDraftRepo> profileRepoProvider;
	private final Provider<CaseDispositionRepo> followRepoProvider;
	private final Provider<TokenRepo> draftRepoProvider;
	private final Provider<TagRepo> notificationRepoProvider;
	private final Provider<HandleTimeRepository> settingsRepoProvider;

	public CurrentConversationRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<ConversationRepo> messageRepoProvider,
			Provider<ProviderRepository> threadRepoProvider,
			Provider<UserRepo> userRepoProvider,
			Provider<ResponseDraftRepo> profileRepoProvider,
			Provider<CaseDispositionRepo> followRepoProvider,
			Provider<TokenRepo> draftRepoProvider,
			Provider<TagRepo> notificationRepoProvider,
			Provider<HandleTimeRepository> settingsRepoProvider) {
		// Each field is assigned from the parameter of the same name. Nothing is resolved or
		// null-checked until get().
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
		this.messageRepoProvider = messageRepoProvider;
		this.threadRepoProvider = threadRepoProvider;
		this.userRepoProvider = userRepoProvider;
		this.profileRepoProvider = profileRepoProvider;
		this.followRepoProvider = followRepoProvider;
		this.draftRepoProvider = draftRepoProvider;
		this.notificationRepoProvider = notificationRepoProvider;
		this.settingsRepoProvider = settingsRepoProvider;
	}

	public static CurrentConversationRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<ConversationRepo> messageRepoProvider,
			Provider<ProviderRepository> threadRepoProvider,
			Provider<UserRepo> userRepoProvider,
			Provider<ResponseDraftRepo> profileRepoProvider,
			Provider<CaseDispositionRepo> followRepoProvider,
			Provider<TokenRepo> draftRepoProvider,
			Provider<TagRepo> notificationRepoProvider,
			Provider<HandleTimeRepository> settingsRepoProvider) {
		return new CurrentConversationRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider, messageRepoProvider, threadRepoProvider, userRepoProvider, profileRepoProvider, followRepoProvider, draftRepoProvider, notificationRepoProvider, settingsRepoProvider);
	}

	/**
	 * Lets other wiring build a CurrentConversationRepo from twelve ready objects. get() also goes
	 * through this method, so both paths share one constructor call.
	 */
	public static CurrentConversationRepo newInstance(ContextProvider module,
			SessionManager sessionManager,
			Bus bus,
			CacheManager apiClient,
			ConversationRepo messageRepo,
			ProviderRepository threadRepo,
			UserRepo userRepo,
			ResponseDraftRepo profileRepo,
			CaseDispositionRepo followRepo,
			TokenRepo draftRepo,
			TagRepo notificationRepo,
			HandleTimeRepository settingsRepo) {
		return new CurrentConversationRepo(module,
				sessionManager,
				bus,
				apiClient,
				messageRepo,
				threadRepo,
				userRepo,
				profileRepo,
				followRepo,
				draftRepo,
				notificationRepo,
				settingsRepo);
	}

	@Override
	public CurrentConversationRepo get() {
		// The twelve providers are asked left to right in field order. If any of them throws, the
		// later ones are skipped and no CurrentConversationRepo is made. Each call yields a new
		// instance; whether the repositories inside it are shared with other objects depends on
		// what each provider returns.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get(),
				messageRepoProvider.get(),
				threadRepoProvider.get(),
				userRepoProvider.get(),
				profileRepoProvider.get(),
				followRepoProvider.get(),
				draftRepoProvider.get(),
				notificationRepoProvider.get(),
				settingsRepoProvider.get());
	}
}
