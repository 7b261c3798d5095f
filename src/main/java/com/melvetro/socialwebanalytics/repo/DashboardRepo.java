/*
 * Caches analytics dashboards, their supported widgets, per-widget chart data, alerts, dashboard
 * events, time zones and pages of widget conversations in memory, and starts the API requests that
 * fill these caches. Each request method builds a list of request actions and wraps it in a
 * ChainRequests. Each request is given the response event class it answers with on the Otto bus.
 * The matching @Subscribe handler counts each answer and, once every request has answered, posts
 * one completion event that carries an error if any request failed. The handle* methods store the
 * results passed to them, and the get* methods read them by dashboard id or by widget permanent
 * id. The refresh, widget-data and widget-conversation flows share the chainRequests field, while
 * the startup load uses repoLoadChain.
 */
package com.melvetro.socialwebanalytics.repo;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.ChainRequests;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation;
import com.melvetro.socialweb.serialization.api.v2.conversation.Message;
import com.melvetro.socialweb.serialization.api.v2.response.Response;
import com.melvetro.socialweb.serialization.mobile.CacheInfo;
import com.melvetro.socialwebanalytics.dataloaders.AgentPerformanceDataLoader;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.datamodels.BreakdownBy;
import com.melvetro.socialwebanalytics.datamodels.ClosedConversations;
import com.melvetro.socialwebanalytics.datamodels.ConversationStateResponse;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.datamodels.DashboardAlerts;
import com.melvetro.socialwebanalytics.datamodels.DashboardConfig;
import com.melvetro.socialwebanalytics.datamodels.DashboardEvents;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Lifecycle;
import com.melvetro.socialwebanalytics.datamodels.ResponseTime;
import com.melvetro.socialwebanalytics.datamodels.ResponsesData;
import com.melvetro.socialwebanalytics.datamodels.Tags;
import com.melvetro.socialwebanalytics.datamodels.TarOvertimeResponse;
import com.melvetro.socialwebanalytics.datamodels.TimeZoneInfo;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.datamodels.WidgetConversations;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;
import com.melvetro.socialwebanalytics.requests.RequestCloseConversationsNumberChart;
import com.melvetro.socialwebanalytics.requests.RequestDashboard;
import com.melvetro.socialwebanalytics.requests.RequestDashboardAlerts;
import com.melvetro.socialwebanalytics.requests.RequestDashboardEvents;
import com.melvetro.socialwebanalytics.requests.RequestDashboardList;
import com.melvetro.socialwebanalytics.requests.RequestDefaultDashboard;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversations;
import com.melvetro.socialwebanalytics.requests.RequestIncomingConversationsDetails;
import com.melvetro.socialwebanalytics.requests.RequestIncomingPosts;
import com.melvetro.socialwebanalytics.requests.RequestMessagingConversationsData;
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
import com.melvetro.socialwebanalytics.rest.LSWAnalyticsDashboardService;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.melvetro.socialwebanalytics.utils.CreateInstanceUtil;
import com.melvetro.socialwebanalytics.utils.DashboardEventsComparator;
import com.melvetro.socialwebanalytics.utils.DashboardInfoComparator;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.SupportedWidgetsUtil;
import com.melvetro.socialwebanalytics.utils.WidgetType;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Model Dashboard data loading
 */
public class DashboardRepo extends Repo<LSWAnalyticsDashboardService> {
    public static final String DASHBOARD_QUEUE = "dashboard_queue";
    /**
     * Sentiment values passed to RequestStreamDocument when an incoming-posts widget is broken
     * down by sentiment. One request is made for each value.
     */
    public static final String SENTIMENT_POSITIVE = "POSITIVE";
    public static final String SENTIMENT_NEGATIVE = "NEGATIVE";

    /**
     * Used to resolve string resources for widget labels and to reach shared preferences for
     * favorites.
     */
    private Context context;

    /**
     * Dashboards by id. handleDashboardList clears and refills this map, while processDashboard
     * adds or replaces single entries.
     */
    private Map<String, Dashboard> dashboardMap = new HashMap<>();
    /**
     * For each dashboard id, the widgets from its config that SupportedWidgetsUtil accepts, each
     * with a non-empty permanentId and a resolved displayLabel. Widget lookups and widget data
     * requests all read this list.
     */
    private Map<String, List<Widget>> supportedWidgetsMap = new HashMap<>();
    /**
     * Latest chart data per widget permanent id. The value type depends on the widget type and
     * each typed getter casts it, so calling a getter that does not match the stored type throws
     * ClassCastException.
     */
    private Map<String, Object> widgetDataMap = new HashMap<>();
    /**
     * Alerts to show, keyed by widget id.
     */
    private Map<String, DashboardAlerts> widgetAlerts = new HashMap<>();
    /**
     * Dashboard ids that have at least one shown, tripped alert. The values are always true
     * because only tripped alerts are stored.
     */
    private Map<String, Boolean> dashboardAlerts = new HashMap<>();
    /**
     * Events gathered per dashboard id. handleDashboardEvents appends to these lists, and only
     * reset removes them.
     */
    private Map<String, List<DashboardEvents>> dashboardEvents = new HashMap<>();
    /**
     * LinkedHashMap keeps the time zones in the order handleTimeZones received them, so
     * getTimeZones returns them in that order.
     */
    private Map<String, TimeZoneInfo> timeZones = new LinkedHashMap<>();
    /**
     * Conversation pages per widget id. handleStreamDocuments appends later pages to the first
     * one, and clearWidgetConversationsMap drops them all.
     */
    private Map<String, WidgetConversations> widgetConversations = new HashMap<>();

