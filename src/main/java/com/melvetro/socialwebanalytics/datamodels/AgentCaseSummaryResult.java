/*
 * Holds one case summary: closed counts split by engagement, plus the currently assigned, pending
 * and in-progress counts.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class AgentCaseSummaryResult {

    public int closed;
    public int closedNoEngagement;
    public int closedEngaged;
    public int currentAssigned;
    public int currentPending;
    public CurrentStateDetails currentStateDetails;
}
