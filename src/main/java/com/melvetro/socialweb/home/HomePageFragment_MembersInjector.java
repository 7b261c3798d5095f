/*
 * Fills a HomePageFragment with twelve dependencies: repositories for conversations, the current
 * conversation, users, smart views, work queues, dashboards, favorites, response templates and
 * agent state, plus the event bus, session manager and analytics tracker. Unlike the activity and
 * the other fragments in this package, it routes nothing through a shared base helper;
 * injectMembers writes all twelve fields itself, one get() per field per call. Every field also
 * has a static helper that sets it from a caller-supplied value, so any one dependency can be
 * replaced without resolving the rest.
 */
package com.melvetro.socialweb.home;

import dagger.MembersInjector;

import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ConversationRepo;
import com.melvetro.socialweb.repo.CurrentConversationRepo;
import com.melvetro.socialweb.repo.FavoriteRepo;
import com.melvetro.socialweb.repo.ResponseTemplatesRepo;
import com.melvetro.socialweb.repo.SmartViewRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.melvetro.socialweb.repo.WorkQueueRepo;
import com.melvetro.socialweb.session.SessionManager;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
  private final Provider<ConversationRepo> conversationRepoProvider;

  private final Provider<Bus> busProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<CurrentConversationRepo> currentConversationRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<SmartViewRepo> smartViewRepoProvider;

  private final Provider<WorkQueueRepo> workQueueRepoProvider;

  /**
   * The dashboard repository type comes from the separate socialwebanalytics package but is
   * handled exactly like the other providers.
   */
  private final Provider<DashboardRepo> dashboardRepoProvider;

  private final Provider<FavoriteRepo> favoriteRepoProvider;

  private final Provider<ResponseTemplatesRepo> responseTemplatesRepoProvider;

  private final Provider<AgentStateRepository> agentStateRepoProvider;

  private final Provider<AnalyticsTracker> analyticsEventsTrackerProvider;

  /**
   * Keeps the twelve providers as given; the parameter order matches create and decides which
   * provider feeds which field, and since each has a distinct type a swapped argument fails to
   * compile.
   */
  public HomePageFragment_MembersInjector(
      Provider<ConversationRepo> conversationRepoProvider,
      Provider<Bus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<SmartViewRepo> smartViewRepoProvider,
      Provider<WorkQueueRepo> workQueueRepoProvider,
      Provider<DashboardRepo> dashboardRepoProvider,
      Provider<FavoriteRepo> favoriteRepoProvider,
      Provider<ResponseTemplatesRepo> responseTemplatesRepoProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
    this.conversationRepoProvider = conversationRepoProvider;
    this.busProvider = busProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.currentConversationRepoProvider = currentConversationRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.smartViewRepoProvider = smartViewRepoProvider;
    this.workQueueRepoProvider = workQueueRepoProvider;
    this.dashboardRepoProvider = dashboardRepoProvider;
    this.favoriteRepoProvider = favoriteRepoProvider;
    this.responseTemplatesRepoProvider = responseTemplatesRepoProvider;
    this.agentStateRepoProvider = agentStateRepoProvider;
    this.analyticsEventsTrackerProvider = analyticsEventsTrackerProvider;
  }

  /**
   * Static factory with the constructor's parameter list, returning the new object as the
   * MembersInjector interface.
   */
  public static MembersInjector<HomePageFragment> create(
      Provider<ConversationRepo> conversationRepoProvider,
      Provider<Bus> busProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<CurrentConversationRepo> currentConversationRepoProvider,
      Provider<UserRepo> userRepoProvider,
      Provider<SmartViewRepo> smartViewRepoProvider,
      Provider<WorkQueueRepo> workQueueRepoProvider,
      Provider<DashboardRepo> dashboardRepoProvider,
      Provider<FavoriteRepo> favoriteRepoProvider,
      Provider<ResponseTemplatesRepo> responseTemplatesRepoProvider,
      Provider<AgentStateRepository> agentStateRepoProvider,
      Provider<AnalyticsTracker> analyticsEventsTrackerProvider) {
      return new HomePageFragment_MembersInjector(conversationRepoProvider, busProvider, sessionManagerProvider, currentConversationRepoProvider, userRepoProvider, smartViewRepoProvider, workQueueRepoProvider, dashboardRepoProvider, favoriteRepoProvider, responseTemplatesRepoProvider, agentStateRepoProvider, analyticsEventsTrackerProvider);
  }

  /**
   * Sets only agentStateRepo; none of the static helpers touches a provider or any other field, so
   * they can be called in any order and more than once, with the last call winning.
   */
  public static void injectAgentStateRepo(HomePageFragment instance, AgentStateRepository agentStateRepo) {
    instance.agentStateRepo = agentStateRepo;
  }

  public static void injectAnalyticsEventsTracker(HomePageFragment instance, AnalyticsTracker analyticsEventsTracker) {
    instance.analyticsEventsTracker = analyticsEventsTracker;
  }

  public static void injectBus(HomePageFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectConversationRepo(HomePageFragment instance, ConversationRepo conversationRepo) {
    instance.conversationRepo = conversationRepo;
  }

  public static void injectCurrentConversationRepo(HomePageFragment instance, CurrentConversationRepo currentConversationRepo) {
    instance.currentConversationRepo = currentConversationRepo;
  }

  public static void injectDashboardRepo(HomePageFragment instance, DashboardRepo dashboardRepo) {
    instance.dashboardRepo = dashboardRepo;
  }

  public static void injectFavoriteRepo(HomePageFragment instance, FavoriteRepo favoriteRepo) {
    instance.favoriteRepo = favoriteRepo;
  }

  public static void injectResponseTemplatesRepo(HomePageFragment instance, ResponseTemplatesRepo responseTemplatesRepo) {
    instance.responseTemplatesRepo = responseTemplatesRepo;
  }

  public static void injectSessionManager(HomePageFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSmartViewRepo(HomePageFragment instance, SmartViewRepo smartViewRepo) {
    instance.smartViewRepo = smartViewRepo;
  }

  public static void injectUserRepo(HomePageFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectWorkQueueRepo(HomePageFragment instance, WorkQueueRepo workQueueRepo) {
    instance.workQueueRepo = workQueueRepo;
  }

  /**
   * Fetches and assigns in the order the providers were declared; each call yields fresh get()
   * results, so reinjecting an instance overwrites all twelve fields. If one get() throws, the
   * fields above it keep their new values and those below keep their old ones.
   */
  @Override
  public void injectMembers(HomePageFragment instance) {
    // For a null instance the right-hand get() still runs first, then the write throws
    // NullPointerException before any later provider is consulted.
    instance.conversationRepo = conversationRepoProvider.get();
    instance.bus = busProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.currentConversationRepo = currentConversationRepoProvider.get();
    instance.userRepo = userRepoProvider.get();
    instance.smartViewRepo = smartViewRepoProvider.get();
    instance.workQueueRepo = workQueueRepoProvider.get();
    instance.dashboardRepo = dashboardRepoProvider.get();
    instance.favoriteRepo = favoriteRepoProvider.get();
    instance.responseTemplatesRepo = responseTemplatesRepoProvider.get();
    instance.agentStateRepo = agentStateRepoProvider.get();
    // Set last, so this is the field left at its old value if any earlier get() fails.
    instance.analyticsEventsTracker = analyticsEventsTrackerProvider.get();
  }
}
