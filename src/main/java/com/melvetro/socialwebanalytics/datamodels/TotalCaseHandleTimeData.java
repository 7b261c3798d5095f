/*
 * Holds a handled count and an average handle time that may be null;
 * AgentPerformanceResponseData.toString prints it through this toString.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class TotalCaseHandleTimeData {

    public int numHandled;

    public Long averageHandleTime;

    @Override
    public String toString() {

        return
                "TotalCaseHandleTimeData [numHandled = "
                        + this.numHandled
                        + ", averageHandleTime = "
                        + this.averageHandleTime
                        + "]";
    }
}
