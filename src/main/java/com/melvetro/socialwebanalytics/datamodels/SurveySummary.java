/*
 * Holds a survey score with promoter, passive and detractor counts, and responses against surveys
 * sent.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class SurveySummary {

    public double score;
    public long   promoters;
    public long   passives;
    public long   detractors;
    public long   surveyResponses;
    public long   surveysSent;


}
