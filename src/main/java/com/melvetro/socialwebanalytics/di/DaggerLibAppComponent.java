/*
 * Wires the analytics library's screens, loaders and request objects to their dependencies by
 * writing values into objects the caller passes in; it is a Dagger component implementing
 * LibAppComponent. A Builder collects the two modules, and the private constructor stores them and
 * runs initialize(), which builds a small provider graph. Only the agent state repo, its duration
 * updater and the events tracker are memoized. Each public inject(...) forwards to a private
 * injectX helper. Dashboard and work queue repos are assembled anew through the module factories
 * on every call, while agent state and tracker consumers share one instance per component. build()
 * must run before any injection, and the common module must be supplied.
 */
package com.melvetro.socialwebanalytics.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule;
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideBusFactory;
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideContextFactory;
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideSafeObjectMapperFactory;
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProviderPicassoFactory;
import com.melvetro.socialwebanalytics.activity.TimeZoneViewActivity;
import com.melvetro.socialwebanalytics.activity.TimeZoneViewActivity_MembersInjector;
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity;
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity_MembersInjector;
import com.melvetro.socialwebanalytics.agentState.AgentStateDurationUpdater;
import com.melvetro.socialwebanalytics.agentState.AgentStateDurationUpdater_Factory;
import com.melvetro.socialwebanalytics.agentState.AgentStateFragment;
import com.melvetro.socialwebanalytics.agentState.AgentStateFragment_MembersInjector;
import com.melvetro.socialwebanalytics.agentState.AgentStateOverlayFragment;
import com.melvetro.socialwebanalytics.agentState.AgentStateOverlayFragment_MembersInjector;
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo_Factory;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentState;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentStateList;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentStateList_MembersInjector;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentState_MembersInjector;
import com.melvetro.socialwebanalytics.agentState.request.RequestSetAgentState;
import com.melvetro.socialwebanalytics.agentState.request.RequestSetAgentState_MembersInjector;
import com.melvetro.socialwebanalytics.dataloaders.AgentPerformanceDataLoader;
import com.melvetro.socialwebanalytics.dataloaders.AgentPerformanceDataLoader_MembersInjector;
import com.melvetro.socialwebanalytics.fragments.AgentPerformanceWidgetDetailFragment;
import com.melvetro.socialwebanalytics.fragments.AgentPerformanceWidgetDetailFragment_MembersInjector;
import com.melvetro.socialwebanalytics.fragments.DashboardListViewFragment;
import com.melvetro.socialwebanalytics.fragments.DashboardListViewFragment_MembersInjector;
import com.melvetro.socialwebanalytics.fragments.WidgetsListViewFragment;
import com.melvetro.socialwebanalytics.fragments.WidgetsListViewFragment_MembersInjector;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker_Factory;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.requests.RequestAgentActiveInRange;
import com.melvetro.socialwebanalytics.requests.RequestAgentActiveInRange_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCSATSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCSATSummary_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseHandleTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseHandleTime_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseSummary_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsLoggedInTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsLoggedInTime_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsNPSSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsNPSSummary_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseHandleTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseHandleTime_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseSummary_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestCloseConversationsNumberChart;
import com.melvetro.socialwebanalytics.requests.RequestCloseConversationsNumberChart_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestDashboard;
import com.melvetro.socialwebanalytics.requests.RequestDashboardAlerts;
import com.melvetro.socialwebanalytics.requests.RequestDashboardAlerts_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestDashboardEvents;
import com.melvetro.socialwebanalytics.requests.RequestDashboardEvents_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestDashboardList;
import com.melvetro.socialwebanalytics.requests.RequestDashboardList_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestDashboard_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestDefaultDashboard;
import com.melvetro.socialwebanalytics.requests.RequestDefaultDashboard_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestErrorHandling;
import com.melvetro.socialwebanalytics.requests.RequestErrorHandling_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversations;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversationsDetails;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversationsDetails_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversations_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestIncomingPosts;
import com.melvetro.socialwebanalytics.requests.RequestIncomingPosts_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestMessagingConversationsData;
import com.melvetro.socialwebanalytics.requests.RequestMessagingConversationsData_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestOnlineAgents;
import com.melvetro.socialwebanalytics.requests.RequestOnlineAgents_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationDetails;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationDetails_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationsGraph;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationsGraph_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationsNumberChart;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationsNumberChart_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestResponseTimeConversations;
import com.melvetro.socialwebanalytics.requests.RequestResponseTimeConversations_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestResponseTimes;
import com.melvetro.socialwebanalytics.requests.RequestResponseTimes_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestResponseVolumes;
import com.melvetro.socialwebanalytics.requests.RequestResponseVolumes_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestResponsesConversationsDetails;
import com.melvetro.socialwebanalytics.requests.RequestResponsesConversationsDetails_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestStreamDocument;
import com.melvetro.socialwebanalytics.requests.RequestStreamDocument_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestTagConversations;
import com.melvetro.socialwebanalytics.requests.RequestTagConversations_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestTarOverTime;
import com.melvetro.socialwebanalytics.requests.RequestTarOverTime_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestTimeZones;
import com.melvetro.socialwebanalytics.requests.RequestTimeZones_MembersInjector;
import com.melvetro.socialwebanalytics.requests.RequestVolumeTags;
import com.melvetro.socialwebanalytics.requests.RequestVolumeTags_MembersInjector;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Each component instance owns its memoized objects, so two components built from the same modules
 * still hold separate agent state repos and trackers.
 */
