/*
 * Holds a handled count, with utilization and average handle time that may be null.
 * AgentPerformanceResponseData.toString includes it through the toString below.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class TotalResponseHandleTimeData {

    public int numHandled;

    public Long utilization;

    public Long averageHandleTime;

    /**
     * A null utilization or average prints as the word null.
     */
    @Override
    public String toString() {

        return
                "TotalResponseHandleTimeData [numHandled = "
                        + this.numHandled
                        + ", utilization = "
                        + this.utilization
                        + ", averageHandleTime = "
                        + this.averageHandleTime
                        + "]";

    }
}