    /**
     * Event class that is instantiated and posted when repoLoadChain finishes. requestRepoLoad
     * sets it before the chain starts.
     */
    private Class<? extends CacheResponseEvent> requestResponseEventCls;
    /**
     * Chain of whichever refresh, widget-data or widget-conversation flow started last. Each of
     * those request methods replaces it, and all their handlers read this field.
     */
    private ChainRequests chainRequests;
    private ChainRequests repoLoadChain;


    public DashboardRepo(Context context, AnalyticsSessionManager sessionManager, AnalyticsModuleRepoLoadManager repoLoadManager, Bus bus) {
        super(context, sessionManager, bus, repoLoadManager, LSWAnalyticsDashboardService.class);
        this.context = context;
        // Registration lets the @Subscribe handlers below receive the response events. Without it,
        // no chain would advance and no completion event would be posted.
        this.bus.register(this);
    }

    /**
     * Updates the dashboard info with the given dashboard
     *
     * @param dashboard updated dashboard
     */
    private void processDashboard(Dashboard dashboard) {
        // The dashboard is stored even when it has no config. In that case the early return leaves
        // any earlier supported widget list for this id in place.
        dashboardMap.put(dashboard.id, dashboard);

        List<Widget> widgets = new ArrayList<>();

        if (dashboard.dashboardConfig == null) {
            return;
        }

        // Widgets whose widget/chart type pair SupportedWidgetsUtil rejects are left out of the
        // list, so no data or conversations are ever requested for them.
        for (Widget widget :  CollectionHelperUtil.nullSafe(dashboard.dashboardConfig.widgets)) {
            if (SupportedWidgetsUtil.isWidgetSupported(widget.widgetType, widget.chartType)) {
                //if permanentId isn't provided, we create one ourselves
                if (widget.permanentId == null || widget.permanentId.length() == 0) {
                    // A random UUID makes the widget addressable in widgetDataMap, widgetAlerts
                    // and getWidget. An id made here is not carried over when the dashboard is
                    // fetched again.
                    widget.permanentId = UUID.randomUUID().toString();
                }

                //if the label is null, assign the widget's default title as the display label
                if (widget.displayLabel == null) {
                    // With no label, the widget type's default title string is used.
                    widget.displayLabel = context.getResources().getString(WidgetType.fromString(widget.widgetType).getDefaultTitleResourceId());
                } else {
                    //if there's a label, check if it's a resource label
                    int resourceId = context.getResources().getIdentifier(widget.displayLabel, "string", context.getPackageName());
                    //resource is a valid resource
                    if (resourceId != 0 && resourceId != -1) {
                        widget.displayLabel = context.getResources().getString(resourceId);
                    }
                }

                widgets.add(widget);
            }
        }

        // The old list is emptied before the new one is stored, so any caller still holding a
        // reference to the old list sees it empty.
        if (supportedWidgetsMap.get(dashboard.id) != null) {
            supportedWidgetsMap.get(dashboard.id).clear();
        }
        supportedWidgetsMap.put(dashboard.id, widgets);
    }

    /**
     * Check if this dashboard contains dashboard level events
     *
     * @param dashboardId id of dashboard
     * @return whether events are stored for the dashboard
     */
    public boolean checkIfDashboardEventExist(String dashboardId) {
        return dashboardEvents.containsKey(dashboardId);
    }


    public void clearWidgetConversationsMap() {
        widgetConversations.clear();
    }

    @Subscribe
    public void dashboardRefreshResponse(DashboardAndAlertsRefreshResponseEvent event) {
        // Each refresh response is counted. Only after both the dashboard request and the alerts
        // request have answered is a single DashboardRefreshResponseEvent posted.
        chainRequests.handleResponse(event);
        if (chainRequests.done()) {
            if (!chainRequests.didRequestFail()) {
                //setup event
                bus.post(new DashboardRefreshResponseEvent());
            } else {
                CacheResponseEvent ref = new DashboardRefreshResponseEvent();
                // The error and status come from the response that completed the chain.
                ref.setError(event.getError(), event.getStatus());
                bus.post(ref);
            }
        }
    }

