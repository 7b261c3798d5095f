/*
 * Loads agent performance figures for one dashboard widget in two stages and merges them into one
 * result. The public init request fetches the agents active in the date range; on success it
 * stores them and their ids, then fires one request for online agents plus one request per request
 * type derived from the widget's included metric fields. Each part response is written into the
 * shared per-agent maps and overall values below, and a counter of outstanding parts is
 * decremented. When the counter reaches zero the parts are combined per agent, handed to the repo
 * under the widget's permanent id, and a success event of the given event class is posted.
 * Failures are posted as error events through RequestErrorHandling.
 */
package com.melvetro.socialwebanalytics.dataloaders;

import android.content.Context;
import android.util.Log;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialweb.mobile.common.CacheResponseEvent;
import com.melvetro.socialweb.mobile.common.RequestAction;
import com.melvetro.socialwebanalytics.datamodels.AgentCaseSummaryResult;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceDataResult;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceSurveyDataResult;
import com.melvetro.socialwebanalytics.datamodels.AgentResponseSummaryResult;
import com.melvetro.socialwebanalytics.datamodels.Agents;
import com.melvetro.socialwebanalytics.datamodels.CaseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.ResponseDataAgent;
import com.melvetro.socialwebanalytics.datamodels.ResponseDetails;
import com.melvetro.socialwebanalytics.datamodels.ResponseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.SessionSummary;
import com.melvetro.socialwebanalytics.datamodels.SurveySummary;
import com.melvetro.socialwebanalytics.datamodels.TotalCaseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.TotalResponseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.requests.RequestAgentActiveInRange;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCSATSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseHandleTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsCaseSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsLoggedInTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsNPSSummary;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseHandleTime;
import com.melvetro.socialwebanalytics.requests.RequestAgentsResponseSummary;
import com.melvetro.socialwebanalytics.requests.RequestErrorHandling;
import com.melvetro.socialwebanalytics.requests.RequestOnlineAgents;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentPerformanceDataSorter;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentPerformanceMetric;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentPerformanceRequestType;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class AgentPerformanceDataLoader {

    /**
     * Log message passed along with the success event in publishSuccess.
     */
    private final String SUCCESS_LOG_MESSAGE = "Agent performance data loaded";
    /**
     * Log message passed along with every error event in publishFailure.
     */
    private final String ERROR_LOG_MESSAGE = "Error loading agent performance data";

    private Context context;
    private String dashboardId;
    private Widget widget;
    private LiveDataDateRange liveDataDateRange;
    /**
     * Event class posted on both success and failure, so listeners for it must tell the two apart
     * from the event itself.
     */
    private Class<? extends CacheResponseEvent> eventCls;

    /**
     * Filled by the Dagger injection in the constructor; receives the merged result in
     * aggregateAgentPerformanceData.
     */
    @Inject
    protected DashboardRepo repo;

    private RequestErrorHandling errorHandling;

    /**
     * Injection runs first so repo is set before any callback can reach
     * aggregateAgentPerformanceData; the other arguments are kept for building every request of
     * both stages.
     */
    public AgentPerformanceDataLoader(Context context,
                               String dashboardId,
                               LiveDataDateRange liveDataDateRange,
                               Widget widget,
                               Class<? extends CacheResponseEvent> eventCls) {
        DaggerWrapper.getComponent().inject(this);
        this.dashboardId = dashboardId;
        this.liveDataDateRange = liveDataDateRange;
        this.widget = widget;
        this.context = context;
        this.eventCls = eventCls;
        errorHandling = new RequestErrorHandling(context);
    }

    /**
     * Requests of the current round; cleared and rebuilt on each call to
     * requestAgentPerformanceData.
     */
    private List<RequestAction> dataRequests = new ArrayList<>();
    // Number of part requests still awaiting a response
    private int dataRequestCounter = 0;

    /**
     * Agents returned by the init request; populateAgentData builds one output entry per element,
     * in this order.
     */
    private List<ResponseDataAgent> agents = new ArrayList<>();
    /**
     * Ids of the stored agents, rebuilt by setAgents; the same list object is passed to every
     * per-agent request, so setAgents must run before those requests are built.
     */
    private List<String> agentIds = new ArrayList<>();
    /**
     * Ids reported online; an agent is marked online only if its id is in this set.
     */
    private Set<String> onlineAgentIds = new HashSet<>();
    /**
     * The per-agent maps below are keyed by agent id and read with agent.agentId in
     * populateAgentData; an agent absent from a map gets null or zero for that part.
     */
    private Map<String, SessionSummary> agentsLoggedInTimeData = new HashMap<>();
    private Map<String, CaseHandleTimeData> agentsCaseHandleTimeData = new HashMap<>();
    /**
     * Each overall value stays null until its part returns a successful response with a non-null
     * result.
     */
    private CaseHandleTimeData overallCaseHandleTimeData = null;
    private Map<String, ResponseHandleTimeData> agentsResponseHandleTimeData = new HashMap<>();
    private ResponseHandleTimeData overallResponseHandleTimeData = null;
    private Map<String, AgentCaseSummaryResult> agentsCaseSummaryData = new HashMap<>();
    private AgentCaseSummaryResult overallCaseSummary = null;
    private Map<String, AgentResponseSummaryResult> agentsResponseSummaryData = new HashMap<>();
    private AgentResponseSummaryResult overallResponseSummary = null;
    private Map<String, SurveySummary> agentsCSATSummaryData = new HashMap<>();
    private SurveySummary overallCSATSummary = null;
    private Map<String, SurveySummary> agentsNPSSummaryData = new HashMap<>();
    private SurveySummary overallNPSSummary = null;

    /**
     * Common handling for every part request: subclasses only decide what to store from a body,
     * while counting and completion are shared here.
     */
    private abstract class AgentDataPartCallback<T> implements Callback<T> {
        /**
         * Per callback instance, so each part request has its own flag.
         */
        protected boolean wasResponseSuccessful = false;
        public abstract void updateData(T data);
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Posts an error event; this path does not call handleResponseReceived, so the
            // outstanding counter is not decremented by a failed call.
            publishFailure(t, 0);
        }
        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // The flag is set before updateData runs because every updateData reads it; only when
            // code() returns 200 is the part's data stored, otherwise the stored map and overall
            // value are left as they were.
            wasResponseSuccessful = (response.code() == 200);
            // Storing comes before handleResponseReceived so the last part to arrive is already in
            // the maps when aggregation runs.
            updateData(response.body());
            handleResponseReceived();
        }
    }

    /**
     * Combines the stored parts into one response object; called only from handleResponseReceived
     * once no parts are outstanding.
     */
    private void aggregateAgentPerformanceData() {
        AgentPerformanceResponseData result = new AgentPerformanceResponseData();
        // Null when no agents were stored; see populateAgentData.
        result.agents = populateAgentData();
        result.totalLoggedInTime = getTotalLogedInTimeData();
        populateOverallCaseSummaryData(result);
        populateOverallResponseSummaryData(result);
        populateOverallCaseHandleTimeData(result);
        populateOverallResponseHandleTimeData(result);
        result.csatSummary = overallCSATSummary;
        result.npsSummary = overallNPSSummary;
        // The result is handed to the repo before handleResponseReceived posts the success event.
        repo.handleWidgetData(widget.permanentId, result);
    }

    /**
     * The online-agents request is added unconditionally, so the returned list always has at least
     * one element; the rest depend on the widget's included fields.
     */
    private List<RequestAction> getAllIncludedRequests() {
        List<RequestAction> includedRequests = new ArrayList<>();
        includedRequests.add(getOnlineAgentsRequest());
        // The types come from a set, so several metrics that map to the same request type yield a
        // single request.
        for (AgentPerformanceRequestType type : CollectionHelperUtil.nullSafe(getIncludedFieldRequestTypes())) {
            RequestAction request = getRequestfromType(type);
            // getRequestfromType returns null for a type with no matching case; such types add no
            // request.
            if (request != null) {
                includedRequests.add(request);
            }
        }
        return includedRequests;
    }

    /**
     * The CSAT and NPS parts read summaryMap, while the other summary parts read summaryByAgent.
     */
    private RequestAction getCSATSummaryRequest() {
        return new RequestAgentsCSATSummary(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>>>() {
                    @Override
                    public void updateData(ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>> data) {
                        // Both the per-agent map and the overall value are written together, and
                        // only for a 200 response carrying a non-null result.
                        if (wasResponseSuccessful && data.result != null) {
                            setAgentsCSATSummaryData(data.result.summaryMap);
                            overallCSATSummary = data.result.overallSummary;
                        }
                    }
                });
    }

    private RequestAction getCaseHandleTimeRequest() {
        return new RequestAgentsCaseHandleTime(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<AgentPerformanceDataResult<CaseHandleTimeData>>>() {
                    @Override
                    public void updateData(ApiResult<AgentPerformanceDataResult<CaseHandleTimeData>> data) {
                        if (wasResponseSuccessful && data.result != null) {
                            setAgentsCaseHandleTimeData(data.result.summaryByAgent);
                            overallCaseHandleTimeData = data.result.overallSummary;
                        }
                    }
                });
    }

    private RequestAction getCaseSummaryRequest() {
        return new RequestAgentsCaseSummary(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<AgentPerformanceDataResult<AgentCaseSummaryResult>>>() {
                    @Override
                    public void updateData(ApiResult<AgentPerformanceDataResult<AgentCaseSummaryResult>> data) {
                        if (wasResponseSuccessful && data.result != null) {
                            setAgentsCaseSummaryData(data.result.summaryByAgent);
                            overallCaseSummary = data.result.overallSummary;
                        }
                    }
                });
    }

    /**
     * Reads the widget's metric keys and maps each recognised key to the request type that
     * supplies it. Example: two keys whose metrics both report the same request type produce a set
     * of one; a key for which AgentPerformanceMetric.fromString returns null is dropped.
     */
    private Set<AgentPerformanceRequestType> getIncludedFieldRequestTypes() {
        Set<AgentPerformanceRequestType> foundRequestTypes = new HashSet<>();

        // Any missing link in widget, customData or agentMetricsConfig yields an empty set,
        // leaving only the online-agents request.
        if (widget != null
                && widget.customData != null
                && widget.customData.agentMetricsConfig != null) {
            for (String metricKey : CollectionHelperUtil.nullSafe(widget.customData.agentMetricsConfig.includedFields)) {
                AgentPerformanceMetric metric = AgentPerformanceMetric.fromString(metricKey);
                if (metric != null) {
                    foundRequestTypes.add(metric.getRequestType());
                }
            }
        }
        return foundRequestTypes;
    }

    /**
     * The logged-in time part returns a plain map of agent id to session summary, with no overall
     * value.
     */
    private RequestAction getLoggedInTimeRequest() {
        return new RequestAgentsLoggedInTime(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<Map<String, SessionSummary>>>() {
                    @Override
                    public void updateData(ApiResult<Map<String, SessionSummary>> data) {
                        // Unlike the summary parts, only the flag is checked here, not
                        // data.result.
                        if (wasResponseSuccessful) {
                            setAgentsLoggedInTimeData(data.result);
                        }
                    }
                });
    }

    private RequestAction getNPSSummaryRequest() {
        return new RequestAgentsNPSSummary(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>>>() {
                    @Override
                    public void updateData(ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>> data) {
                        if (wasResponseSuccessful && data.result != null) {
                            setAgentsNPSSummaryData(data.result.summaryMap);
                            overallNPSSummary = data.result.overallSummary;
                        }
                    }
                });
    }

    /**
     * Takes only the context: the online set is not scoped to the dashboard, widget, date range or
     * agent ids.
     */
    private RequestAction getOnlineAgentsRequest() {
        return new RequestOnlineAgents(context,
                new AgentDataPartCallback<ApiResult<Set<String>>>() {
                    @Override
                    public void updateData(ApiResult<Set<String>> data) {
                        if (wasResponseSuccessful) {
                            setOnlineAgentIds(data.result);
                        }
                    }
                });
    }

    /**
     * Maps each request type to the builder for its part; a new request and callback are created
     * on every call.
     */
    private RequestAction getRequestfromType(AgentPerformanceRequestType type) {
        switch (type) {
            case LOGGED_IN_TIME:
                return getLoggedInTimeRequest();
            case CASE_HANDLE_TIME:
                return getCaseHandleTimeRequest();
            case RESPONSE_HANDLE_TIME:
                return getResponseHandleTimeRequest();
            case CASE_SUMMARY:
                return getCaseSummaryRequest();
            case RESPONSE_SUMMARY:
                return getResponseSummaryRequest();
            case CSAT_SURVEY_SUMMARY:
                return getCSATSummaryRequest();
            case NPS_SURVEY_SUMMARY:
                return getNPSSummaryRequest();
            default:
                return null;
        }
    }

    private RequestAction getResponseHandleTimeRequest() {
        return new RequestAgentsResponseHandleTime(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<AgentPerformanceDataResult<ResponseHandleTimeData>>>() {
                    @Override
                    public void updateData(ApiResult<AgentPerformanceDataResult<ResponseHandleTimeData>> data) {
                        if (wasResponseSuccessful && data.result != null) {
                            setAgentsResponseHandleTimeData(data.result.summaryByAgent);
                            overallResponseHandleTimeData = data.result.overallSummary;
                        }
                    }
                });
    }

    private RequestAction getResponseSummaryRequest() {
        return new RequestAgentsResponseSummary(context, dashboardId, widget, liveDataDateRange, agentIds,
                new AgentDataPartCallback<ApiResult<AgentPerformanceDataResult<AgentResponseSummaryResult>>>() {
                    @Override
                    public void updateData(ApiResult<AgentPerformanceDataResult<AgentResponseSummaryResult>> data) {
                        if (wasResponseSuccessful && data.result != null) {
                            setAgentsResponseSummaryData(data.result.summaryByAgent);
                            overallResponseSummary = data.result.overallSummary;
                        }
                    }
                });
    }

    /**
     * Sums totalTimeLoggedIn over all stored sessions, skipping null values. Example: sessions of
     * 3600000, null and 1800000 give 5400000; an empty map gives 0. The boxed Long is re-boxed on
     * each addition.
     */
    private Long getTotalLogedInTimeData() {
        Long total = 0L;
        for (SessionSummary session : agentsLoggedInTimeData.values()) {
            if (session.totalTimeLoggedIn != null) {
                total += session.totalTimeLoggedIn;
            }
        }
        return total;
    }

    /**
     * Called once per successful onResponse. Example: the online request plus two included types
     * start the counter at 3; the third response brings it to 0 and triggers aggregation and the
     * success event.
     */
    private void handleResponseReceived() {
        dataRequestCounter--;
        Log.i("AgentPerformanceLoader", "APIs remaining " + dataRequestCounter);
        // The check is for exactly zero, so the aggregation and success event happen only on the
        // response that brings the counter to zero.
        if (dataRequestCounter == 0) {
            aggregateAgentPerformanceData();
            publishSuccess();
        }
    }

    /**
     * Missing case summary for the agent gives 0 for assigned, pending and closed rather than
     * leaving them unset.
     */
    private void populateAgentCaseSummaryData(Agents agent, String agentId) {
        AgentCaseSummaryResult summary = agentsCaseSummaryData.get(agentId);
        agent.currentAssigned = (summary != null) ? summary.currentAssigned : 0;
        agent.currentPending = (summary != null) ? summary.currentPending : 0;
        agent.closedCount = (summary != null) ? summary.closed : 0;
    }

    /**
     * Builds one combined entry per stored agent by looking up each part by the agent's id.
     */
    private List<Agents> populateAgentData() {
        if (CollectionHelperUtil.nullSafe(agents).isEmpty()) {
            // Returns null rather than an empty list when there are no agents, so result.agents is
            // null in that case.
            return null;
        }
        List<Agents> all = new ArrayList<>();
        for (ResponseDataAgent agent : agents) {
            Agents compositeData = new Agents();
            compositeData.agentId = agent.agentId;
            compositeData.avatarUrl = agent.avatarUrl;
            compositeData.name = agent.name;
            compositeData.online = onlineAgentIds.contains(compositeData.agentId);
            compositeData.sessionSummary = agentsLoggedInTimeData.get(agent.agentId);
            compositeData.caseHandleTimeData = agentsCaseHandleTimeData.get(agent.agentId);
            compositeData.responseHandleTimeData = agentsResponseHandleTimeData.get(agent.agentId);
            // The case and response summary helpers run after the lookups above;
            // populateAgentTotalHandleTime must stay after the responseHandleTimeData assignment,
            // since it reads that field.
            populateAgentCaseSummaryData(compositeData, agent.agentId);
            populateAgentResponseSummaryData(compositeData, agent.agentId);
            populateAgentTotalHandleTime(compositeData);
            compositeData.csatSummary = agentsCSATSummaryData.get(agent.agentId);
            compositeData.npsSummary = agentsNPSSummaryData.get(agent.agentId);
            all.add(compositeData);
        }
        // Sorting happens only when the widget config names a default sort field; otherwise
        // entries keep the order of the stored agents.
        if (widget != null && widget.customData != null && widget.customData.agentMetricsConfig != null) {
            String defaultSortField = widget.customData.agentMetricsConfig.defaultSort;
            if (defaultSortField != null) {
                // Hands the combined list and the configured field name to the sorter before the
                // list is returned.
                AgentPerformanceDataSorter.sortByProperty(all, defaultSortField);
            }
        }
        return all;
    }

    /**
     * Counts default to 0 when the agent has no response summary, while the TAR values stay null
     * so an absent value is distinct from zero.
     */
    private void populateAgentResponseSummaryData(Agents agent, String agentId) {
        AgentResponseSummaryResult summary = agentsResponseSummaryData.get(agentId);
        agent.responseCount = (summary != null) ? summary.responseCount : 0;

        // A fresh ResponseDetails is created for every agent, even with no summary, so
        // responseDetails is never null after this call.
        agent.responseDetails = new ResponseDetails();
        agent.responseDetails.first = (summary != null) ? summary.firstResponseCount : 0;
        agent.responseDetails.subsequent = (summary != null) ? summary.subsequentResponseCount : 0;

        agent.averageTarInMillis = (summary != null && summary.averageTarInMillis != null)
                ? summary.averageTarInMillis
                : null;
        agent.medianTarInMillis = (summary != null && summary.medianTarInMillis != null)
                ? summary.medianTarInMillis
                : null;
    }

    /**
     * The agent's total handle time is taken from the utilization value of its response handle
     * time data; it is null if that data or its utilization is absent. The field must already be
     * set by populateAgentData.
     */
    private void populateAgentTotalHandleTime(Agents agent) {
        agent.totalHandleTime = (
                agent.responseHandleTimeData == null ||
                        agent.responseHandleTimeData.utilization == null)
                ? null
                : agent.responseHandleTimeData.utilization;
    }

    /**
     * When no overall case handle time arrived, totalCaseHandleTimeData is not assigned by this
     * method.
     */
    private void populateOverallCaseHandleTimeData(AgentPerformanceResponseData result) {
        if (overallCaseHandleTimeData != null) {
            result.totalCaseHandleTimeData = new TotalCaseHandleTimeData();
            result.totalCaseHandleTimeData.averageHandleTime = overallCaseHandleTimeData.averageHandleTime;
            result.totalCaseHandleTimeData.numHandled = overallCaseHandleTimeData.numHandled;
        }
    }

    /**
     * Each total falls back to 0 when no overall case summary arrived.
     */
    private void populateOverallCaseSummaryData(AgentPerformanceResponseData result) {
        result.totalAssigned = (overallCaseSummary == null) ? 0 : overallCaseSummary.currentAssigned;
        result.totalClosed = (overallCaseSummary == null) ? 0 : overallCaseSummary.closed;
        result.totalPending = (overallCaseSummary == null) ? 0 : overallCaseSummary.currentPending;
        result.totalClosedEngaged = (overallCaseSummary == null) ? 0 : overallCaseSummary.closedEngaged;
        result.totalClosedNoEngagement = (overallCaseSummary == null) ? 0 : overallCaseSummary.closedNoEngagement;
    }

    /**
     * Copies average, count and utilization into a new total object, only when an overall response
     * handle time arrived.
     */
    private void populateOverallResponseHandleTimeData(AgentPerformanceResponseData result) {
        if (overallResponseHandleTimeData != null) {
            result.totalResponseHandleTimeData = new TotalResponseHandleTimeData();
            result.totalResponseHandleTimeData.averageHandleTime = overallResponseHandleTimeData.averageHandleTime;
            result.totalResponseHandleTimeData.numHandled = overallResponseHandleTimeData.numHandled;
            result.totalResponseHandleTimeData.utilization = overallResponseHandleTimeData.utilization;
        }
    }

    /**
     * Counts fall back to 0; the average time to respond falls back to null when either the
     * summary or its average is absent.
     */
    private void populateOverallResponseSummaryData(AgentPerformanceResponseData result) {
        result.totalResponses = (overallResponseSummary == null) ? 0 : overallResponseSummary.responseCount;
        result.totalSubResponses = (overallResponseSummary == null) ? 0 : overallResponseSummary.subsequentResponseCount;
        result.averageTimeToRespond = (overallResponseSummary == null || overallResponseSummary.averageTarInMillis == null)
                ? null
                : overallResponseSummary.averageTarInMillis;
    }

    private void publishFailure(Throwable t, int statusCode) {
        // The status code is not forwarded; 0 is passed in its place.
        errorHandling.postErrorEvent(t, 0, eventCls, ERROR_LOG_MESSAGE);
    }

    /**
     * Posts an event of eventCls with the success log message through errorHandling.
     */
    private void publishSuccess() {
        errorHandling.postEvent(eventCls, SUCCESS_LOG_MESSAGE);
    }

    /**
     * Starts a fresh round: the list and counter are reset, every included request is started, and
     * the counter is raised to the number of requests started.
     */
    private void requestAgentPerformanceData() {
        dataRequests.clear();
        dataRequestCounter = 0;
        dataRequests.addAll(CollectionHelperUtil.nullSafe(getAllIncludedRequests()));
        if (dataRequests.size() > 0) {
            for (RequestAction dataRequest : dataRequests) {
                dataRequest.makeRequest();
                dataRequestCounter++;
            }
        } else {
            publishSuccess();
        }
    }

    /**
     * Stores the agents and rebuilds the id list from them; a null list leaves agentIds empty.
     */
    private void setAgents(List<ResponseDataAgent> newAgents) {
        CollectionHelperUtil.updateCollection(agents, newAgents);
        agentIds.clear();
        for (ResponseDataAgent agent : CollectionHelperUtil.nullSafe(newAgents)) {
            agentIds.add(agent.agentId);
        }
    }

    /**
     * The setters below merge the new part data into the shared map through
     * CollectionHelperUtil.updateMap.
     */
    private void setAgentsCSATSummaryData(Map<String, SurveySummary> newAgentsCSATData) {
        CollectionHelperUtil.updateMap(agentsCSATSummaryData, newAgentsCSATData);
    }

    private void setAgentsCaseHandleTimeData(Map<String, CaseHandleTimeData> newAgentsCaseHandleTimeData) {
        CollectionHelperUtil.updateMap(agentsCaseHandleTimeData, newAgentsCaseHandleTimeData);
    }

    private void setAgentsCaseSummaryData(Map<String, AgentCaseSummaryResult> newAgentsCaseSummaryData) {
        CollectionHelperUtil.updateMap(agentsCaseSummaryData, newAgentsCaseSummaryData);
    }

    private void setAgentsLoggedInTimeData(Map<String, SessionSummary> newAgentsLoggedInTimeData) {
        CollectionHelperUtil.updateMap(agentsLoggedInTimeData, newAgentsLoggedInTimeData);
    }

    private void setAgentsNPSSummaryData(Map<String, SurveySummary> newAgentsNPSData) {
        CollectionHelperUtil.updateMap(agentsNPSSummaryData, newAgentsNPSData);
    }

    private void setAgentsResponseHandleTimeData(Map<String, ResponseHandleTimeData> newAgentsResponseHandleTimeData) {
        CollectionHelperUtil.updateMap(agentsResponseHandleTimeData, newAgentsResponseHandleTimeData);
    }

    private void setAgentsResponseSummaryData(Map<String, AgentResponseSummaryResult> newAgentsResponseSummaryData) {
        CollectionHelperUtil.updateMap(agentsResponseSummaryData, newAgentsResponseSummaryData);
    }

    /**
     * Replaces the contents of the online set through CollectionHelperUtil.updateCollection.
     */
    private void setOnlineAgentIds(Set<String> newOnlineAgentIds) {
        CollectionHelperUtil.updateCollection(onlineAgentIds, newOnlineAgentIds);
    }

    /**
     * Entry point of the whole load: builds the request for agents active in the date range;
     * starting it is left to the caller. Its callback is the only path into
     * requestAgentPerformanceData.
     */
    public RequestAction getInitDataRequest() {
        return new RequestAgentActiveInRange(context, dashboardId, widget, liveDataDateRange,
                new Callback<ApiResult<List<ResponseDataAgent>>>() {
                    @Override
                    public void onFailure(Call<ApiResult<List<ResponseDataAgent>>> call, Throwable t) {
                        // A transport failure posts an error event and no part requests are made.
                        publishFailure(t, 0);
                    }
                    @Override
                    public void onResponse(Call<ApiResult<List<ResponseDataAgent>>> call,
                                           Response<ApiResult<List<ResponseDataAgent>>> response) {
                        // Only when isSuccessful() is true and body() is non-null are the agents stored and the
                        // per-agent requests made; anything else posts a failure and stops the
                        // chain.
                        if (response.isSuccessful() && response.body() != null) {
                            // setAgents must run before requestAgentPerformanceData, because the
                            // part requests capture agentIds when they are built.
                            setAgents(response.body().result);
                            requestAgentPerformanceData();
                        } else {
                            // No throwable exists here, so null is passed with the HTTP status
                            // code.
                            publishFailure(null, response.code());
                        }
                    }
                });
    }
}
