package com.melvetro.socialwebanalytics.widgets;

import e7.l_2;

/**
 * chart item backed by chart data
 */
public abstract class DataChartItem extends ChartItem {

	/**
	 * Stored as given, with no null check here.
	 */
	private l_2<?> chartData;
	
	public DataChartItem(l_2<?> cd, String widgetName, String widgetId, String relativeToToday) {
		super(widgetName, widgetId, relativeToToday);
		this.chartData = cd;
	}

	public l_2<?> getData() {
		return chartData;
	}
	
}
