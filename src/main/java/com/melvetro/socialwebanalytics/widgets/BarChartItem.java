/*
 * Binds a column widget's bar data to an AnalyticsBarChart inside a list row, with an optional
 * alert banner, custom legend rows and a previous-time indicator. getView caches the row's child
 * views in a ViewHolder stored as the view tag. On every bind it re-applies styling, axes, data,
 * the selection listener and the legend, so a recycled row shows only this item. Touch is enabled
 * only for Response Time Breakdown widgets. Selections go to WidgetDetailsInfo with this item's
 * widgetId. Legend rows are built from dataSetSummation by integer index, with colours taken from
 * the chart's own legend.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.SeriesName;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.melvetro.socialwebanalytics.utils.WidgetDetailsInfo;
import com.melvetro.socialwebanalytics.utils.WidgetType;
import com.melvetro.socialwebanalytics.utils.YAxisValueFormatter;
import com.melvetro.socialwebanalytics.view.AnalyticsBarChart;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.highlight.Highlight;

import java.util.Map;

import com.github.mikephil.charting.listener.OnChartValueSelectedListener;


/**
 * Holds Bar chart data for column widgets such as Response Time Breakdown
 */
public class BarChartItem extends DataChartItem {

	/**
	 * Caches findViewById results so a recycled row skips the lookups; it lives in the row view's
	 * tag.
	 */
	private static class ViewHolder {
		AnalyticsBarChart chart;
		TextView chartName;
		TextView widgetAlertText;
		ImageView alertView;
		LinearLayout legendView;
		LinearLayout widgetAlertContainer;
		RelativeLayout prevTimeIndicatorLayout;
	}

	/**
	 * Loaded from the app assets once per item, in the constructor.
	 */
	private Typeface mTf;
	/**
	 * True forces every x label to be drawn (skip count 0). False lets the chart choose its own
	 * skip count.
	 */
	private boolean skipLabels;
	private boolean showAlertFlag;
	private String alertText;
	private String widgetId;
	private WidgetDetailsInfo widgetDetailsInfo;
	private WidgetType widgetType;
	/**
	 * Looked up with keys 0 to size-1 while building legend rows, so a missing key returns null
	 * and the legend fill throws.
	 */
	private Map<Integer, SeriesName> dataSetSummation;
	/**
	 * When null, getView installs the utils YAxisValueFormatter instead.
	 */
	private com.github.mikephil.charting.formatter.YAxisValueFormatter valueFormatter;

	public BarChartItem(ChartData<?> cd, Map<Integer, SeriesName> dataSummation, String widgetTypeName, String widgetName,
			String widgetId, boolean skipLabels, boolean showAlert, String alertText, WidgetDetailsInfo widgetDetailsInfo,
			String relativeToToday, Context c) {
		// Delegates with a null formatter, so the left axis gets the default YAxisValueFormatter.
		this(cd, dataSummation, widgetTypeName, widgetName, widgetId, skipLabels, showAlert, alertText, widgetDetailsInfo,
				relativeToToday, c, null);
	}

	public BarChartItem(ChartData<?> cd, Map<Integer, SeriesName> dataSummation, String widgetTypeName, String widgetName,
			String widgetId, boolean skipLabels, boolean showAlert, String alertText, WidgetDetailsInfo widgetDetailsInfo,
			String relativeToToday, Context c, com.github.mikephil.charting.formatter.YAxisValueFormatter valueFormatter) {
		super(cd, widgetName, widgetId, relativeToToday);

		this.dataSetSummation = dataSummation;

		mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");

		this.skipLabels = skipLabels;
		this.showAlertFlag = showAlert;
		this.alertText = alertText;
		this.widgetId = widgetId;
		this.widgetDetailsInfo = widgetDetailsInfo;
		this.widgetType = WidgetType.fromString(widgetTypeName);
		this.valueFormatter = valueFormatter;
	}

	/**
	 * The index selects both the colour from the chart legend and the name and count from
	 * dataSetSummation. The colour array must therefore have at least as many entries as the map.
	 */
	private void setLegendView(View view, Legend mLegend, int index) {
		View legendView = view;

		View bullets = legendView.findViewById(R.id.bullets_bg);
		// The cast requires the bullet's background in graph_legend_view to be a GradientDrawable.
		GradientDrawable shape = (GradientDrawable) bullets.getBackground();
		shape.setColor(mLegend.getColors()[index]);

		TextView name = (TextView) legendView.findViewById(R.id.legend_name);
		name.setText(dataSetSummation.get(index).legendName);
		TextView count = (TextView) legendView.findViewById(R.id.legend_count);
		count.setText(dataSetSummation.get(index).count.toString());

	}

	@Override
	public int getItemType() {
		return ChartType.COLUMN.ordinal();
	}

