/*
 * Holds a conversation summary, x-axis categories, and the closed and incoming post series for a
 * chart.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.List;

public class ClosedConversations {
    public CaseSummary summary;
    public List<Categories> xAxis;
    public List<Categories> xaxis;
    public Series closedPostSeries;
    public Series incomingPostSeries;
}
