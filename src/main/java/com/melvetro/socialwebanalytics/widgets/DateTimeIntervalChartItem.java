/*
 * Shows a live-data date range and its interval label as one list row. The item carries no widget
 * id. getView builds the range text from the start and end strings that DateTimeRangeUtil derives
 * from the range value, and lower-cases the interval text.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;

public class DateTimeIntervalChartItem extends ChartItem {
	private LiveDataDateRange dateTimeRange;

	public DateTimeIntervalChartItem(LiveDataDateRange dateTimeRange, String widgetName, String relativeToToday) {
		// The widget id is null, so getWidgetId returns null for this item.
		super(widgetName, null, relativeToToday);
		this.dateTimeRange = dateTimeRange;
	}

	@Override
	public int getItemType() {
		return ChartType.DATE_TIME_INTERVAL.ordinal();
	}

	@Override
	public View getView(int position, View v, Context c) {
		if (v == null) {
			LayoutInflater li = LayoutInflater.from(c);
			v = li.inflate(R.layout.list_item_date_time_interval, null);
		}
		TextView dateView = (TextView) v.findViewById(R.id.date_time_period);
		// getTimeRange is unboxed with longValue, so a null range value throws here.
		String date2 = DateTimeRangeUtil.getStartDateForDateTimeView(dateTimeRange.getTimeRange().longValue());
		String date1 = DateTimeRangeUtil.getEndDateForDateTimeView(dateTimeRange.getTimeRange().longValue());
		// Start and end are concatenated with no separator, so any spacing or dash must come from
		// DateTimeRangeUtil's output.
		dateView.setText(date2 + date1);

		TextView timeInterval = (TextView) v.findViewById(R.id.time_interval);
		// toLowerCase without an argument uses the device's default locale.
		timeInterval.setText(DateTimeRangeUtil.getTimeIntervalText(dateTimeRange.getTimeIntervalText(),c).toLowerCase());

		return v;
	}
}
