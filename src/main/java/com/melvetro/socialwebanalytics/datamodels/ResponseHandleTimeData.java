/*
 * Holds utilization and average handle time, both of which may be null, plus a handled count.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class ResponseHandleTimeData {
    public Long utilization;

    public Long averageHandleTime;

    public int numHandled;
}
