/*
 * Declares the Retrofit endpoints that an analytics dashboard client uses to fetch agent
 * performance, conversation, response, tag, document, dashboard, alert and time zone data. The
 * interface keeps no state: each method only describes an HTTP request, and Retrofit builds the
 * implementation from the annotations. A caller creates that implementation from a Retrofit
 * instance and runs each returned Call once, either synchronously or on a callback. Every method
 * takes the access token as the analyticsAccessToken URL query parameter, even on form-encoded
 * POSTs, and every response type is wrapped in ApiResult. Most methods repeat one shared set of
 * filters (time window, live flag, timezone offset, work queue, state and engagement status
 * filters).
 */
package com.melvetro.socialwebanalytics.rest;

import com.melvetro.socialweb.mobile.common.ApiResult;
import com.melvetro.socialwebanalytics.datamodels.AgentCaseSummaryResult;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceDataResult;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceSurveyDataResult;
import com.melvetro.socialwebanalytics.datamodels.AgentResponseSummaryResult;
import com.melvetro.socialwebanalytics.datamodels.BreakDownData;
import com.melvetro.socialwebanalytics.datamodels.CaseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.ClosedConversations;
import com.melvetro.socialwebanalytics.datamodels.ConversationStateResponse;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.datamodels.DashboardAlerts;
import com.melvetro.socialwebanalytics.datamodels.DashboardEvents;
import com.melvetro.socialwebanalytics.datamodels.Lifecycle;
import com.melvetro.socialwebanalytics.datamodels.ResponseDataAgent;
import com.melvetro.socialwebanalytics.datamodels.ResponseHandleTimeData;
import com.melvetro.socialwebanalytics.datamodels.ResponsesData;
import com.melvetro.socialwebanalytics.datamodels.SessionSummary;
import com.melvetro.socialwebanalytics.datamodels.SurveySummary;
import com.melvetro.socialwebanalytics.datamodels.Tags;
import com.melvetro.socialwebanalytics.datamodels.TarOvertimeResponse;
import com.melvetro.socialwebanalytics.datamodels.TimeZoneInfo;
import com.melvetro.socialwebanalytics.datamodels.WidgetConversations;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;

import retrofit2.Call;

