/*
 * Describes an alert on a dashboard widget: a metric, operator and integer threshold over a time
 * range, tripped, show and send flags, and time zone and locale settings.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class DashboardAlerts {

    public  String  dashboardId;
    public  String  widgetId;
    public  String  metricType;
    public  String  operator;
    public  int     threshold;
    public  boolean tripped;
    public  boolean showAlert;
    public  boolean sendAlert;
    public  long    timeRange;
    public  long    timeZoneOffset;
    public  String  timeZone;
    public  String  locale;
}
