/*
 * Supplies FavoriteRepo objects through the javax.inject Provider interface from seven providers:
 * the four common ones plus UserRepo, SmartViewRepo and WorkQueueRepo providers. get() resolves
 * all seven in field order and passes them through newInstance to the FavoriteRepo constructor.
 * Those last three types are what UserRepoFactory2, InboxRepoFactory and ContactRepoFactory
 * produce. When those three are wired in, one get() here builds a new UserRepo, SmartViewRepo and
 * WorkQueueRepo. If MessageRepoFactory feeds both InboxRepoFactory and ContactRepoFactory, the
 * same get() also builds two separate ConversationRepo objects.
 */
package com.melvetro.socialweb.repo;

import com.melvetro.socialweb.di.ContextProvider;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SearchRepoFactory implements Provider<FavoriteRepo> {
	private final Provider<ContextProvider> moduleProvider;
	private final Provider<SessionManager> sessionManagerProvider;
	private final Provider<Bus> busProvider;
	private final Provider<CacheManager> apiClientProvider;
	private final Provider<UserRepo> userRepoProvider;
	private final Provider<SmartViewRepo> inboxRepoProvider;
	private final Provider<WorkQueueRepo> contactRepoProvider;

	public SearchRepoFactory(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<UserRepo> userRepoProvider,
			Provider<SmartViewRepo> inboxRepoProvider,
			Provider<WorkQueueRepo> contactRepoProvider) {
		this.moduleProvider = moduleProvider;
		this.sessionManagerProvider = sessionManagerProvider;
		this.busProvider = busProvider;
		this.apiClientProvider = apiClientProvider;
		this.userRepoProvider = userRepoProvider;
		this.inboxRepoProvider = inboxRepoProvider;
		this.contactRepoProvider = contactRepoProvider;
	}

	public static SearchRepoFactory create(Provider<ContextProvider> moduleProvider,
			Provider<SessionManager> sessionManagerProvider,
			Provider<Bus> busProvider,
			Provider<CacheManager> apiClientProvider,
			Provider<UserRepo> userRepoProvider,
			Provider<SmartViewRepo> inboxRepoProvider,
			Provider<WorkQueueRepo> contactRepoProvider) {
		return new SearchRepoFactory(moduleProvider, sessionManagerProvider, busProvider, apiClientProvider, userRepoProvider, inboxRepoProvider, contactRepoProvider);
	}

	/**
	 * Static entry for callers holding the seven objects. The values are passed on by position, so
	 * their order must match the FavoriteRepo constructor's.
	 */
	public static FavoriteRepo newInstance(ContextProvider module,
			SessionManager sessionManager,
			Bus bus,
			CacheManager apiClient,
			UserRepo userRepo,
			SmartViewRepo inboxRepo,
			WorkQueueRepo contactRepo) {
		return new FavoriteRepo(module,
				sessionManager,
				bus,
				apiClient,
				userRepo,
				inboxRepo,
				contactRepo);
	}

	@Override
	public FavoriteRepo get() {
		// If any provider throws, the later ones are not asked and no FavoriteRepo is made.
		return newInstance(moduleProvider.get(),
				sessionManagerProvider.get(),
				busProvider.get(),
				apiClientProvider.get(),
				userRepoProvider.get(),
				inboxRepoProvider.get(),
				contactRepoProvider.get());
	}
}
