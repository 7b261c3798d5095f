/*
 * Thin subclass of the MPAndroidChart BarChart that hands each of the three standard view
 * constructors straight to the parent and adds no behaviour of its own.
 */
package com.melvetro.socialwebanalytics.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.BarChart;

public class AnalyticsBarChart extends BarChart {

	public AnalyticsBarChart(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public AnalyticsBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public AnalyticsBarChart(Context context) {
		super(context);
	}

}
