/*
 * Shows one duration in milliseconds as compact text such as "1d 2h 5m" in a number-style widget.
 * The value -1 means no data and switches to the empty-data string and its smaller text size.
 * getView formats the value, sets the size, always hides the alert flag and sets the previous-time
 * indicator.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;

/**
 * holds an average duration shown as a time summary widget
 */
public class AverageTarChartItem extends ChartItem {

	/**
	 * Milliseconds, with -1 reserved as the no-data marker and 0 shown as "0m".
	 */
	private long averageTar;

	public AverageTarChartItem(long time, String name, String widgetId, String relativeToToday) {
		super(name, widgetId, relativeToToday);
		averageTar = time;

	}

	/**
	 * Splits milliseconds into whole days, hours (mod 24) and minutes (mod 60), and drops seconds.
	 * For example, 93,900,000 ms is 86,400,000 (1d) + 7,200,000 (2h) + 300,000 (5m), giving "1d 2h
	 * 5m". A zero part is omitted, so 7,200,000 gives "2h". A positive value under one minute,
	 * such as 30,000, appends nothing and yields an empty string.
	 */
	private String getFormattedPeakDate(Context context) {
		String peakDate;
		if (averageTar == 0) {
			peakDate = String.format("%dm", averageTar).toString();
		} else if (averageTar == -1) {
			peakDate = context.getResources().getString(R.string.no_data_text);
		} else {

			int days = (int) (averageTar / (1000 * 60 * 60 * 24));
			int minutes = (int) (averageTar / (1000 * 60) % 60);
			int hours = (int) (averageTar / (1000 * 60 * 60) % 24);
			StringBuilder sb = new StringBuilder();
			if (days > 0) {
				sb.append(String.format("%dd", days).toString());
			}
			if (hours > 0) {
				sb.append(String.format(" %dh", hours).toString());
			}
			if (minutes > 0) {
				sb.append(String.format(" %dm", minutes).toString());
			}

			// Trim removes the leading space added when days is zero. For example, " 2h 5m"
			// becomes "2h 5m".
			peakDate = sb.toString().trim();
		}
		return peakDate;
	}

	@Override
	public int getItemType() {
		return ChartType.TIME_SUMMARY.ordinal();
	}

	@Override
	public View getView(int position, View v, Context context) {
		if (v == null) {
			LayoutInflater li = LayoutInflater.from(context);
			v = li.inflate(R.layout.list_item_numberchart, null);
		}

		TextView summaryView = (TextView) v.findViewById(R.id.summary_value);

		summaryView.setText(getFormattedPeakDate(context));

		// getDimension returns pixels while setTextSize(float) takes scaled-pixel units, so
		// dividing by density converts the resource back before applying it.
		if (averageTar == -1) {
			summaryView.setTextSize(context.getResources().getDimension(R.dimen.widget_data_empty_text_dimen)
					/ context.getResources().getDisplayMetrics().density);
		} else {
			summaryView.setTextSize(context.getResources().getDimension(R.dimen.number_widget_value_dimen)
					/ context.getResources().getDisplayMetrics().density);

		}

		((TextView) v.findViewById(R.id.widget_name)).setText(getName());

		(v.findViewById(R.id.alert_flag)).setVisibility(View.GONE);

		View prevTimeLayout = v.findViewById(R.id.prevTimeIndicatorLayout);
		DateTimeRangeUtil.setPreviousTimeIndicator(context, relativeToToday, prevTimeLayout);
		return v;
	}

}