    public void favoriteDashboard(String userId, String dashboardId) {
        // Favorites are kept in shared preferences for each user, not in this repo's maps.
        AnalyticsSharedPreferenceManager.setDashboardFavoritePref(context, userId, dashboardId, true);
    }

    public AgentPerformanceResponseData getAgentPerformanceResponseData(String widgetId) {
        return (AgentPerformanceResponseData)this.widgetDataMap.get(widgetId);
    }

    public ClosedConversations getClosedConversationsData(String widgetId) {
        return (ClosedConversations)this.widgetDataMap.get(widgetId);
    }

    /**
     * Builds the list of messages that a widget's conversation page points to. messageIds and
     * conversations are parallel lists: for each index i, the first message of conversations[i]
     * whose document id or response id string equals messageIds[i] is taken. For example, ids [a,
     * b] with one conversation give at most one message, because index 1 has no conversation.
     * Returns an empty list when no page is stored.
     */
    public List<Message> getConversationMessage(String widgetId) {
        List<Message> messages = new ArrayList<>();
        WidgetConversations widget = widgetConversations.get(widgetId);

        if (widget == null) {
            return messages;
        }

        List<String> ids = widget.messageIds;
        List<Conversation> conversations = widget.conversations;

        // nullSafe keeps a null id list from failing. The loop runs over the id count, not the
        // conversation count.
        for (int i = 0; i < CollectionHelperUtil.nullSafe(ids).size(); i++) {
            String messageId = ids.get(i);
            Conversation conversation = null;
            if (CollectionHelperUtil.indexInRange(conversations, i)) {
                conversation = conversations.get(i);
            }
            if (conversation == null) {
                continue;
            }
            for (Message message : CollectionHelperUtil.nullSafe(conversation.getMessages())) {
                Response response = message.getResponse();
                if (message.getDocumentId().toString().equals(messageId) || (response != null && response.getResponseId().toString().equals(messageId))) {
                    messages.add(message);
                    // Only the first match is taken, so each id adds at most one message.
                    break;
                }
            }
        }

        return messages;
    }

    public Dashboard getDashboard(String dashboardId) {
        return dashboardMap.get(dashboardId);
    }

    public DashboardAlerts getDashboardAlerts(String widgetId) {
        return widgetAlerts.get(widgetId);
    }

    /**
     * Sorts the stored list in place with DashboardEventsComparator and returns its first element.
     * Requires that a non-empty list exist for this dashboard, which checkIfDashboardEventExist
     * tests for presence.
     */
    public DashboardEvents getDashboardEvents(String dashboardId) {
        DashboardEvents dashboardEventsToSort = null;
        List<DashboardEvents> dashboardEventsList = dashboardEvents.get(dashboardId);
        Collections.sort(dashboardEventsList, new DashboardEventsComparator());
        dashboardEventsToSort = dashboardEventsList.get(0);
        return dashboardEventsToSort;
    }

    /**
     * Returns null when the dashboard is unknown or has no config.
     */
    public DashboardFilter getDashboardFilter(String dashboardId) {
        Dashboard dashboard = getDashboard(dashboardId);

        if (dashboard != null && dashboard.dashboardConfig != null) {
            return dashboard.dashboardConfig.filter;
        }

        return null;
    }

    /**
     * Returns the live map, not a copy, so its contents change whenever handleDashboardAlerts
     * runs.
     */
    public Map<String, Boolean> getDashboardLevelAlerts() {
        return dashboardAlerts;
    }

    /**
     * Returns null for a dashboard that was never processed.
     */
    public List<Widget> getDashboardSupportedWidgets(String dashboardId) {
        return supportedWidgetsMap.get(dashboardId);
    }

    public List<Dashboard> getDashboards() {
        // Builds a new list on each call, ordered by DashboardInfoComparator, because the map
        // itself has no order.
        List<Dashboard> list = new ArrayList<Dashboard>(dashboardMap.values());
        Collections.sort(list, new DashboardInfoComparator());
        return list;
    }

    public Set<String> getFavoriteDashboards(String userId) {
        final Set<String> favoriteDashboardSet = AnalyticsSharedPreferenceManager.getDashboardFavoritePref(context, userId);
        return favoriteDashboardSet;
    }

    public ResponsesData getResponseTimesData(String widgetId) {
        return (ResponsesData)this.widgetDataMap.get(widgetId);
    }

    public ConversationStateResponse getResponseWidgetData(String widgetId) {
        return (ConversationStateResponse)this.widgetDataMap.get(widgetId);
    }

    /**
     * Returns null when no page is stored. Otherwise it returns the stored list itself, which
     * grows as handleStreamDocuments appends pages.
     */
    public List<Conversation> getStreamDocuments(String widgetId) {
        WidgetConversations widget = widgetConversations.get(widgetId);
        return widget != null ? widget.conversations : null;
    }

    public Tags getTagsData(String widgetId) {
        return (Tags)this.widgetDataMap.get(widgetId);
    }

    public TarOvertimeResponse getTarOvertimeData(String widgetId) {
        return (TarOvertimeResponse)this.widgetDataMap.get(widgetId);
    }


