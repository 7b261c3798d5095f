/*
 * Describes a widget by type, label, permanent id and chart type, with its own options, time
 * filter and DashboardFilter.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class Widget {

    public String  widgetType;
    public String  displayLabel;
    public String  permanentId;
    public String  chartType;
    public CustomData customData;
    public TimeFilter timeFilter;
    public DashboardFilter filter;
}
