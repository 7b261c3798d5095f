/*
 * Holds a widget's time window, range, interval and live flag. The timezone offset is kept as a
 * String, unlike the Long in DashboardFilter.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class TimeFilter {

    public  Long    startTime;
    public  Long    endTime;
    public  Long    timeRange;
    public  Long    timeInterval;
    public  Boolean isLive;
    public  String  timezoneOffset;
}
