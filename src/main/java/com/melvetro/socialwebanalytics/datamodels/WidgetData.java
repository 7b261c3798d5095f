/*
 * Holds a total, the breakdown dimension as a string, and the breakdown chart data.
 */
package com.melvetro.socialwebanalytics.datamodels;

public class WidgetData {
    public int total;
    public String breakdownBy;
    public BreakDownData breakdownData;
}
