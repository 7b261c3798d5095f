/*
 * Assembles one QueryParameters object for a widget's analytics request from the widget's own
 * filter and custom data, the dashboard default filter, the live date range and the stored
 * time-zone preference. Time bounds come from DateTimeRangeUtil, and isLive is computed first
 * because the range and interval choices depend on it. Id lists arrive as strings and are parsed
 * to numbers or joined into comma-separated text; fields whose source is unset are not assigned.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.Context;

import com.melvetro.socialwebanalytics.datamodels.CustomData;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.requests.QueryParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TimeZone;

public class RequestDataBuilderUtil {

    /**
     * widget must be non-null because its filter and custom data are read directly;
     * defaultFilterData may be null, and liveDataDateRange is read only on the live paths of the
     * time helpers.
     */
    public static QueryParameters getRequestQueryParameters(DashboardFilter defaultFilterData, Widget widget, LiveDataDateRange liveDataDateRange, Context context) {
        QueryParameters queryParameters = new QueryParameters();

        queryParameters.isLive = DateTimeRangeUtil.getIsLive(widget.filter);
        // The widget filter is passed first here and to getEndTime, so its relative range sets
        // both bounds, falling back to defaultFilterData's absolute start and end.
        queryParameters.startTime = DateTimeRangeUtil.getStartTime(widget.filter, defaultFilterData);
        queryParameters.timeRange = DateTimeRangeUtil.getTimeRange(widget.filter, liveDataDateRange, queryParameters.isLive);
        String timezoneVersion = AnalyticsSharedPreferenceManager.getUserTimeZonePref(context);
        if (timezoneVersion == null || timezoneVersion.isEmpty()) {
            timezoneVersion = TimeZone.getDefault().getID();
        }
        // A stored zone ID takes priority, with the device zone as the fallback. The current offset
        // includes daylight saving, and an unrecognised ID resolves to GMT.
        queryParameters.timezoneOffset = (long)TimeZone.getTimeZone(timezoneVersion).getOffset(System.currentTimeMillis());
        queryParameters.timeInterval = DateTimeRangeUtil.getTimeInterval(widget.filter, widget.timeFilter, liveDataDateRange, queryParameters.isLive);
        queryParameters.endTime = DateTimeRangeUtil.getEndTime(widget.filter, defaultFilterData);
        // These values are the same for every request.
        queryParameters.enableBusinessHour = true;
        queryParameters.locale = "en";
        queryParameters.sortOrder = "asc";
        queryParameters.bucket = null;
        if (widget.filter != null) {
            queryParameters.breakDownBy = widget.filter.breakdownBy;
            // Only the first workqueue id is sent; a non-numeric workqueue or smart view id makes
            // parseInt throw NumberFormatException.
            if (widget.filter.workqueueIds != null && widget.filter.workqueueIds.length > 0) queryParameters.workqueueIds = Integer.parseInt(widget.filter.workqueueIds[0]);
            if (widget.filter.smartViewId != null && widget.filter.smartViewId.length() > 0) queryParameters.smartViewId = Integer.parseInt(widget.filter.smartViewId);
            // Joined with commas; a null or empty array gives null.
            queryParameters.stateFilter = arrayToString(widget.filter.states);
            queryParameters.dispositionIds = arrayToString(widget.filter.encodedDispositionIds);
            queryParameters.engagementStatusFilter = engagementArrayToString (widget.filter.engagementStatuses);
        }
        if (widget.customData != null) {
            queryParameters.responseType = widget.customData.responseType;
            queryParameters.tarMillis = widget.customData.tarInMillis;
            queryParameters.smartViewTagsOnly = widget.customData.smartViewTagsOnly;
        }

        if (defaultFilterData != null && defaultFilterData.allowedTeams != null) {

            queryParameters.allowedTeams = arrayToString(defaultFilterData.allowedTeams);
        }

        if (defaultFilterData != null && defaultFilterData.allowedUsers != null) {

            queryParameters.allowedUsers = arrayToString(defaultFilterData.allowedUsers);
        }

        queryParameters.surveyTypes = SurveyTypeUtils.getSupportedSurveyTypes();

        if (widget.filter != null && widget.filter.teamIds != null) {
            queryParameters.teamIds = new ArrayList<>();
            // Each id string must parse as a long, or NumberFormatException aborts the whole
            // build.
            for (String teamId : widget.filter.teamIds) {
                queryParameters.teamIds.add(Long.parseLong(teamId));
            }
        }

        if (widget.filter != null && widget.filter.agentIds != null) {
            queryParameters.agentIds = new ArrayList<>();
            for (String agentId : widget.filter.agentIds) {
                queryParameters.agentIds.add(Long.parseLong(agentId));
            }
        }

        if (widget.customData != null) {
            List<String> displayAgentOptions = widget.customData.agentPerformanceDisplayOptions;
            if (displayAgentOptions != null) {
                // Only ever switches includeDisabled on; it is left unassigned when the option is
                // missing.
                Collection<String> displayFilters = CollectionHelperUtil.nullSafe(displayAgentOptions);
                if (displayFilters.contains("show_deactivated_agents")) {
                    queryParameters.includeDisabled = true;
                }
            }
        }

        return queryParameters;
    }

    /**
     * Joins with commas and no spaces, so {"3","7"} gives "3,7"; a null or empty array gives null.
     */
    private static String arrayToString (String[] itemArray) {

        if (itemArray != null && itemArray.length > 0) {

            StringBuilder itemString = new StringBuilder();
            itemString.append(itemArray[0]);
            for (int i = 1; i < itemArray.length; i++) {
                itemString.append(",");
                itemString.append(itemArray[i]);
            }
            return itemString.toString();

        } else {
            return null;
        }
    }

    /**
     * Sends a single status: null for a null, empty or exactly two-element array, otherwise the
     * first element, so {"A"} and {"A","B","C"} give "A" while {"A","B"} gives null.
     */
    private static String engagementArrayToString (String[] engagementStatusArray) {

        if(engagementStatusArray != null && engagementStatusArray.length > 0 &&
                engagementStatusArray.length != 2){
            return engagementStatusArray[0];
        } else {
            return null;
        }
    }
}