public final class DaggerLibAppComponent implements LibAppComponent {
  /**
   * Context provider handed to the tracker, duration updater, session manager and agent state repo
   * factories when initialize() builds them.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Bus provider given to factories in initialize(); the direct accessor methods and inject
   * helpers instead call the module through the static provideBus helper.
   */
  private Provider<Bus> provideBusProvider;

  /**
   * Object mapper provider that feeds only the session manager provider built in initialize().
   */
  private Provider<ObjectMapper> provideSafeObjectMapperProvider;

  /**
   * Load manager provider, used as an input to the session manager provider below.
   */
  private Provider<AnalyticsModuleRepoLoadManager> providesAnalyticsModuleRepoLoadManagerProvider;

  /**
   * Session manager provider passed into agentStateRepoProvider; it is not memoized, but the repo
   * provider that reads it is, so it is asked for a value once per component.
   */
  private Provider<AnalyticsSessionManager> providesAnalyticsSessionManagerProvider;

  /**
   * Memoized by DoubleCheck, so the updater is created at most once and the agent state repo
   * receives that single object.
   */
  private Provider<AgentStateDurationUpdater> agentStateDurationUpdaterProvider;

  /**
   * Memoized: the first get() builds the repo, and every later injection of AgentStateFragment,
   * AgentStateOverlayFragment, WidgetViewActivity and the three agent state requests receives that
   * same object.
   */
  private Provider<AgentStateRepo> agentStateRepoProvider;

  /**
   * Memoized, so TimeZoneViewActivity and WidgetsListViewFragment are handed the same tracker.
   */
  private Provider<AnalyticsEventsTracker> analyticsEventsTrackerProvider;

  /**
   * Common module kept for the accessors and inject helpers, which call its provides methods
   * through static factory helpers rather than through the provider fields.
   */
  private final LSWCommonInjectModule lSWCommonInjectModule;

  /**
   * Analytics module kept for the accessor methods, which call its provides methods directly on
   * each request.
   */
  private final AnalyticsAppInjectModule analyticsAppInjectModule;

