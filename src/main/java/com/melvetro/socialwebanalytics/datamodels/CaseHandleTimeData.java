/*
 * Holds an average handle time that may be null and a handled count.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class CaseHandleTimeData {

    public Long averageHandleTime;

    public int numHandled;
}
