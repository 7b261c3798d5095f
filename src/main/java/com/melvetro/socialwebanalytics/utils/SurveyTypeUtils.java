/*
 * Holds the supported survey types, CSAT then NPS. Each call builds a new list of their toName
 * strings, so a caller can change the result without affecting the shared list.
 */
package com.melvetro.socialwebanalytics.utils;

import com.melvetro.socialwebanalytics.datamodels.SurveyType;

import java.util.ArrayList;
import java.util.List;

public class SurveyTypeUtils {
    static List<SurveyType> sSupportedSurveyTypes = new ArrayList<>();

    static {
        sSupportedSurveyTypes.add(SurveyType.CSAT);
        sSupportedSurveyTypes.add(SurveyType.NPS);
    }

    public static List<String> getSupportedSurveyTypes() {
        List<String> surveyTypes = new ArrayList<>();
        for (SurveyType type : sSupportedSurveyTypes) {
            surveyTypes.add(type.toName());
        }
        return surveyTypes;
    }
}