    /**
     * Returns a copy in insertion order, so callers cannot change the cache through it.
     */
    public List<TimeZoneInfo> getTimeZones() {
        return new ArrayList<TimeZoneInfo>(timeZones.values());
    }

    /**
     * Returns the widget matching the given parameters or else null
     *
     * @param dashboardId id of the dashboard holding the widget
     * @param widgetId permanent id of the widget
     * @return the matching supported widget, or null
     */
    public Widget getWidget(String dashboardId, String widgetId) {
        // Linear search by permanentId. processDashboard gives every stored widget a non-null
        // permanentId, so equals is never called on null.
        for (Widget widget :  CollectionHelperUtil.nullSafe(supportedWidgetsMap.get(dashboardId))) {
            if (widget.permanentId.equals(widgetId)) {
                return widget;
            }
        }
        return null;
    }

    public WidgetData getWidgetData(String widgetId) {
        return (WidgetData)this.widgetDataMap.get(widgetId);
    }

    /**
     * Replaces all alert state: both maps are emptied first, then only alerts that are both
     * tripped and marked to show are kept. For example, alerts for w1 (tripped, shown) and w2
     * (tripped, hidden) on dashboard d leave widgetAlerts {w1} and dashboardAlerts {d: true}. A
     * later alert with the same widget id overwrites an earlier one.
     */
    public void handleDashboardAlerts(List<DashboardAlerts> dashboardAlertsList) {
        widgetAlerts.clear();
        dashboardAlerts.clear();

        for (DashboardAlerts alert :  CollectionHelperUtil.nullSafe(dashboardAlertsList)) {
            if (alert.tripped && alert.showAlert) {
                widgetAlerts.put(alert.widgetId, alert);
                dashboardAlerts.put(alert.dashboardId, alert.tripped);
            }
        }
    }

    /**
     * Appends to the dashboard's list and creates the list on first use. The put only matters in
     * that first case, since an existing list is changed in place.
     */
    public void handleDashboardEvents(String dashboardId, DashboardEvents dashboardEventsObject) {
        List<DashboardEvents> dashboardEvents;
        if (checkIfDashboardEventExist(dashboardId)) {
            dashboardEvents = this.dashboardEvents.get(dashboardId);
        } else {
            dashboardEvents = new ArrayList<DashboardEvents>();
        }
        dashboardEvents.add(dashboardEventsObject);
        this.dashboardEvents.put(dashboardId,dashboardEvents);

    }

    /**
     * Rebuilds dashboardMap from a list response. Private dashboards are dropped when the user may
     * not view the default dashboard, and monitor-wall dashboards are always dropped. If no
     * private dashboard was kept and the user may view the default, the default dashboard is
     * requested with DashboardListResponseEvent as its response class. Otherwise that event is
     * posted at once. The posted event also reaches dashboardListResponse here, which counts it
     * toward repoLoadChain.
     */
    public void handleDashboardList(List<Dashboard> response) {
        // Clearing drops dashboards that are missing from the new response. supportedWidgetsMap is
        // not cleared here, so the widget lists of dropped dashboards remain.
        dashboardMap.clear();
        boolean containsPrivate = false;

        final boolean canViewDefaultDashboard = AnalyticsSharedPreferenceManager.getCanViewDefaultDashboardPref(context);

        if (response != null) {
            for(final Dashboard dashboard : CollectionHelperUtil.nullSafe(response)) {
                //if no default dashboard, ignore all private dashboard
                if (!canViewDefaultDashboard && dashboard.privateDashboard) {
                    continue;
                }
                //we don't want to display the monitor wall enabled dashboards
                if (dashboard.monitorWall != null && dashboard.monitorWall) {
                    continue;
                }
                processDashboard(dashboard);

                if (dashboard.privateDashboard) {
                    containsPrivate = true;
                }
            }
        }
        // For example, when viewing the default is allowed and the response holds only non-private
        // dashboards, containsPrivate stays false and the default dashboard is requested.
        if (!containsPrivate && canViewDefaultDashboard) {
            //get the default dashboard by api and post the event
            final RequestDefaultDashboard request = new RequestDefaultDashboard(DashboardListResponseEvent.class, getAppContext());
            request.makeRequest();
        } else {
            //post the event
            bus.post(new DashboardListResponseEvent());
        }
    }

    /**
     * Adds dashboards without clearing the map, so they join any already stored.
     */
    public void handleDefaultDashboardList(List<Dashboard> response) {
        for(final Dashboard dashboard : CollectionHelperUtil.nullSafe(response)) {
            processDashboard(dashboard);
        }
    }

    public void handleRefreshDashboard(Dashboard dashboard) {
        processDashboard(dashboard);
    }

