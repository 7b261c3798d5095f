/*
 * Supplies a HomeActivity with ten dependencies drawn from providers passed to the constructor or
 * to create. injectMembers resolves each provider once per call: three values (bus, agent state
 * repository, cache manager) are handed to BaseActivityInjector's static helpers, and the other
 * seven are written directly into the activity's fields. Only those seven have static single-field
 * helpers in this class, so setting the bus, agent state repository or cache manager by hand goes
 * through BaseActivityInjector instead.
 */
package com.melvetro.socialweb.home;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.di.BaseActivityInjector;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.CacheManager;
import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<Bus> busProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<ConversationRepo> conversationRepoProvider;

  private final Provider<WorkQueueRepo> workQueueRepoProvider;

  private final Provider<ScheduledPostsRepo> scheduledPostsRepoProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  /**
   * Stores the ten providers without calling them, so construction resolves nothing and a null
   * provider surfaces only as a NullPointerException when injectMembers reaches it.
   */
  public HomeActivity_MembersInjector(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ConversationRepo> conversationRepoProvider,
      Provider<WorkQueueRepo> workQueueRepoProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.busProvider = busProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.userRepoProvider = userRepoProvider;
    this.conversationRepoProvider = conversationRepoProvider;
    this.workQueueRepoProvider = workQueueRepoProvider;
    this.scheduledPostsRepoProvider = scheduledPostsRepoProvider;
    this.picassoProvider = picassoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  /**
   * Static factory that forwards its arguments in the same order to the constructor and returns
   * the result as the MembersInjector interface type.
   */
  public static MembersInjector<HomeActivity> create(
      Provider<Bus> busProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<ConversationRepo> conversationRepoProvider,
      Provider<WorkQueueRepo> workQueueRepoProvider,
      Provider<ScheduledPostsRepo> scheduledPostsRepoProvider,
      Provider<Picasso> picassoProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
      return new HomeActivity_MembersInjector(busProvider, agentStateRepoProvider, cacheManagerProvider, userRepoProvider, conversationRepoProvider, workQueueRepoProvider, scheduledPostsRepoProvider, picassoProvider, sessionManagerProvider, analyticsEventsTrackerProvider);
  }

  /**
   * Each static helper from here down writes one field from a value the caller supplies, with no
   * provider involved, so a single dependency can be set or replaced without resolving the others.
   */
  public static void injectAnalyticsEventsTracker(HomeActivity instance, AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  public static void injectConversationRepo(HomeActivity instance, ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectPicasso(HomeActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectScheduledPostsRepo(HomeActivity instance, ScheduledPostsRepo scheduledPostsRepo) {
    instance.scheduledPostsRepo = scheduledPostsRepo;
  }

  public static void injectSessionManager(HomeActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserRepo(HomeActivity instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectWorkQueueRepo(HomeActivity instance, WorkQueueRepo workQueueRepo) {
    instance.workQueueRepo = workQueueRepo;
  }

  /**
   * The three values routed through BaseActivityInjector are fetched and passed first, before the
   * activity's own fields; a provider failure part-way leaves earlier fields set and later ones
   * untouched. Each call fetches fresh provider results and overwrites what a previous injection
   * stored.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    BaseActivityInjector.injectBus(instance, busProvider.get());
    BaseActivityInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    BaseActivityInjector.injectCacheManager(instance, cacheManagerProvider.get());
    // From here on the assignments go straight to the activity's fields, which must therefore be
    // visible to this package.
    instance.userRepo = userRepoProvider.get();
    instance.conversationRepo = conversationRepoProvider.get();
    instance.workQueueRepo = workQueueRepoProvider.get();
    instance.scheduledPostsRepo = scheduledPostsRepoProvider.get();
    instance.picasso = picassoProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.analyticsEventsTracker = analyticsEventsTrackerProvider.get();
  }
}
