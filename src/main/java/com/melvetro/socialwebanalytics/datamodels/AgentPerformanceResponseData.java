/*
 * Gathers agent performance figures: team-wide totals, per-agent maxima for the same counts, the
 * list of Agents, handle-time aggregates, logged-in time, and CSAT and NPS survey summaries.
 * Nothing here computes these values; whoever fills the object sets them.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class AgentPerformanceResponseData {

    public int totalFirstResponses;

    public int totalResponses;

    public List<Agents> agents;

    /**
     * Each maxAgent field pairs with a total field, for example maxAgentResponses with
     * totalResponses.
     */
    public int maxAgentSubResponses;

    /**
     * Boxed, so it stays null when no average was set, while the int counters default to zero.
     */
    public Long averageTimeToRespond;

    public int maxAgentClosedEngaged;

    public int maxAgentFirstResponses;

    public int totalSubResponses;

    public int totalClosedEngaged;

    public int totalAssigned;

    public TotalResponseHandleTimeData totalResponseHandleTimeData;

    public int totalClosed;

    public int maxAgentResponses;

    public TotalCaseHandleTimeData totalCaseHandleTimeData;

    public int maxAgentClosed;

    public int totalClosedNoEngagement;

    public int maxAgentClosedNoEngagement;

    public int totalPending;

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    public long totalLoggedInTime;
    public SurveySummary csatSummary;
    public SurveySummary npsSummary;

    /**
     * Prints the counters, the agent list through each Agents.toString, and the two handle-time
     * objects through their own toString. totalLoggedInTime and the CSAT and NPS summaries do not
     * appear in the text.
     */
    @Override
    public String toString() {
        return
                "AgentPerformanceResponseData [totalFirstResponses = "
                        + totalFirstResponses
                        + ", totalResponses = "
                        + totalResponses
                        + ", agents = "
                        + agents
                        + ", maxAgentSubResponses = "
                        + maxAgentSubResponses
                        + ", averageTimeToRespond = "
                        + averageTimeToRespond
                        + ", maxAgentClosedEngaged = "
                        + maxAgentClosedEngaged
                        + ", maxAgentFirstResponses = "
                        + maxAgentFirstResponses
                        + ", totalSubResponses = "
                        + totalSubResponses
                        + ", totalClosedEngaged = "
                        + totalClosedEngaged
                        + ", totalAssigned = "
                        + totalAssigned
                        + ", totalResponseHandleTimeData = "
                        + totalResponseHandleTimeData
                        + ", totalClosed = "
                        + totalClosed
                        + ", maxAgentResponses = "
                        + maxAgentResponses
                        + ", totalCaseHandleTimeData = "
                        + totalCaseHandleTimeData
                        + ", maxAgentClosed = "
                        + maxAgentClosed
                        + ", totalClosedNoEngagement = "
                        + totalClosedNoEngagement
                        + ", maxAgentClosedNoEngagement = "
                        + maxAgentClosedNoEngagement
                        + ", totalPending = "
                        + totalPending
                        + "]";
    }
}
