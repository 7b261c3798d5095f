/*
 * Describes one agent's entry in agent performance data. It covers identity and avatar, team,
 * response and closed counts, in-progress state, handle times, session times, and CSAT and NPS
 * survey summaries.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class Agents {

    public int currentAssigned;

    public ResponseDetails responseDetails;

    public Long averageTarInMillis;

    public String agentId;

    public CaseHandleTimeData caseHandleTimeData;

    public Team team;

    public ClosedDetails closedDetails;

    public int responseCount;

    /**
     * Boxed Boolean, so online status has three states: true, false, and null when unset.
     */
    public Boolean online;

    public CurrentStateDetails currentStateDetails;

    public Long medianTarInMillis;

    public String avatarUrl;

    public String name;

    public int closedCount;

    public ResponseHandleTimeData responseHandleTimeData;

    public int currentPending;
    public SessionSummary sessionSummary;
    /**
     * A Long that may be null, while AgentDetail keeps its total handle time as a primitive
     * double.
     */
    public Long totalHandleTime;
    public SurveySummary csatSummary;
    public SurveySummary npsSummary;

    /**
     * ResponseDetails, CaseHandleTimeData, ClosedDetails and ResponseHandleTimeData have no
     * toString of their own, so they print as class name and hash. Team and CurrentStateDetails
     * print their fields. sessionSummary, totalHandleTime and the survey summaries are not
     * printed.
     */
    @Override
    public String toString() {
        return
                "Agents [currentAssigned = "
                        + currentAssigned
                        + ", responseDetails = "
                        + responseDetails
                        + ", averageTarInMillis = "
                        + averageTarInMillis
                        + ", agentId = "
                        + agentId
                        + ", caseHandleTimeData = "
                        + caseHandleTimeData
                        + ", team = "
                        + team
                        + ", closedDetails = "
                        + closedDetails
                        + ", responseCount = "
                        + responseCount
                        + ", online = "
                        + online
                        + ", currentStateDetails = "
                        + currentStateDetails
                        + ", medianTarInMillis = "
                        + medianTarInMillis
                        + ", avatarUrl = "
                        + avatarUrl
                        + ", name = "
                        + name
                        + ", closedCount = "
                        + closedCount
                        + ", responseHandleTimeData = "
                        + responseHandleTimeData
                        + ", currentPending = "
                        + currentPending
                        + "]";
    }
}