    /**
     * Appends a further page to the page stored for the widget, or stores the first page. Message
     * ids are appended only when the new page has any.
     */
    public void handleStreamDocuments(String widgetId, WidgetConversations widgetConversations) {
        if (this.widgetConversations.get(widgetId) != null) {
            WidgetConversations widgetConversation = this.widgetConversations.get(widgetId);
            widgetConversation.conversations.addAll(widgetConversations.conversations);
            if (widgetConversations.messageIds != null) {
                widgetConversation.messageIds.addAll(widgetConversations.messageIds);
            }
            this.widgetConversations.put(widgetId, widgetConversation);
        } else {
            this.widgetConversations.put(widgetId, widgetConversations);
        }
    }

    /**
     * Clears the map, then refills it keyed by id. A repeated id keeps its first position but
     * takes the later value.
     */
    public void handleTimeZones(List<TimeZoneInfo> timeZoneList) {
        timeZones.clear();
        for (TimeZoneInfo timeZone : timeZoneList) {
            timeZones.put(timeZone.id, timeZone);
        }
    }

    /**
     * Stores any model type under the widget's permanent id, and the typed getters cast it back.
     */
    public void handleWidgetData(String permanentId, Object object) {
        this.widgetDataMap.put(permanentId, object);
    }

    public boolean isFavorited(String userId, String dashboardId) {
        return AnalyticsSharedPreferenceManager.isDashboardFavorite(context, userId, dashboardId);
    }

    /**
     * Counts each widget data response and the dashboard events response from requestWidgetData.
     * Once all have answered, it posts one WidgetResponseEvent, with the completing response's
     * error if any request failed.
     */
    @Subscribe
    public void loadRepoResponse(LoadWidgetEvent event) {
        chainRequests.handleResponse(event);
        if (chainRequests.done() && !chainRequests.didRequestFail()) {
            //setup event
            bus.post(new WidgetResponseEvent());
        } else {
            if (chainRequests.done() && chainRequests.didRequestFail()) {
                CacheResponseEvent ref = new WidgetResponseEvent();
                ref.setError(event.getError(), event.getStatus());
                bus.post(ref);
            }
        }
    }

    /***********
     * REQUESTS
     **********/

    @Override
    public void load(CacheInfo cacheInfo) {

    }

    /**
     * Make multiple requests to API for dashboard list and other data
     * @param dashboardId dashboardId to request details for (uses default if nil)
     * @param useDefaultDashboard whether to use default dashboard
     */
    public void requestDashboardRefresh(String dashboardId, boolean useDefaultDashboard) {
        List<RequestAction> requestActions = new ArrayList<RequestAction>();

        if (useDefaultDashboard) {
            // Both requests answer with DashboardAndAlertsRefreshResponseEvent, so
            // dashboardRefreshResponse counts them in one chain of two.
            requestActions.add(new RequestDefaultDashboard(DashboardAndAlertsRefreshResponseEvent.class, getAppContext()));

        } else {
            requestActions.add(new RequestDashboard(dashboardId, DashboardAndAlertsRefreshResponseEvent.class, getAppContext()));
        }
        //add in alert call as well
        requestActions.add(new RequestDashboardAlerts(DashboardAndAlertsRefreshResponseEvent.class, getAppContext()));

        // Replaces the shared chain, so any widget data or conversation chain started earlier is
        // no longer tracked.
        chainRequests = new ChainRequests(requestActions);

        chainRequests.makeRequests();
    }

    @Override
    public void requestRepoLoad(Class<? extends CacheResponseEvent> responseCls) {
        List<RequestAction> actions = new ArrayList<RequestAction>();

        // The list request takes no response class argument here, while the other two are given
        // InternalResponseEvent.
        actions.add(new RequestDashboardList(getAppContext()));
        actions.add(new RequestDashboardAlerts(InternalResponseEvent.class, getAppContext()));
        actions.add(new RequestTimeZones(InternalResponseEvent.class, getAppContext()));

        if (actions.size() == 0) {
            //no requests made, post completed event
            CacheResponseEvent base = (CacheResponseEvent) CreateInstanceUtil.create(responseCls);
            if(base != null) {
                bus.post(base);
            }
        } else {
            // Stored before the chain starts so that repoLoadResponse can build the completion
            // event.
            requestResponseEventCls = responseCls;

            // A chain of its own, so these responses never count toward another request's chain.
            repoLoadChain = new ChainRequests(actions);
            repoLoadChain.makeRequests();
        }
    }

    // The list request answers with DashboardListResponseEvent, the alert and time-zone requests
    // with InternalResponseEvent; all three count toward the repo load chain.
    @Subscribe
    public void dashboardListResponse(DashboardListResponseEvent event) {
        repoLoadResponse(event);
    }

    @Subscribe
    public void internalResponse(InternalResponseEvent event) {
        repoLoadResponse(event);
    }

