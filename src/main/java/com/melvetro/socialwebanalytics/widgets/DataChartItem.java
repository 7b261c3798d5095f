/*
 * Adds a chart data object to ChartItem. It is stored as given and returned by getData, may be
 * null, and BarChartItem checks for null before reading it.
 */
package com.melvetro.socialwebanalytics.widgets;

import com.github.mikephil.charting.data.ChartData;

/**
 * chart item backed by chart data
 */
public abstract class DataChartItem extends ChartItem {

	private ChartData<?> chartData;
	
	public DataChartItem(ChartData<?> cd, String widgetName, String widgetId, String relativeToToday) {
		super(widgetName, widgetId, relativeToToday);
		this.chartData = cd;
	}

	public ChartData<?> getData() {
		return chartData;
	}
	
}