  /**
   * Returns a load manager that the analytics module builds from the common module's bus. Nothing
   * is cached here: every call asks the module again, and whether that yields a new object is up
   * to the module.
   */
  @Override
  public AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManager() {
    return AnalyticsAppInjectModule_ProvidesAnalyticsModuleRepoLoadManagerFactory.providesAnalyticsModuleRepoLoadManager(
        analyticsAppInjectModule, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
  }

  /**
   * Builds the session manager from the context, a newly requested load manager, the bus and the
   * object mapper. Because it calls analyticsModuleRepoLoadManager() itself, the load manager
   * inside it can differ from one a caller obtains separately.
   */
  @Override
  public AnalyticsSessionManager analyticsSessionManager() {
    return AnalyticsAppInjectModule_ProvidesAnalyticsSessionManagerFactory.providesAnalyticsSessionManager(analyticsAppInjectModule, LSWCommonInjectModule_ProvideContextFactory.provideContext(lSWCommonInjectModule), analyticsModuleRepoLoadManager(), LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule), LSWCommonInjectModule_ProvideSafeObjectMapperFactory.provideSafeObjectMapper(lSWCommonInjectModule));
  }

  /**
   * The work queue repo takes a session manager and a separately requested load manager. One call
   * therefore runs the load manager provides method twice: once inside analyticsSessionManager()
   * and once here.
   */
  @Override
  public AnalyticsWorkqueueRepo analyticsWorkqueueRepo() {
    return AnalyticsAppInjectModule_ProvidesAnalyticsWorkqueueRepoFactory.providesAnalyticsWorkqueueRepo(analyticsAppInjectModule, LSWCommonInjectModule_ProvideContextFactory.provideContext(lSWCommonInjectModule), analyticsSessionManager(), analyticsModuleRepoLoadManager(), LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
  }

  /**
   * Same dependency shape as analyticsWorkqueueRepo(). Tracing one call: provideContext runs twice
   * and the load manager provides method twice. provideBus runs four times: inside each load
   * manager, directly for the session manager, and directly here. Every inject helper that sets a
   * dashboard repo repeats this whole chain.
   */
  @Override
  public DashboardRepo dashboardRepo() {
    return AnalyticsAppInjectModule_ProvidesDashboardRepoFactory.providesDashboardRepo(analyticsAppInjectModule, LSWCommonInjectModule_ProvideContextFactory.provideContext(lSWCommonInjectModule), analyticsSessionManager(), analyticsModuleRepoLoadManager(), LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
  }

  /**
   * Creates the provider graph. Order matters because each create(...) captures the provider
   * objects passed to it at that moment, so a provider must be assigned before any line that hands
   * it on; for example, the duration updater must be assigned before the agent state repo. Moving
   * a line earlier would pass a still-null field into a factory. It reads its parameters, which
   * hold the same modules as the fields.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AnalyticsAppInjectModule analyticsAppInjectModuleParam, final LSWCommonInjectModule lSWCommonInjectModuleParam) {
    this.provideContextProvider = LSWCommonInjectModule_ProvideContextFactory.create(lSWCommonInjectModuleParam);
    // DoubleCheck.provider makes the tracker lazily built on the first get() and reused
    // afterwards, with locking so concurrent first calls still create one.
    this.analyticsEventsTrackerProvider = DoubleCheck.provider(AnalyticsEventsTracker_Factory.create(provideContextProvider));
    this.provideBusProvider = LSWCommonInjectModule_ProvideBusFactory.create(lSWCommonInjectModuleParam);
    // Not memoized; it is used only as an input to the session manager factory on the next lines.
    this.providesAnalyticsModuleRepoLoadManagerProvider = AnalyticsAppInjectModule_ProvidesAnalyticsModuleRepoLoadManagerFactory.create(analyticsAppInjectModuleParam, provideBusProvider);
    this.provideSafeObjectMapperProvider = LSWCommonInjectModule_ProvideSafeObjectMapperFactory.create(lSWCommonInjectModuleParam);
    // Not memoized either; its get() asks the analytics module for a session manager each time it
    // is called.
    this.providesAnalyticsSessionManagerProvider = AnalyticsAppInjectModule_ProvidesAnalyticsSessionManagerFactory.create(analyticsAppInjectModuleParam, provideContextProvider, providesAnalyticsModuleRepoLoadManagerProvider, provideBusProvider, provideSafeObjectMapperProvider);
    this.agentStateDurationUpdaterProvider = DoubleCheck.provider(AgentStateDurationUpdater_Factory.create(provideContextProvider, provideBusProvider));
    // The repo is memoized but its session manager provider is not. The repo therefore keeps
    // whatever session manager was built at its first get(), and that is a separate request from
    // the ones made by dashboardRepo().
    this.agentStateRepoProvider = DoubleCheck.provider(AgentStateRepo_Factory.create(provideContextProvider, providesAnalyticsSessionManagerProvider, provideBusProvider, agentStateDurationUpdaterProvider));
  }

  /**
   * Fills the loader's repo with a newly assembled dashboard repo. The instance is returned so the
   * public inject method can forward it, and that return value is discarded.
   */
  private AgentPerformanceDataLoader injectAgentPerformanceDataLoader(AgentPerformanceDataLoader instance) {
    AgentPerformanceDataLoader_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  /**
   * Sets the bus, a freshly built dashboard repo and the Picasso instance from the common module;
   * none of the three writes reads another, so their order is free.
   */
  private AgentPerformanceWidgetDetailFragment injectAgentPerformanceWidgetDetailFragment(AgentPerformanceWidgetDetailFragment instance) {
    AgentPerformanceWidgetDetailFragment_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    AgentPerformanceWidgetDetailFragment_MembersInjector.injectDashboardRepo(instance, dashboardRepo());
    AgentPerformanceWidgetDetailFragment_MembersInjector.injectPicasso(instance, LSWCommonInjectModule_ProviderPicassoFactory.providerPicasso(lSWCommonInjectModule));
    return instance;
  }

  /**
   * The bus comes from the module and the repo from the memoized provider, so this fragment shares
   * its repo with the overlay fragment and the agent state requests.
   */
  private AgentStateFragment injectAgentStateFragment(AgentStateFragment instance) {
    AgentStateFragment_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    AgentStateFragment_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    return instance;
  }

  /**
   * Same two fields as AgentStateFragment, written repo first; the order does not matter because
   * neither value depends on the other.
   */
  private AgentStateOverlayFragment injectAgentStateOverlayFragment(AgentStateOverlayFragment instance) {
    AgentStateOverlayFragment_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    AgentStateOverlayFragment_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    return instance;
  }

  /**
   * The fragment's dashboard repo and its load manager come from separate calls. The load manager
   * injected here is therefore not the one inside the repo's chain, unless the module itself
   * returns a shared one.
   */
  private DashboardListViewFragment injectDashboardListViewFragment(DashboardListViewFragment instance) {
    DashboardListViewFragment_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    DashboardListViewFragment_MembersInjector.injectDashboardRepo(instance, dashboardRepo());
    DashboardListViewFragment_MembersInjector.injectAnalyticsModuleRepoLoadManager(instance, analyticsModuleRepoLoadManager());
    return instance;
  }

  /**
   * Like most request helpers, it sets only a dashboard repo, rebuilt through the whole module
   * chain for each request injected.
   */
  private RequestAgentActiveInRange injectRequestAgentActiveInRange(RequestAgentActiveInRange instance) {
    RequestAgentActiveInRange_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsCSATSummary injectRequestAgentsCSATSummary(RequestAgentsCSATSummary instance) {
    RequestAgentsCSATSummary_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsCaseHandleTime injectRequestAgentsCaseHandleTime(RequestAgentsCaseHandleTime instance) {
    RequestAgentsCaseHandleTime_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsCaseSummary injectRequestAgentsCaseSummary(RequestAgentsCaseSummary instance) {
    RequestAgentsCaseSummary_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsLoggedInTime injectRequestAgentsLoggedInTime(RequestAgentsLoggedInTime instance) {
    RequestAgentsLoggedInTime_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsNPSSummary injectRequestAgentsNPSSummary(RequestAgentsNPSSummary instance) {
    RequestAgentsNPSSummary_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsResponseHandleTime injectRequestAgentsResponseHandleTime(RequestAgentsResponseHandleTime instance) {
    RequestAgentsResponseHandleTime_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestAgentsResponseSummary injectRequestAgentsResponseSummary(RequestAgentsResponseSummary instance) {
    RequestAgentsResponseSummary_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestCloseConversationsNumberChart injectRequestCloseConversationsNumberChart(RequestCloseConversationsNumberChart instance) {
    RequestCloseConversationsNumberChart_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  /**
   * The dashboard request also gets the common module's object mapper, as RequestDashboardList and
   * RequestDefaultDashboard do; the other dashboard requests take only the repo.
   */
  private RequestDashboard injectRequestDashboard(RequestDashboard instance) {
    RequestDashboard_MembersInjector.injectRepo(instance, dashboardRepo());
    RequestDashboard_MembersInjector.injectObjectMapper(instance, LSWCommonInjectModule_ProvideSafeObjectMapperFactory.provideSafeObjectMapper(lSWCommonInjectModule));
    return instance;
  }

  private RequestDashboardAlerts injectRequestDashboardAlerts(RequestDashboardAlerts instance) {
    RequestDashboardAlerts_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestDashboardEvents injectRequestDashboardEvents(RequestDashboardEvents instance) {
    RequestDashboardEvents_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  /**
   * Repo and mapper come from independent calls, so the mapper is not tied to the one the repo's
   * session manager received.
   */
  private RequestDashboardList injectRequestDashboardList(RequestDashboardList instance) {
    RequestDashboardList_MembersInjector.injectRepo(instance, dashboardRepo());
    RequestDashboardList_MembersInjector.injectObjectMapper(instance, LSWCommonInjectModule_ProvideSafeObjectMapperFactory.provideSafeObjectMapper(lSWCommonInjectModule));
    return instance;
  }

  private RequestDefaultDashboard injectRequestDefaultDashboard(RequestDefaultDashboard instance) {
    RequestDefaultDashboard_MembersInjector.injectRepo(instance, dashboardRepo());
    RequestDefaultDashboard_MembersInjector.injectObjectMapper(instance, LSWCommonInjectModule_ProvideSafeObjectMapperFactory.provideSafeObjectMapper(lSWCommonInjectModule));
    return instance;
  }

  /**
   * The error handling request is the only request given the bus and no repo.
   */
  private RequestErrorHandling injectRequestErrorHandling(RequestErrorHandling instance) {
    RequestErrorHandling_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    return instance;
  }

  /**
   * Agent state requests read the shared memoized repo, so they operate on the same repo object
   * the agent state fragments and WidgetViewActivity hold.
   */
  private RequestGetAgentState injectRequestGetAgentState(RequestGetAgentState instance) {
    RequestGetAgentState_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    RequestGetAgentState_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    return instance;
  }

  private RequestGetAgentStateList injectRequestGetAgentStateList(RequestGetAgentStateList instance) {
    RequestGetAgentStateList_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    RequestGetAgentStateList_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    return instance;
  }

  private RequestIncomingConversations injectRequestIncomingConversations(RequestIncomingConversations instance) {
    RequestIncomingConversations_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestIncomingConversationsDetails injectRequestIncomingConversationsDetails(RequestIncomingConversationsDetails instance) {
    RequestIncomingConversationsDetails_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestIncomingPosts injectRequestIncomingPosts(RequestIncomingPosts instance) {
    RequestIncomingPosts_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestMessagingConversationsData injectRequestMessagingConversationsData(RequestMessagingConversationsData instance) {
    RequestMessagingConversationsData_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestOnlineAgents injectRequestOnlineAgents(RequestOnlineAgents instance) {
    RequestOnlineAgents_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestOpenConversationDetails injectRequestOpenConversationDetails(RequestOpenConversationDetails instance) {
    RequestOpenConversationDetails_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestOpenConversationsGraph injectRequestOpenConversationsGraph(RequestOpenConversationsGraph instance) {
    RequestOpenConversationsGraph_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestOpenConversationsNumberChart injectRequestOpenConversationsNumberChart(RequestOpenConversationsNumberChart instance) {
    RequestOpenConversationsNumberChart_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestResponseTimeConversations injectRequestResponseTimeConversations(RequestResponseTimeConversations instance) {
    RequestResponseTimeConversations_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestResponseTimes injectRequestResponseTimes(RequestResponseTimes instance) {
    RequestResponseTimes_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestResponseVolumes injectRequestResponseVolumes(RequestResponseVolumes instance) {
    RequestResponseVolumes_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestResponsesConversationsDetails injectRequestResponsesConversationsDetails(RequestResponsesConversationsDetails instance) {
    RequestResponsesConversationsDetails_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  /**
   * Setting agent state goes through that same memoized repo, so a change made by this request is
   * held by the object every agent state consumer in this component references.
   */
  private RequestSetAgentState injectRequestSetAgentState(RequestSetAgentState instance) {
    RequestSetAgentState_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    RequestSetAgentState_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    return instance;
  }

  private RequestStreamDocument injectRequestStreamDocument(RequestStreamDocument instance) {
    RequestStreamDocument_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestTagConversations injectRequestTagConversations(RequestTagConversations instance) {
    RequestTagConversations_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestTarOverTime injectRequestTarOverTime(RequestTarOverTime instance) {
    RequestTarOverTime_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestTimeZones injectRequestTimeZones(RequestTimeZones instance) {
    RequestTimeZones_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  private RequestVolumeTags injectRequestVolumeTags(RequestVolumeTags instance) {
    RequestVolumeTags_MembersInjector.injectRepo(instance, dashboardRepo());
    return instance;
  }

  /**
   * Gets a fresh dashboard repo but the memoized tracker, which it shares with
   * WidgetsListViewFragment.
   */
  private TimeZoneViewActivity injectTimeZoneViewActivity(TimeZoneViewActivity instance) {
    TimeZoneViewActivity_MembersInjector.injectRepo(instance, dashboardRepo());
    TimeZoneViewActivity_MembersInjector.injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
    return instance;
  }

  /**
   * Unlike the other activity, this one receives the memoized agent state repo and the bus, not a
   * dashboard repo.
   */
  private WidgetViewActivity injectWidgetViewActivity(WidgetViewActivity instance) {
    WidgetViewActivity_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    WidgetViewActivity_MembersInjector.injectAgentStateRepo(instance, agentStateRepoProvider.get());
    return instance;
  }

  /**
   * The widest helper: dashboardRepo() and analyticsWorkqueueRepo() each build their own session
   * manager and load managers, so the fragment's two repos do not share those objects through this
   * component.
   */
  private WidgetsListViewFragment injectWidgetsListViewFragment(WidgetsListViewFragment instance) {
    WidgetsListViewFragment_MembersInjector.injectBus(instance, LSWCommonInjectModule_ProvideBusFactory.provideBus(lSWCommonInjectModule));
    WidgetsListViewFragment_MembersInjector.injectDashboardRepo(instance, dashboardRepo());
    WidgetsListViewFragment_MembersInjector.injectWorkqueueRepo(instance, analyticsWorkqueueRepo());
    WidgetsListViewFragment_MembersInjector.injectPicasso(instance, LSWCommonInjectModule_ProviderPicassoFactory.providerPicasso(lSWCommonInjectModule));
    WidgetsListViewFragment_MembersInjector.injectAnalyticsEventsTracker(instance, analyticsEventsTrackerProvider.get());
    return instance;
  }

  /**
   * Private, so instances come only from Builder.build(), which has already null-checked both
   * modules. The fields are set before initialize(), although initialize() reads only its
   * parameters.
   */
  private DaggerLibAppComponent(
      AnalyticsAppInjectModule analyticsAppInjectModuleParam, 
      LSWCommonInjectModule lSWCommonInjectModuleParam) {
    this.lSWCommonInjectModule = lSWCommonInjectModuleParam;
    this.analyticsAppInjectModule = analyticsAppInjectModuleParam;
    initialize(analyticsAppInjectModuleParam, lSWCommonInjectModuleParam);
  }

  /**
   * Start of the only way to obtain a component; set the modules on the returned builder, then
   * call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fills the fields of an existing fragment in place. The component never creates the fragment,
   * and the injected fields hold their values only after this call returns.
   */
  @Override
  public void inject(DashboardListViewFragment fragment) {
    injectDashboardListViewFragment(fragment);
  }

  @Override
  public void inject(WidgetsListViewFragment fragment) {
    injectWidgetsListViewFragment(fragment);
  }

  @Override
  public void inject(AgentPerformanceWidgetDetailFragment fragment) {
    injectAgentPerformanceWidgetDetailFragment(fragment);
  }

  /**
   * Wires the request with a new dashboard repo and the common module's object mapper.
   */
  @Override
  public void inject(RequestDashboardList request) {
    injectRequestDashboardList(request);
  }

  @Override
  public void inject(RequestDefaultDashboard request) {
    injectRequestDefaultDashboard(request);
  }

  @Override
  public void inject(RequestIncomingConversations request) {
    injectRequestIncomingConversations(request);
  }

  @Override
  public void inject(RequestIncomingPosts request) {
    injectRequestIncomingPosts(request);
  }

  @Override
  public void inject(RequestResponseVolumes request) {
    injectRequestResponseVolumes(request);
  }

  @Override
  public void inject(RequestOpenConversationsGraph request) {
    injectRequestOpenConversationsGraph(request);
  }

  @Override
  public void inject(RequestOpenConversationsNumberChart request) {
    injectRequestOpenConversationsNumberChart(request);
  }

  @Override
  public void inject(RequestResponseTimes request) {
    injectRequestResponseTimes(request);
  }

  @Override
  public void inject(RequestCloseConversationsNumberChart request) {
    injectRequestCloseConversationsNumberChart(request);
  }

  @Override
  public void inject(RequestDashboardAlerts request) {
    injectRequestDashboardAlerts(request);
  }

  @Override
  public void inject(RequestVolumeTags request) {
    injectRequestVolumeTags(request);
  }

  /**
   * Gives the error handling request only the bus; its other members are left untouched.
   */
  @Override
  public void inject(RequestErrorHandling request) {
    injectRequestErrorHandling(request);
  }

  @Override
  public void inject(RequestDashboardEvents request) {
    injectRequestDashboardEvents(request);
  }

  @Override
  public void inject(RequestStreamDocument request) {
    injectRequestStreamDocument(request);
  }

  @Override
  public void inject(RequestIncomingConversationsDetails request) {
    injectRequestIncomingConversationsDetails(request);
  }

  @Override
  public void inject(RequestOpenConversationDetails request) {
    injectRequestOpenConversationDetails(request);
  }

  @Override
  public void inject(RequestResponsesConversationsDetails request) {
    injectRequestResponsesConversationsDetails(request);
  }

  @Override
  public void inject(RequestTagConversations request) {
    injectRequestTagConversations(request);
  }

  @Override
  public void inject(RequestResponseTimeConversations request) {
    injectRequestResponseTimeConversations(request);
  }

  /**
   * Loaders are wired the same way as requests, with a freshly built dashboard repo per call.
   */
  @Override
  public void inject(AgentPerformanceDataLoader loader) {
    injectAgentPerformanceDataLoader(loader);
  }

  @Override
  public void inject(RequestAgentActiveInRange request) {
    injectRequestAgentActiveInRange(request);
  }

  @Override
  public void inject(RequestOnlineAgents request) {
    injectRequestOnlineAgents(request);
  }

  @Override
  public void inject(RequestAgentsLoggedInTime request) {
    injectRequestAgentsLoggedInTime(request);
  }

  @Override
  public void inject(RequestAgentsCaseHandleTime request) {
    injectRequestAgentsCaseHandleTime(request);
  }

  @Override
  public void inject(RequestAgentsResponseHandleTime request) {
    injectRequestAgentsResponseHandleTime(request);
  }

  @Override
  public void inject(RequestAgentsCaseSummary request) {
    injectRequestAgentsCaseSummary(request);
  }

  @Override
  public void inject(RequestAgentsResponseSummary request) {
    injectRequestAgentsResponseSummary(request);
  }

  @Override
  public void inject(RequestAgentsCSATSummary request) {
    injectRequestAgentsCSATSummary(request);
  }

  @Override
  public void inject(RequestAgentsNPSSummary request) {
    injectRequestAgentsNPSSummary(request);
  }

  @Override
  public void inject(RequestTimeZones request) {
    injectRequestTimeZones(request);
  }

  /**
   * Writes the dashboard repo and the shared tracker into the activity passed in.
   */
  @Override
  public void inject(TimeZoneViewActivity activity) {
    injectTimeZoneViewActivity(activity);
  }

  @Override
  public void inject(RequestTarOverTime request) {
    injectRequestTarOverTime(request);
  }

  @Override
  public void inject(RequestMessagingConversationsData request) {
    injectRequestMessagingConversationsData(request);
  }

  @Override
  public void inject(RequestDashboard request) {
    injectRequestDashboard(request);
  }

  /**
   * Writes the bus and the shared agent state repo into the activity passed in.
   */
  @Override
  public void inject(WidgetViewActivity activity) {
    injectWidgetViewActivity(activity);
  }

  @Override
  public void inject(RequestGetAgentState request) {
    injectRequestGetAgentState(request);
  }

  @Override
  public void inject(RequestGetAgentStateList request) {
    injectRequestGetAgentStateList(request);
  }

  @Override
  public void inject(RequestSetAgentState request) {
    injectRequestSetAgentState(request);
  }

  /**
   * Calling inject twice on one fragment overwrites its fields. The bus is requested from the
   * module again, while the agent state repo stays the same memoized object.
   */
  @Override
  public void inject(AgentStateFragment fragment) {
    injectAgentStateFragment(fragment);
  }

  @Override
  public void inject(AgentStateOverlayFragment fragment) {
    injectAgentStateOverlayFragment(fragment);
  }

  /**
   * Collects the two modules before construction; setters may be called in any order and repeated,
   * and the last value wins.
   */
  public static final class Builder {
    private AnalyticsAppInjectModule analyticsAppInjectModule;

    private LSWCommonInjectModule lSWCommonInjectModule;

    private Builder() {
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null. Leaving this module unset is
     * allowed, because build() then supplies a default.
     */
    public Builder analyticsAppInjectModule(AnalyticsAppInjectModule analyticsAppInjectModule) {
      this.analyticsAppInjectModule = Preconditions.checkNotNull(analyticsAppInjectModule);
      return this;
    }

    /**
     * Required: null is rejected here, and leaving it unset makes build() fail.
     */
    public Builder lSWCommonInjectModule(LSWCommonInjectModule lSWCommonInjectModule) {
      this.lSWCommonInjectModule = Preconditions.checkNotNull(lSWCommonInjectModule);
      return this;
    }

    /**
     * Each call creates a new component with its own memoized objects, even when the same builder
     * is reused.
     */
    public LibAppComponent build() {
      if (analyticsAppInjectModule == null) {
        // A default analytics module is made with its no-argument constructor when none was set;
        // this default stays in the builder for later build() calls.
        this.analyticsAppInjectModule = new AnalyticsAppInjectModule();
      }
      // Throws IllegalStateException naming LSWCommonInjectModule when it was never set; unlike
      // the analytics module, no default is created for it.
      Preconditions.checkBuilderRequirement(lSWCommonInjectModule, LSWCommonInjectModule.class);
      return new DaggerLibAppComponent(analyticsAppInjectModule, lSWCommonInjectModule);
    }
  }
}