	@Override
	public View getView(int position, View v, Context c) {
		final ViewHolder holder;
		if (v == null) {
			holder = new ViewHolder();
			LayoutInflater li = LayoutInflater.from(c);
			v = li.inflate(R.layout.list_item_barchart, null);

			AnalyticsBarChart tChart = (AnalyticsBarChart) v.findViewById(R.id.chart);
			holder.chart = tChart;
			holder.alertView = (ImageView) v.findViewById(R.id.alert_flag);
			holder.chartName = (TextView) v.findViewById(R.id.widget_name);
			holder.widgetAlertText = (TextView) v.findViewById(R.id.widget_alert_text);
			holder.legendView = (LinearLayout) v.findViewById(R.id.lables_view_bar);
			holder.widgetAlertContainer = (LinearLayout) v.findViewById(R.id.widget_alert_container);
			holder.prevTimeIndicatorLayout = (RelativeLayout) v.findViewById(R.id.prevTimeIndicatorLayout);
			// Set only when the row is first inflated, so rebinding a recycled row does not replay
			// the animation.
			holder.chart.animateX(750);

			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		holder.chartName.setText(getName());

		// apply styling
		holder.chart.setDescription("");
		holder.chart.setDrawGridBackground(false);
		holder.chart.setDrawBarShadow(false);
		holder.chart.setDrawValueAboveBar(false);
		// A maximum of zero visible values keeps the chart from drawing value labels on the bars.
		holder.chart.setMaxVisibleValueCount(0);

		// enable touch gestures
		if (widgetType == WidgetType.RESPONSE_TIME_BREAKDOWN) {
			// Only this widget type can be tapped. For the others, touch selection and the
			// listener below are not reachable by touch.
			holder.chart.setTouchEnabled(true);
		} else {
			holder.chart.setTouchEnabled(false);
		}
		holder.chart.setDoubleTapToZoomEnabled(false);

		// if disabled, scaling can be done on x- and y-axis separately
		holder.chart.setPinchZoom(false);

		holder.chart.setNoDataText(c.getResources().getString(R.string.no_data_text));

		if (showAlertFlag) {
			holder.alertView.setVisibility(View.VISIBLE);
			holder.widgetAlertContainer.setVisibility(View.VISIBLE);
			// With a null alertText the label is left untouched, so a recycled row keeps its
			// earlier alert text.
			if (alertText != null) {
				holder.widgetAlertText.setText(Html.fromHtml(alertText));
			}
		} else {
			holder.alertView.setVisibility(View.GONE);
			holder.widgetAlertContainer.setVisibility(View.GONE);
		}

		// Legend configuration
		Legend mLegend = holder.chart.getLegend();

		// hide legend
		mLegend.setEnabled(false);

		XAxis xAxis = holder.chart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setTypeface(mTf);
		xAxis.setDrawGridLines(false);
		xAxis.setDrawAxisLine(true);
		xAxis.setTextColor(c.getResources().getColor(R.color.bar_axis_text_color));
		xAxis.setAvoidFirstLastClipping(true);
		if (skipLabels) {
			// Skip count 0 draws every x label.
			xAxis.setLabelsToSkip(0);
		} else {
			xAxis.resetLabelsToSkip();
		}

		YAxis leftAxis = holder.chart.getAxisLeft();
		leftAxis.setTypeface(mTf);
		leftAxis.setSpaceBottom(0f);
		leftAxis.setTextColor(c.getResources().getColor(R.color.bar_axis_text_color));
		if (valueFormatter == null) {
			leftAxis.setValueFormatter(new YAxisValueFormatter());
		} else {
			leftAxis.setValueFormatter(valueFormatter);
		}
		leftAxis.setDrawGridLines(true);
		// Small ranges show only the bottom and top labels, so a chart peaking at 3 gets two y
		// labels instead of a crowded scale. A null data object takes the else branch.
		if (getData() != null && getData().getYMax() <= 5) {
			leftAxis.setShowOnlyMinMax(true);
		} else {
			leftAxis.setShowOnlyMinMax(false);
		}

		// hide right y-axis data
		holder.chart.getAxisRight().setEnabled(false);

		// setting data
		holder.chart.setData((BarData) getData());

		// Forces a redraw so the new data and styling appear on a recycled chart.
		holder.chart.invalidate();

		// Replaced on every bind so it reports this item's widgetId. For widgets other than
		// Response Time Breakdown, a non-zero entry.getXIndex() is passed minus one: 3 becomes 2. A zero,
		// and every Response Time Breakdown entry, is passed unchanged.
		holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
			@Override
			public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {
				if (widgetType != WidgetType.RESPONSE_TIME_BREAKDOWN && entry.getXIndex() != 0) {
					widgetDetailsInfo.setWidgetInfo(widgetId, entry.getXIndex() - 1, entry.getXIndex() - 1);
				} else {
					widgetDetailsInfo.setWidgetInfo(widgetId, entry.getXIndex(), entry.getXIndex());
				}
			}

			@Override
			public void onNothingSelected() {
			}
		});

		// Clears legend rows left from a previous bind before adding this item's rows.
		holder.legendView.removeAllViews();
		// The legend is built only when some bar is above zero. All-zero data, with a YMax of 0,
		// or a null map, leaves the legend empty.
		if (getData() != null && ((getData().getYMax()) > 0) && dataSetSummation != null) {
			for (int i = 0; i < dataSetSummation.size(); i++) {
				View legend = LayoutInflater.from(c).inflate(R.layout.graph_legend_view, null);
				holder.legendView.addView(legend);
				setLegendView(legend, mLegend, i);
			}
		}
		holder.legendView.invalidate();

		// Runs on every bind so the indicator follows this item's relativeToToday rather than a
		// recycled row's.
		DateTimeRangeUtil.setPreviousTimeIndicator(c, relativeToToday, holder.prevTimeIndicatorLayout);
		return v;
	}
}
