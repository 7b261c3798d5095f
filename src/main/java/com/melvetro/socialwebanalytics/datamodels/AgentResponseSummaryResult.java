/*
 * Counts first, subsequent and total responses, with average and median times in milliseconds that
 * may be null.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class AgentResponseSummaryResult {

    public int firstResponseCount;
    public int subsequentResponseCount;
    public Long averageTarInMillis;
    public Long medianTarInMillis;
    public int responseCount;
}