import java.util.List;
import java.util.Map;
import java.util.Set;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LSWAnalyticsDashboardService {
    /**
     * Posts the shared agent filters as a form body and returns a plain list of agents with no
     * paging wrapper. Of the POST agent endpoints here, only this one also sends teamId. The
     * teamId and agentId lists hold strings, while the public stream endpoints use List<Long>. An
     * empty list sends no pairs for that key. The single workqueueIds Integer carries at most one
     * queue id despite the plural key.
     */
    @FormUrlEncoded
    @POST("/api/v13/streams/agents/active_in_range")
    Call<ApiResult<List<ResponseDataAgent>>> getAgentsActiveInRange(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("teamId") List<String> teamIds,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled

    );

    /**
     * Takes the same parameters as the response summary, handle time, logged-in time and survey
     * summary calls below, with no teamId. A caller can therefore build one argument set and reuse
     * it for all of them. The body comes back as AgentPerformanceDataResult parameterized with
     * AgentCaseSummaryResult. A null isLive, startTime or includeDisabled is left out of the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/v13/streams/agents/summary/case")
    Call<ApiResult<AgentPerformanceDataResult<AgentCaseSummaryResult>>> getAgentsCaseSummary(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * Uses the same request shape as the case summary call and differs only in its path and in its
     * result parameter, AgentResponseSummaryResult. A change to the shared parameter list has to
     * be copied into each of these sibling declarations, because Retrofit interfaces cannot share
     * parameter groups.
     */
    @FormUrlEncoded
    @POST("/api/v13/streams/agents/summary/response")
    Call<ApiResult<AgentPerformanceDataResult<AgentResponseSummaryResult>>> getAgentsResponseSummary(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * Uses the same filters as the other agent POSTs and asks for response handle time. The result
     * parameter is ResponseHandleTimeData inside the same AgentPerformanceDataResult wrapper, so
     * code that reads this result can share its unwrapping with the two summary calls.
     */
    @FormUrlEncoded
    @POST("/api/v13/streams/agents/handle_time/response")
    Call<ApiResult<AgentPerformanceDataResult<ResponseHandleTimeData>>> getAgentsResponseHandleTime(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * Mirrors the response handle time call with the path segment case instead of response, and
     * decodes into CaseHandleTimeData. The parameter order matches the sibling calls exactly.
     * Reordering arguments at a call site compiles without error whenever neighbouring types
     * match, for example startTime and endTime, so the order must be kept with care.
     */
    @FormUrlEncoded
    @POST("/api/v13/streams/agents/handle_time/case")
    Call<ApiResult<AgentPerformanceDataResult<CaseHandleTimeData>>> getAgentsCaseHandleTime(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * Returns a map keyed by string with a SessionSummary per entry, not an
     * AgentPerformanceDataResult, so its result cannot go through the same unwrapping as the
     * summary calls. The request body is identical to theirs.
     */
    @FormUrlEncoded
    @POST("/api/v13/streams/agents/logged_in_time")
    Call<ApiResult<Map<String, SessionSummary>>> getAgentsLoggedInTime(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * Posts the shared agent filters to the CSAT survey agent summary path. It decodes into
     * AgentPerformanceSurveyDataResult of SurveySummary, the same type as the NPS call, so one
     * parser handles both survey kinds. Only the path segment tells them apart.
     */
    @FormUrlEncoded
    @POST("/api/v13/survey/summary/CSAT/agent_summary")
    Call<ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>>> getAgentsCSATSurveySummary(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * Identical to the CSAT call except for the NPS path segment. Because the return types match,
     * a caller that mixes up the two methods gets no compile error, only data of the wrong survey
     * kind.
     */
    @FormUrlEncoded
    @POST("/api/v13/survey/summary/NPS/agent_summary")
    Call<ApiResult<AgentPerformanceSurveyDataResult<SurveySummary>>> getAgentsNPSSurveySummary(
            @Query("analyticsAccessToken") String token,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("isLive") Boolean isLive,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("locale") String locale,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dashboardId") String dashboardId,
            @Field("agentId") List<String> agentIds,
            @Field("includeDisabled") Boolean includeDisabled
    );

    /**
     * A deprecated GET that sends every filter in the URL query string instead of a form body.
     * Team and agent ids travel as one string each under longTeamIds and longAgentIds, so the
     * caller must join the ids itself. surveyType, a List, repeats its key once per entry. Because
     * the whole filter set lives in the URL, long id lists make the URL long.
     */
    @Deprecated
    @GET("/api/public/teams/performance")
    Call<ApiResult<AgentPerformanceResponseData>> getAgentPerformanceWidgetData(
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("enableBusinessHour") boolean enableBusinessHour,
            @Query("locale") String locale,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("longTeamIds") String teamIds,
            @Query("longAgentIds") String agentIds,
            @Query("surveyType") List<String> surveyType,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Needs only the token and returns a set of strings, so duplicates in the decoded body
     * collapse to one entry.
     */
    @GET("/api/v13/streams/agents/online")
    Call<ApiResult<Set<String>>> getOnlineAgents(
            @Query("analyticsAccessToken") String token
    );

    /**
     * startTime, endTime, timeRange, timeInterval and timezoneOffset are primitive long here, so
     * they are always sent, as 0 when the caller has no value, and can never be left out. The Java
     * parameter responseTime goes out under the key tarMillis, and responseIncludeDisabled goes
     * out as includeDisabled. This call sends no stateFilter or engagementStatusFilter.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/response")
    Call<ApiResult<ResponsesData>> getResponses(
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("isLive") Boolean isLive,
            @Field("timeRange") long timeRange,
            @Field("timeInterval") long timeInterval,
            @Field("timezoneOffset") long timezoneOffset,
            @Field("breakdownBy") String breakdownBy,
            @Field("responseType") String responseType,
            @Field("tarMillis") Long responseTime,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean responseIncludeDisabled,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Uses boxed Long time fields, unlike getResponses, so a null time parameter is left out of
     * the form. It adds the state, engagement status and disposition filters and a breakdownBy
     * key. dispositionIds is a single string that the caller must format itself, while team and
     * agent ids are Long lists that repeat their keys.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/case_event")
    Call<ApiResult<ClosedConversations>> getClosedConversationsNumber(
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("isLive") Boolean isLive,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("breakdownBy") String breakdownBy,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dispositionIds") String dispositionIds,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Shares the primitive long time fields of getResponses, so those values are always posted. It
     * sends no response type or state filters. The result is the generic WidgetData that
     * getIncomingConversations and getIncomingPosts also return.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/response/volume")
    Call<ApiResult<WidgetData>> getResponseVolumes(
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") long startTime,
            @Field("endTime") long endTime,
            @Field("isLive") Boolean isLive,
            @Field("timeRange") long timeRange,
            @Field("timeInterval") long timeInterval,
            @Field("timezoneOffset") long timezoneOffset,
            @Field("breakdownBy") String breakdownBy,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Query("analyticsAccessToken") String token
    );

    /**
     * A GET with every filter in the query string. It has no team, agent or includeDisabled
     * parameters, so tag results cannot be narrowed by agent through this call. smartViewTagsOnly
     * is boxed and is left out when null.
     */
    @GET("/api/public/streams/tags/top_trending")
    Call<ApiResult<Tags>> getVolumeTags(
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("breakdownBy") String breakdownBy,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("smartViewTagsOnly") Boolean smartViewTagsOnly,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Paging goes in the path as currentCount and pageLimit, and the sort is fixed in the path as
     * priority ascending. tagId is a boxed Long in a path slot. Retrofit rejects a null path value
     * when it builds the request instead of leaving it out, so the caller must supply a tag id.
     */
    @GET("/api/public/streams/tags/top_trending/{tagId}/{currentCount}/{pageLimit}/priority/asc")
    Call<ApiResult<WidgetConversations>> getTagConversations(
            @Path("tagId") Long tagId,
            @Path("currentCount") int currentCount,
            @Path("pageLimit") int pageLimit,
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("enableBusinessHour") boolean enableBusinessHour,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("smartViewTagsOnly") Boolean smartViewTagsOnly,
            @Query("analyticsAccessToken") String token
    );

    /**
     * The interval string is placed into the path between response and all. Retrofit
     * percent-encodes a path value by default, so a slash inside interval becomes %2F and does not
     * add a segment. Paging goes in the path, while all the filters go in the form body. The path
     * fixes the sort as tar ascending.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/response/{interval}/all/{currentCount}/{pageLimit}/tar/asc")
    Call<ApiResult<WidgetConversations>> getResponseTimesConversationsDetails(
            @Path("interval") String interval,
            @Path("currentCount") int currentCount,
            @Path("pageLimit") int pageLimit,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("isLive") Boolean isLive,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dispositionIds") String dispositionIds,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Posts the full filter set plus responseType and decodes into TarOvertimeResponse. Like the
     * other public stream POSTs, it puts team and agent ids in the body as Long lists. The token
     * stays in the URL.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/response/tar/overtime")
    Call<ApiResult<TarOvertimeResponse>> getTarOvertime(
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("isLive") Boolean isLive,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("breakdownBy") String breakdownBy,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dispositionIds") String dispositionIds,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Field("responseType") String responseType,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Paging appears twice: currentCount and pageLimit in the path, and offset and numResults in
     * the body. numResults is a primitive int and is always sent. offset and bucket are boxed and
     * are left out when null. sortField, sortOrder and providerType are free-form strings that go
     * straight into the form.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/response/volume/cases/{currentCount}/{pageLimit}")
    Call<ApiResult<WidgetConversations>> getResponseConversationsDetails(
            @Path("currentCount") int currentCount,
            @Path("pageLimit") int pageLimit,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("isLive") Boolean isLive,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dispositionIds") String dispositionIds,
            @Field("sortField") String sortField,
            @Field("sortOrder") String sortOrder,
            @Field("providerType") String providerType,
            @Field("bucket") Integer bucket,
            @Field("offset") Integer offset,
            @Field("numResults") int numResult,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Query("analyticsAccessToken") String token
    );

    /**
     * The path segment comes from a Lifecycle value. Retrofit's default string conversion uses its
     * toString, so changing that method changes the URL. A null lifecycle fails at request build
     * time. In this call stateFilter comes before the time fields and engagementStatusFilter near
     * the end, an order that differs from the sibling methods and needs care at call sites.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/case_event/{lifeCycle}")
    Call<ApiResult<WidgetData>> getIncomingConversations(
            @Path("lifeCycle") Lifecycle lifecycle,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("stateFilter") String stateFilter,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("isLive") Boolean isLive,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("breakdownBy") String breakdownBy,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Carries the lifecycle twice: a path segment named type and a body field lifecycle given as a
     * plain string. The two are independent arguments, so the caller must keep them consistent.
     * Paging and sorting use the same fields as getResponseConversationsDetails, with no
     * path-based paging.
     */
    @FormUrlEncoded
    @POST("/api/public/streams/case_event/{type}/details")
    Call<ApiResult<WidgetConversations>> getIncomingConversationsDetails(
            @Path("type") String type,
            @Field("useNewQueries") boolean useNewQueries,
            @Field("dashboardId") String dashboardId,
            @Field("smartViewId") Integer smartViewId,
            @Field("workqueueIds") Integer workQueueIds,
            @Field("startTime") Long startTime,
            @Field("endTime") Long endTime,
            @Field("isLive") Boolean isLive,
            @Field("enableBusinessHour") boolean enableBusinessHour,
            @Field("timeRange") Long timeRange,
            @Field("timeInterval") Long timeInterval,
            @Field("timezoneOffset") Long timezoneOffset,
            @Field("stateFilter") String stateFilter,
            @Field("engagementStatusFilter") String engagementStateFilterId,
            @Field("dispositionIds") String dispositionIds,
            @Field("sortField") String sortField,
            @Field("sortOrder") String sortOrder,
            @Field("providerType") String providerType,
            @Field("bucket") Integer bucket,
            @Field("offset") Integer offset,
            @Field("numResults") int numResult,
            @Field("lifecycle") String lifeCycle,
            @Field("teamId") List<Long> teamIds,
            @Field("agentId") List<Long> agentIds,
            @Field("includeDisabled") Boolean includeDisabled,
            @Query("analyticsAccessToken") String token
    );

    /**
     * The GET counterpart of the incoming details call, with everything, lifecycle included, in
     * the query string. It has no team, agent or includeDisabled parameters. The type path value
     * must not be null, while null boxed query values are simply left out.
     */
    @GET("/api/public/streams/case_state/{type}/details")
    Call<ApiResult<WidgetConversations>> getOpenConversationsDetails(
            @Path("type") String type,
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("enableBusinessHour") boolean enableBusinessHour,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("sortField") String sortField,
            @Query("sortOrder") String sortOrder,
            @Query("providerType") String providerType,
            @Query("bucket") Integer bucket,
            @Query("offset") Integer offset,
            @Query("numResults") int numResult,
            @Query("lifecycle") String lifeCycle,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Takes the same query parameters as getOpenConversationsNumber below, so one argument set can
     * drive both the graph and the count. This call decodes into BreakDownData, while the count
     * call decodes into ConversationStateResponse.
     */
    @GET("/api/public/streams/case_state/time")
    Call<ApiResult<BreakDownData>> getOpenConversationsGraph(
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("breakdownBy") String breakdownBy,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Same parameters and order as the graph call above, sent to the case_state path without the
     * time segment.
     */
    @GET("/api/public/streams/case_state")
    Call<ApiResult<ConversationStateResponse>> getOpenConversationsNumber(
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("breakdownBy") String breakdownBy,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("analyticsAccessToken") String token
    );

    /**
     * A GET whose time fields are primitive long, so they always appear in the URL, as 0 when the
     * caller has no value. It takes no state, engagement or disposition filters.
     */
    @GET("/api/public/streams/document")
    Call<ApiResult<WidgetData>> getIncomingPosts(
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") long startTime,
            @Query("endTime") long endTime,
            @Query("isLive") Boolean isLive,
            @Query("timeRange") long timeRange,
            @Query("timeInterval") long timeInterval,
            @Query("timezoneOffset") long timezoneOffset,
            @Query("breakdownBy") String breakdownBy,
            @Query("analyticsAccessToken") String token
    );

    /**
     * The only filtered call here that omits useNewQueries, and it targets the v13 messaging path
     * rather than the public streams path. Apart from the token, all of its filters are boxed or
     * strings, so the caller can leave any of them out by passing null.
     */
    @GET("/api/v13/messaging/conversations")
    Call<ApiResult<WidgetData>> getMessagingConversations(
            @Query("dashboardId") String dashboardId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("breakdownBy") String breakdownBy,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Combines path-based paging (currentCount, pageLimit) with query-string sorting and
     * filtering. It adds a sentiment string that no other method sends. bucket is a boxed Integer
     * and is left out when null.
     */
    @GET("/api/public/streams/document/cases/{currentCount}/{pageLimit}")
    Call<ApiResult<WidgetConversations>> getStreamDocuments(
            @Path("currentCount") int currentCount,
            @Path("pageLimit") int pageLimit,
            @Query("useNewQueries") boolean useNewQueries,
            @Query("dashboardId") String dashboardId,
            @Query("smartViewId") Integer smartViewId,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("enableBusinessHour") boolean enableBusinessHour,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("sortField") String sortField,
            @Query("sortOrder") String sortOrder,
            @Query("providerType") String providerType,
            @Query("bucket") Integer bucket,
            @Query("sentiment") String sentiment,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Needs only the token and returns the full list of dashboards. A caller can then pass a
     * dashboard's id to getDashboard or use it as the dashboardId filter in the other calls.
     */
    @GET("/api/public/dashboards")
    Call<ApiResult<List<Dashboard>>> getDashboardList(
            @Query("analyticsAccessToken") String token
    );

    /**
     * Returns a list, not a single Dashboard, so the caller has to pick an entry itself and must
     * handle an empty list.
     */
    @GET("/api/public/dashboards/default")
    Call<ApiResult<List<Dashboard>>> getDefaultDashboard(
            @Query("analyticsAccessToken") String token
    );

    /**
     * The dashboard id is a path segment that Retrofit percent-encodes. A null id makes the
     * request fail when it is built.
     */
    @GET("/api/public/dashboards/{id}")
    Call<ApiResult<Dashboard>> getDashboard(
            @Path("id") String dashboardId,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Needs only the token and returns the alert list, with no dashboard or time filters.
     */
    @GET("/api/public/alerts")
    Call<ApiResult<List<DashboardAlerts>>> getDashboardAlerts(
            @Query("analyticsAccessToken") String token
    );

    /**
     * The path keeps its trailing slash after dashboardId, and Retrofit sends it as written. The
     * call reuses the shared time and state filters, plus locale and enableBusinessHour, all as
     * query parameters.
     */
    @GET("/api/public/alerts/events/all/{dashboardId}/")
    Call<ApiResult<List<DashboardEvents>>> getDashboardEvents(
            @Path("dashboardId") String dashboardId,
            @Query("useNewQueries") boolean useNewQueries,
            @Query("enableBusinessHour") boolean enableBusinessHour,
            @Query("locale") String locale,
            @Query("workqueueIds") Integer workQueueIds,
            @Query("startTime") Long startTime,
            @Query("endTime") Long endTime,
            @Query("isLive") Boolean isLive,
            @Query("timeRange") Long timeRange,
            @Query("timeInterval") Long timeInterval,
            @Query("timezoneOffset") Long timezoneOffset,
            @Query("stateFilter") String stateFilter,
            @Query("engagementStatusFilter") String engagementStateFilterId,
            @Query("dispositionIds") String dispositionIds,
            @Query("analyticsAccessToken") String token
    );

    /**
     * Needs only the token and returns the list of time zones. A caller can use an entry to derive
     * a value for the timezoneOffset parameter that the other calls take, but that conversion is
     * not part of this interface.
     */
    @GET("/api/v13/config/timezones")
    Call<ApiResult<List<TimeZoneInfo>>> getTimeZones(
            @Query("analyticsAccessToken") String token
    );
}
