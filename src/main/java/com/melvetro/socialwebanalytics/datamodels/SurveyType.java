/*
 * Gives each survey type a display name through toName; for each constant here, that name equals
 * the constant's own name.
 */
package com.melvetro.socialwebanalytics.datamodels;

public enum SurveyType {
    CSAT("CSAT"),
    NPS("NPS"),
    UNKNOWN("UNKNOWN");

    final String surveyName;
    SurveyType(String surveyName) {
        this.surveyName = surveyName;
    }

    public String toName() {
        return this.surveyName;
    }
}
