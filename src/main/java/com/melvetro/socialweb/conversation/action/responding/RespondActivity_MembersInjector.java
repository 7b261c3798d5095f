/*
 * Injects eleven dependencies into a RespondActivity, the largest set among these injectors: the
 * Otto Bus, the provider, token, draft, tag and conversation repositories, a Picasso loader, a
 * CacheManager, a UserRepo, an AnalyticsTracker and the SessionManager. The constructor only
 * stores the providers. injectMembers fetches each value once per call, in a fixed order, and
 * passes it to a public static setter. Ten setters assign a field directly; the CacheManager is
 * the exception and goes through the activity's setCacheManager method.
 */
package com.melvetro.socialweb.conversation.action.responding;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.ProviderRepository;
import com.melvetro.socialweb.repo.ResponseDraftRepo;
import com.melvetro.socialweb.repo.TagRepo;
import com.melvetro.socialweb.repo.TokenRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class RespondActivity_MembersInjector implements MembersInjector<RespondActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<ProviderRepository> providerRepoProvider;

  private final Provider<TokenRepo> tokenRepoProvider;

  private final Provider<ResponseDraftRepo> draftRepoProvider;

  /**
   * Typed as TagRepo even though this field, its setter and the activity field all use the name
   * messageRepo; the provider's type, not its name, determines what it supplies.
   */
  private final Provider<TagRepo> messageRepoProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<Picasso> imageLoaderProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public RespondActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<ProviderRepository> providerRepoProvider,
      Provider<TokenRepo> tokenRepoProvider,
      Provider<ResponseDraftRepo> draftRepoProvider,
      Provider<TagRepo> messageRepoProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<Picasso> imageLoaderProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.busProvider = busProvider;
    this.providerRepoProvider = providerRepoProvider;
    this.tokenRepoProvider = tokenRepoProvider;
    this.draftRepoProvider = draftRepoProvider;
    this.messageRepoProvider = messageRepoProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(RespondActivity instance) {
    // Values are fetched in this order. A throwing provider stops the sequence, so later fields,
    // including the CacheManager set through its setter, stay as they were.
    injectBus(instance, busProvider.get());
    // The ProviderRepository from providerRepoProvider is stored in providerRepository.
    injectAgentStateRepo(instance, providerRepoProvider.get());
    injectTokenRepo(instance, tokenRepoProvider.get());
    injectDraftRepo(instance, draftRepoProvider.get());
    injectMessageRepo(instance, messageRepoProvider.get());
    injectCurrentConversationRepo(instance, currentConversationRepoProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectBus(RespondActivity instance, Bus b) {
    instance.bus = b;
  }

  /**
   * Takes a ProviderRepository, not the AgentStateRepository its name mentions, so the compiler
   * rejects an AgentStateRepository argument here.
   */
  public static void injectAgentStateRepo(
      RespondActivity instance, ProviderRepository p) {
    instance.providerRepository = p;
  }

  public static void injectTokenRepo(RespondActivity instance, TokenRepo t) {
    instance.tokenRepo = t;
  }

  public static void injectDraftRepo(
      RespondActivity instance, ResponseDraftRepo r) {
    instance.draftRepo = r;
  }

  /**
   * Same pairing as the messageRepoProvider field: the parameter type is TagRepo and the target
   * field is messageRepo.
   */
  public static void injectMessageRepo(RespondActivity instance, TagRepo t) {
    instance.messageRepo = t;
  }

  public static void injectCurrentConversationRepo(
      RespondActivity instance, CurrentConversationRepo c) {
    instance.currentConversationRepo = c;
  }

  public static void injectImageLoader(RespondActivity instance, Picasso p) {
    instance.imageLoader = p;
  }

  public static void injectCacheManager(RespondActivity instance, CacheManager c) {
    // Unlike the other setters, this one calls a method, so any logic inside setCacheManager runs
    // as part of injectMembers, between the image loader and user repo assignments.
    instance.setCacheManager(c);
  }

  public static void injectUserRepo(RespondActivity instance, UserRepo u) {
    instance.userRepo = u;
  }

  public static void injectAnalyticsEventsTracker(
      RespondActivity instance, AnalyticsTracker analyticsTracker) {
    // The tracker is stored in analyticsTracker here, whereas ChangeSentimentActivity stores it in
    // eventTracker and ConversationOverflowMenuFragment in analyticsEventsTracker.
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectSessionManager(
      RespondActivity instance, SessionManager s) {
    instance.sessionManager = s;
  }
}
