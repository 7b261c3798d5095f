/*
 * Holds survey summaries of type T in a map, one overall summary and the survey type name.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.Map;

public class AgentPerformanceSurveyDataResult<T> {

    public Map<String, T> summaryMap;
    public T overallSummary;
    public String surveyType;

}
