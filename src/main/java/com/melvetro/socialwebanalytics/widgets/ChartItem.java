/*
 * Abstract list element that holds a widget's name, id and relative-time string. Subclasses must
 * report a type ordinal and build or rebind their row view from a possibly recycled convertView.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.view.View;

/**
 * Element Class for List View
 */
public abstract class ChartItem {

	private String name;
	private String widgetId;
	/**
	 * Protected so subclasses can pass it to DateTimeRangeUtil.setPreviousTimeIndicator.
	 */
	protected String relativeToToday;

	public ChartItem(String widgetName, String widgetId, String relativeToToday) {
		this.name = widgetName;
		this.widgetId = widgetId;
		this.relativeToToday = relativeToToday;
	}

	public abstract int getItemType();

	public abstract View getView(int position, View convertView, Context c);

	public String getName() {
		return name;
	}

	public String getWidgetId() {
		return widgetId;
	}
}
