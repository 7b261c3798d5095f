/*
 * Records a tripped alert on a widget: start and end times, the operator and threshold it tripped
 * on, the observed value, time range and period, and custom data.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class DashboardEvents {

    public  String  dashboardId;
    public  String  widgetId;
    public  String  metricType;
    public  Long    startTime;
    public  Long    endTime;
    public String   trippedOperator;
    public int      trippedThreshold;
    public int      observedValue;
    public Long     timeRange;
    public Long     trippedPeriod;
    public CustomData trippedCustomData;
}
