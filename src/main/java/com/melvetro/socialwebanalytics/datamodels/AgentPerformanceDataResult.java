/*
 * Holds summaries of type T keyed by agent, plus one overall summary of the same type.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.Map;

public class AgentPerformanceDataResult<T> {

    public Map<String, T> summaryByAgent;
    public T overallSummary;
}
