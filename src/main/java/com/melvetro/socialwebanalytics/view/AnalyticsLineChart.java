/*
 * Thin subclass of the MPAndroidChart LineChart that hands each of the three standard view
 * constructors straight to the parent and adds no behaviour of its own.
 */
package com.melvetro.socialwebanalytics.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

public class AnalyticsLineChart extends LineChart {

	public AnalyticsLineChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public AnalyticsLineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public AnalyticsLineChart(Context context) {
		super(context);
	}

}
