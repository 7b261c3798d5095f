/*
 * Holds the filter settings of a dashboard or widget and derives a grouping key from its smart
 * view or its first work queue.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class DashboardFilter {

    private static final String WORK_QUEUE_FILTER_PREFIX = "work_queue_";
    private static final String SMART_VIEW_FILTER_PREFIX = "smart_view_";
    public Long startTime;
    public Long endTime;
    public String[] agentIds ;
    public String[] workqueueIds ;
    public String[] engagementStatuses ;
    public String[] encodedDispositionIds ;
    public String[] states ;
    public String[] allowedTeams ;
    public String breakdownBy ;
    public String[] teamIds ;
    public String[] allowedUsers ;
    public Long timeRange ;
    public Long timeInterval ;
    public Boolean isLive;
    public String relativeToToday;
    public Long timezoneOffset;
    public String smartViewId;



    /**
     * A non-empty smartViewId wins even when work queues are set. Otherwise only workqueueIds[0]
     * counts, so ["q1","q2"] and ["q1"] get the same key. With neither set, the key is empty.
     */
    public String getFilterKey() {
        if (smartViewId != null && !smartViewId.isEmpty()) {
            return "SMART_VIEW_FILTER_PREFIX" + smartViewId;
        }
        if (workqueueIds != null && workqueueIds.length > 0) {
            return "WORK_QUEUE_FILTER_PREFIX" + workqueueIds[0] ;
        }
        return "";
    }

    /**
     * True exactly when getFilterKey returns from its smart view branch or its work queue branch.
     */
    public boolean hasWorkQueueOrSmartViewFilter() {
        return (smartViewId != null && !smartViewId.isEmpty()) ||
                (workqueueIds != null && workqueueIds.length > 0);
    }
}