    /**
     * Counts one startup response. When all three have answered, an instance of the class given to
     * requestRepoLoad is built and posted, with the completing response's error if any request
     * failed. If CreateInstanceUtil returns null, nothing is posted.
     */
    private void repoLoadResponse(CacheResponseEvent event) {
        repoLoadChain.handleResponse(event);
        if (repoLoadChain.done()) {
            CacheResponseEvent base = (CacheResponseEvent) CreateInstanceUtil.create(requestResponseEventCls);
            if (base != null) {
                if (repoLoadChain.didRequestFail()) {
                    base.setError(event.getError(), event.getStatus());
                }
                bus.post(base);
            }
        }
    }

    /**
     * Request list of stream documents for a particular widget on a dashboard
     * @param dashboardId dashboardId for widge
     * @param widgetId widgetId for widget
     * @param rowId rowId selected when the widget pulls conversations for specific row items
     * @param offset current offset to send to api
     * @param currentChartIndex the current item index on the widget when selected
     * @param limit amount of items per request
     * @param liveDataDateRange the date range for the request
     */
    public void requestWidgetConversations(String dashboardId, String widgetId, Long rowId, int offset, Integer currentChartIndex, Integer limit, LiveDataDateRange liveDataDateRange) {
        // Nothing is requested unless both ids are given.
        if (dashboardId == null || widgetId == null) {
            return;
        }
        // The widget comes from the dashboard's supported list, and its widgetType is read next.
        Widget widget = getWidget(dashboardId, widgetId);
        List<RequestAction> actions = new ArrayList<RequestAction>();

        // Each widget type maps to a conversation-detail request. Types with no case add nothing,
        // and then no chain starts.
        switch (WidgetType.fromString(widget.widgetType)) {
            // Closed and incoming conversations use the same request class and differ only in the
            // lifecycle name sent.
            case CLOSE_CONVERSATIONS:
                RequestIncomingConversationsDetails closedConv = new RequestIncomingConversationsDetails(
                        WidgetConversationsResponseEvent.class,
                        dashboardId,
                        widget,
                        liveDataDateRange,
                        Lifecycle.CLOSED.name(),
                        currentChartIndex,
                        limit,
                        getAppContext());
                actions.add(closedConv);
                break;
            case INCOMING_CONVERSATIONS:
                RequestIncomingConversationsDetails incomingConv = new RequestIncomingConversationsDetails(
                        WidgetConversationsResponseEvent.class,
                        dashboardId,
                        widget,
                        liveDataDateRange,
                        Lifecycle.CREATED.name(),
                        currentChartIndex,
                        limit,
                        getAppContext());
                actions.add(incomingConv);
                break;
            case INCOMING_POSTS:
                // Previously loaded chart data decides the split. With a sentiment breakdown, two
                // requests fetch positive and negative posts, and both answer with
                // WidgetSentimentResponseEvent so the sentiment handler waits for both. Without
                // stored data, or without a sentiment breakdown, one unfiltered request is made.
                WidgetData widgetData = getWidgetData(widgetId);
                if (widgetData != null) {
                    String breakdownBy = widgetData.breakdownBy;
                    if (breakdownBy != null && breakdownBy.equals(BreakdownBy.SENTIMENT.name())) {
                        RequestStreamDocument posConv = new RequestStreamDocument(
                                WidgetSentimentResponseEvent.class,
                                dashboardId,
                                widget,
                                liveDataDateRange,
                                offset,
                                currentChartIndex,
                                SENTIMENT_POSITIVE,
                                getAppContext()
                        );
                        RequestStreamDocument negConv = new RequestStreamDocument(
                                WidgetSentimentResponseEvent.class,
                                dashboardId,
                                widget,
                                liveDataDateRange,
                                offset,
                                currentChartIndex,
                                SENTIMENT_NEGATIVE,
                                getAppContext()
                        );
                        actions.add(posConv);
                        actions.add(negConv);
                    } else {
                        RequestStreamDocument streamDocument = new RequestStreamDocument(
                                WidgetConversationsResponseEvent.class,
                                dashboardId,
                                widget,
                                liveDataDateRange,
                                offset,
                                currentChartIndex,
                                null,
                                getAppContext()
                        );
                        actions.add(streamDocument);
                    }
                } else {
                    RequestStreamDocument streamDocument = new RequestStreamDocument(
                            WidgetConversationsResponseEvent.class,
                            dashboardId,
                            widget,
                            liveDataDateRange,
                            offset,
                            currentChartIndex,
                            null,
                            getAppContext()
                    );
                    actions.add(streamDocument);
                }


                break;
            case OPEN_CONVERSATIONS:
            // Queue backlog widgets fetch conversations open at the end of the range, the same as
            // open-conversation widgets.
            case QUEUE_BACKLOG:
                RequestOpenConversationDetails openConv = new RequestOpenConversationDetails(
                        WidgetConversationsResponseEvent.class,
                        dashboardId,
                        widget,
                        liveDataDateRange,
                        Lifecycle.OPEN_AT_END.name(),
                        currentChartIndex,
                        limit,
                        getAppContext());
                actions.add(openConv);
                break;
            case RESPONSES:
                RequestResponsesConversationsDetails requestResponsesConversations =
                        new RequestResponsesConversationsDetails(WidgetConversationsResponseEvent.class,
                                dashboardId,
                                widget,
                                liveDataDateRange,
                                offset,
                                currentChartIndex,
                                getAppContext());
                actions.add(requestResponsesConversations);
                break;
            case RESPONSE_TIME_BREAKDOWN:
                // pull the categories from previous loaded data to define time range for each category
                ResponsesData responsesData = getResponseTimesData(widget.permanentId);
                String category = null;
                if (responsesData != null) {
                    if (responsesData.responseTime != null) {
                        ResponseTime responseTime = responsesData.responseTime;
                        if (responseTime.categories != null) {
                            if (currentChartIndex > -1 && currentChartIndex < responsesData.responseTime.categories.size()) {
                                category = responsesData.responseTime.categories.get(currentChartIndex);
                            }
                        }
                    }
                }

                RequestResponseTimeConversations resTimeReq = new RequestResponseTimeConversations(WidgetConversationsResponseEvent.class,
                        dashboardId,
                        widget,
                        liveDataDateRange,
                        offset,
                        category,
                        getAppContext());
                actions.add(resTimeReq);
                break;
            case TAGS:
                // Only the tags request uses rowId to pick the tapped tag, and it takes no chart
                // index or limit.
                RequestTagConversations tags = new RequestTagConversations(WidgetConversationsResponseEvent.class, dashboardId, rowId, widget, liveDataDateRange, offset, getAppContext());
                actions.add(tags);
                break;

        }
        if (actions.size() > 0) {
            // Replaces the shared chain. The two widgetConversationsResponse handlers count this
            // flow's responses.
            chainRequests = new ChainRequests(actions);
            chainRequests.makeRequests();
        }
    }

