/*
 * Holds engagement counts and a private disposition count map keyed by string.
 */
package com.melvetro.socialwebanalytics.datamodels;

import java.util.Map;

public class ClosedDetails {

    public Engagement engagement;

    private Map<String, Integer> disposition ;
}
