/*
 * Declares the component interface that DaggerLibAppComponent implements for this library. Four
 * provision methods hand out the analytics module's shared objects. A long run of inject overloads
 * fills the injected members of activities, fragments, a data loader and request classes. A caller
 * gets the built component from DaggerWrapper and passes each target to the inject overload for
 * its type.
 */
package com.melvetro.socialwebanalytics.di;

import com.melvetro.socialwebanalytics.activity.TimeZoneViewActivity;
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity;
import com.melvetro.socialwebanalytics.agentState.AgentStateFragment;
import com.melvetro.socialwebanalytics.agentState.AgentStateOverlayFragment;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentState;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentStateList;
import com.melvetro.socialwebanalytics.agentState.request.RequestSetAgentState;
import com.melvetro.socialwebanalytics.dataloaders.AgentPerformanceDataLoader;
import com.melvetro.socialwebanalytics.fragments.AgentPerformanceWidgetDetailFragment;
import com.melvetro.socialwebanalytics.fragments.DashboardListViewFragment;
import com.melvetro.socialwebanalytics.fragments.WidgetsListViewFragment;
import com.melvetro.socialwebanalytics.requests.RequestAgentActiveInRange;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCSATSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseHandleTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsLoggedInTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsNPSSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseHandleTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseSummary;
import com.melvetro.socialwebanalytics.requests.RequestCloseConversationsNumberChart;
import com.melvetro.socialwebanalytics.requests.RequestDashboard;
import com.melvetro.socialwebanalytics.requests.RequestDashboardAlerts;
import com.melvetro.socialwebanalytics.requests.RequestDashboardEvents;
import com.melvetro.socialwebanalytics.requests.RequestDashboardList;
import com.melvetro.socialwebanalytics.requests.RequestDefaultDashboard;
import com.melvetro.socialwebanalytics.requests.RequestErrorHandling;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversations;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversationsDetails;
import com.melvetro.socialwebanalytics.requests.RequestIncomingPosts;
import com.melvetro.socialwebanalytics.requests.RequestMessagingConversationsData;
import com.melvetro.socialwebanalytics.requests.RequestOnlineAgents;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationDetails;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationsGraph;
import com.melvetro.socialwebanalytics.requests.RequestOpenConversationsNumberChart;
import com.melvetro.socialwebanalytics.requests.RequestResponseTimeConversations;
import com.melvetro.socialwebanalytics.requests.RequestResponseTimes;
import com.melvetro.socialwebanalytics.requests.RequestResponseVolumes;
import com.melvetro.socialwebanalytics.requests.RequestResponsesConversationsDetails;
import com.melvetro.socialwebanalytics.requests.RequestStreamDocument;
import com.melvetro.socialwebanalytics.requests.RequestTagConversations;
import com.melvetro.socialwebanalytics.requests.RequestTarOverTime;
import com.melvetro.socialwebanalytics.requests.RequestTimeZones;
import com.melvetro.socialwebanalytics.requests.RequestVolumeTags;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;

import javax.inject.Singleton;

/**
 * Marks the component's scope; the four analytics objects are single per process regardless,
 * because the module caches them in static fields.
 */
@Singleton
public interface LibAppComponent {

    /**
     * The module's shared instances, for components that depend on this one.
     */
    DashboardRepo dashboardRepo();
    /**
     * Obtaining the workqueue repository requires a session manager and a load manager, since the
     * module builds it from both.
     */
    AnalyticsWorkqueueRepo analyticsWorkqueueRepo();
    /**
     * Every other provision here depends on this object, either directly or through the session
     * manager; it is built from the bus alone.
     */
    AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManager();
    /**
     * Built with the context, the load manager, the bus and the safeObjectMapper-qualified mapper;
     * whichever values are supplied first are kept for good.
     */
    AnalyticsSessionManager analyticsSessionManager();

    /**
     * Members injection: Dagger sets the target's injected fields and methods. The overload is
     * chosen by the argument's compile-time type, so a subclass passed through a variable of this
     * type receives only this type's injection points.
     */
    void inject(TimeZoneViewActivity activity);
    void inject(WidgetViewActivity activity);
    /**
     * A caller that reaches this component through DaggerWrapper.getComponent must wait until
     * buildLibComponent has run, because the getter returns null before that.
     */
    void inject(AgentStateFragment activity);
    void inject(AgentStateOverlayFragment activity);
    /**
     * Request objects are injected the same way as screens; each request type needs its own
     * overload, and a class without one cannot be injected through this component.
     */
    void inject(RequestGetAgentState activity);
    void inject(RequestGetAgentStateList activity);
    void inject(RequestSetAgentState activity);
    /**
     * Injecting the same object twice runs members injection again, but the shared analytics
     * objects it receives stay the same because the module caches them.
     */
    void inject(AgentPerformanceDataLoader activity);
    void inject(AgentPerformanceWidgetDetailFragment activity);
    void inject(DashboardListViewFragment activity);
    void inject(WidgetsListViewFragment activity);
    /**
     * A new request class that declares injected members needs a matching overload here; without
     * it, the class cannot receive them from this component.
     */
    void inject(RequestAgentActiveInRange activity);
    void inject(RequestAgentsCSATSummary activity);
    void inject(RequestAgentsCaseHandleTime activity);
    void inject(RequestAgentsCaseSummary activity);
    void inject(RequestAgentsLoggedInTime activity);
    void inject(RequestAgentsNPSSummary activity);
    void inject(RequestAgentsResponseHandleTime activity);
    void inject(RequestAgentsResponseSummary activity);
    void inject(RequestCloseConversationsNumberChart activity);
    void inject(RequestDashboard activity);
    void inject(RequestDashboardAlerts activity);
    void inject(RequestDashboardEvents activity);
    void inject(RequestDashboardList activity);
    void inject(RequestDefaultDashboard activity);
    void inject(RequestErrorHandling activity);
    void inject(RequestIncomingConversations activity);
    void inject(RequestIncomingConversationsDetails activity);
    void inject(RequestIncomingPosts activity);
    void inject(RequestMessagingConversationsData activity);
    void inject(RequestOnlineAgents activity);
    void inject(RequestOpenConversationDetails activity);
    void inject(RequestOpenConversationsGraph activity);
    void inject(RequestOpenConversationsNumberChart activity);
    void inject(RequestResponseTimeConversations activity);
    void inject(RequestResponseTimes activity);
    void inject(RequestResponseVolumes activity);
    void inject(RequestResponsesConversationsDetails activity);
    void inject(RequestStreamDocument activity);
    void inject(RequestTagConversations activity);
    void inject(RequestTarOverTime activity);
    void inject(RequestTimeZones activity);
    /**
     * The order of these declarations does not affect which overload is chosen, since selection
     * depends only on the argument's type.
     */
    void inject(RequestVolumeTags activity);


}