    @Subscribe
    public void widgetConversationsResponse(WidgetConversationsResponseEvent event) {
        // Completes when every request of the current chain has answered, then posts
        // LoadWidgetConversationsEvent, with the error if any request failed.
        chainRequests.handleResponse(event);
        if (chainRequests.done()) {
            if (!chainRequests.didRequestFail()) {
                //setup event
                bus.post(new LoadWidgetConversationsEvent());
            } else {
                CacheResponseEvent ref = new LoadWidgetConversationsEvent();
                ref.setError(event.getError(), event.getStatus());
                bus.post(ref);
            }
        }
    }

    @Subscribe
    public void widgetConversationsResponse(WidgetSentimentResponseEvent event) {
        // Posts LoadWidgetSentimentConversationsEvent once both sentiment requests have answered.
        chainRequests.handleResponse(event);
        if (chainRequests.done()) {
            //setup event
            bus.post(new LoadWidgetSentimentConversationsEvent());
        }
    }

    /**
     * Make multiple requests to API for each widget for a dashboard once a dashboard details have been requested
     *
     * @param dashboardId dashboardId for dashboard to use
     * @param dashboardTimePeriod use the selected date range for the dashboard to pull data for in requests
     */
    public void requestWidgetData(String dashboardId, LiveDataDateRange dashboardTimePeriod) {
        // Makes one data request per supported widget, chosen by widget type. All of them answer
        // with LoadWidgetEvent, so loadRepoResponse counts them in one chain.
        List<RequestAction> requestActions = new ArrayList<RequestAction>();

        for (Widget widget : CollectionHelperUtil.nullSafe(getDashboardSupportedWidgets(dashboardId))) {
            switch (WidgetType.fromString(widget.widgetType)) {
                case INCOMING_CONVERSATIONS:
                    RequestIncomingConversations incoming = new RequestIncomingConversations(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(incoming);
                    break;
                case INCOMING_POSTS:
                    RequestIncomingPosts posts = new RequestIncomingPosts(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(posts);
                    break;
                case RESPONSES:
                    RequestResponseVolumes responses = new RequestResponseVolumes(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(responses);
                    break;
                case OPEN_CONVERSATIONS:
                case QUEUE_BACKLOG:
                    // Summary charts need only the number. Other charts need the graph, which also
                    // takes the dashboard filter.
                    if (widget.chartType.equals(ChartType.SUMMARY.getName())) {
                        RequestOpenConversationsNumberChart openConvSumChart = new RequestOpenConversationsNumberChart(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                        requestActions.add(openConvSumChart);
                    } else {
                        RequestOpenConversationsGraph convGraph = new RequestOpenConversationsGraph(LoadWidgetEvent.class, dashboardId, widget, this.getDashboardFilter(dashboardId), dashboardTimePeriod, getAppContext());
                        requestActions.add(convGraph);
                    }
                    break;
                case CLOSE_CONVERSATIONS:
                    RequestCloseConversationsNumberChart closedConv = new RequestCloseConversationsNumberChart(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(closedConv);
                    break;
                case RESPONSE_TIME_BREAKDOWN:
                case MEETING_SLA:
                    RequestResponseTimes responseTimes = new RequestResponseTimes(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(responseTimes);
                    break;
                case TAGS:
                    RequestVolumeTags requestVolumeTags = new RequestVolumeTags(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(requestVolumeTags);
                    break;
                case AGENTS_PERFORMANCE:
                    // The agent performance loader supplies only its initial request to the chain.
                    AgentPerformanceDataLoader dataLoader = new AgentPerformanceDataLoader(getAppContext(), dashboardId, dashboardTimePeriod, widget, LoadWidgetEvent.class);

                    requestActions.add(dataLoader.getInitDataRequest());
                    break;
                case AVERAGE_TAR:
                // Average and median TAR widgets use the same over-time request.
                case MEDIAN_TAR:
                    RequestTarOverTime overTimeTAR = new RequestTarOverTime(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(overTimeTAR);
                    break;
                case MESSAGING_BREAKDOWN:
                    RequestMessagingConversationsData messagingConversationsData = new RequestMessagingConversationsData(LoadWidgetEvent.class, dashboardId, widget, dashboardTimePeriod, getAppContext());
                    requestActions.add(messagingConversationsData);
            }
        }

        if (requestActions.size() > 0) {
            // The dashboard events request is added only when some widget request exists, and it
            // counts toward the same chain.
            RequestDashboardEvents requestDashboardEvents = new RequestDashboardEvents(LoadWidgetEvent.class, dashboardId, dashboardTimePeriod, getAppContext());
            requestActions.add(requestDashboardEvents);
            chainRequests = new ChainRequests(requestActions);
            chainRequests.makeRequests();
        } else {
            // When there is no request, a dashboard whose configured widgets are all unsupported
            // is told apart from one with no widgets or no config. For example, two configured
            // widgets that are both unsupported lead to NonSupportedWidgetsViewResponseEvent.
            if(getDashboard(dashboardId) != null && getDashboard(dashboardId).dashboardConfig != null && CollectionHelperUtil.nullSafe(getDashboard(dashboardId).dashboardConfig.widgets).size() > 0) {
                bus.post(new NonSupportedWidgetsViewResponseEvent());
            } else {
                bus.post(new EmptyWidgetViewResponseEvent());
            }
        }
    }

    @Override
    public void reset() {
        // Empties every cache. The chain fields and requestResponseEventCls are left as they are.
        super.reset();
        dashboardMap.clear();
        widgetDataMap.clear();
        supportedWidgetsMap.clear();
        widgetAlerts.clear();
        dashboardAlerts.clear();
        dashboardEvents.clear();
        widgetConversations.clear();
        timeZones.clear();
        Log.d("LSW_ANALYTICS", "DashboardRepo has been reset");
    }

    public void requestDashboardEvents(String dashboardId,LiveDataDateRange dashboardTimePeriod) {
    }

    public void unfavoriteDashboard(String userId, String dashboardId) {
        AnalyticsSharedPreferenceManager.setDashboardFavoritePref(context, userId, dashboardId, false);
    }


    /*****************
     * EVENTS
     ***************/


    public static class DashboardListResponseEvent extends CacheResponseEvent {
    }

    /**
     * Posted by requestWidgetData when the dashboard has no config or no configured widgets.
     */
    public static class EmptyWidgetViewResponseEvent extends CacheResponseEvent {

    }

    /**
     * Posted by requestWidgetData when the dashboard has widgets but none of them is supported.
     */
    public static class NonSupportedWidgetsViewResponseEvent extends CacheResponseEvent {

    }

    /**
     * Response class for both requests of requestDashboardRefresh.
     */
    public static class DashboardAndAlertsRefreshResponseEvent extends CacheResponseEvent {
    }

    /**
     * Completion event of the refresh chain.
     */
    public static class DashboardRefreshResponseEvent extends CacheResponseEvent {
    }

    /**
     * Response class for every request made by requestWidgetData.
     */
    public static class LoadWidgetEvent extends CacheResponseEvent {
    }

    /**
     * Completion event of the widget data chain. This class never sets dashboardId.
     */
    public static class WidgetResponseEvent extends CacheResponseEvent {
        public String dashboardId;
    }

    /**
     * Returns conversations for a widget for a dashboard
     */
    public static class WidgetConversationsResponseEvent extends CacheResponseEvent {
    }

    /**
     * Response class for the positive and negative sentiment post requests.
     */
    public static class WidgetSentimentResponseEvent extends CacheResponseEvent {
    }

    /**
     * Completion event of the widget conversation chain.
     */
    public static class LoadWidgetConversationsEvent extends CacheResponseEvent {

    }

    /**
     * Completion event of the sentiment post chain.
     */
    public static class LoadWidgetSentimentConversationsEvent extends CacheResponseEvent {

    }

    /**
     * Returns data for each request once a dashboard has loaded
     */
    public static class InternalResponseEvent extends CacheResponseEvent {
    }
}
