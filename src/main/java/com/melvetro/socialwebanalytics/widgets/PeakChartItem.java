package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Class which extends {@link ChartItem} used to populate data for the peak widget
 */
public class PeakChartItem extends ChartItem {

    /**
     * A peakValue of -1 means no data. The dates are epoch milliseconds, and -1 for either one
     * suppresses the date line.
     */
    public PeakChartItem(String widgetTitle, String subTitle, int peakValue, long peakStartDate, long peakEndDate, String relativeToToday) {
        super(widgetTitle, subTitle, relativeToToday);
        this.peakValue = peakValue;
        this.peakStartDate = peakStartDate;
        this.peakEndDate = peakEndDate;
    }

    /**
     * Builds the peak date text using the default time zone and locale. A single date is shown
     * when start equals end or the weekdays differ. Otherwise one start date and time is followed
     * by an end time.
     */
    private String getFormattedPeakDate(Context c) {
        SimpleDateFormat sdf;
        if(peakStartDate == -1 || peakEndDate == -1) {
            return "";
        }
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(peakStartDate);
        Calendar endTime = Calendar.getInstance();
        endTime.setTimeInMillis(peakEndDate);
        // Only DAY_OF_WEEK is compared, not the full date.
        if(peakStartDate == peakEndDate || startTime.get(Calendar.DAY_OF_WEEK) != endTime.get(Calendar.DAY_OF_WEEK)) {
            sdf = new SimpleDateFormat("EEE, MMM d");
            String startDate = sdf.format(peakStartDate);
            return String.format(c.getResources().getString(R.string.widget_peak_date_text), startDate);
        } else {
            // The end part has time only, because this branch is reached only when both instants
            // fall on the same weekday.
            sdf = new SimpleDateFormat("EEE, MMM d h:mm a");
            String startDate = sdf.format(peakStartDate);
            sdf = new SimpleDateFormat("h:mm a");
            String endDate = sdf.format(peakEndDate);
            return String.format(c.getResources().getString(R.string.widget_peak_date_range_text), startDate, endDate);
        }
    }

    @Override
    public int getItemType() {
        return ChartType.MAX.ordinal();
    }

    /**
     * Sets the details in the UI items and returns the View to render with the data
     *
     * @param position    position of the item in the list
     * @param convertView recycled view to reuse, or null to inflate a new one
     * @param c           context the item is running within
     * @return the view to render through adapter
     */
    @Override
    public View getView(int position, View convertView, Context c) {
        if (convertView == null) {
        convertView = LayoutInflater.from(c).inflate(
                R.layout.list_item_peakchart, null);
    }
        TextView widgetName = (TextView) convertView.findViewById(R.id.widget_name);
        // String.valueOf turns a null name into the text "null" rather than throwing.
        widgetName.setText(String.valueOf(getName()));

        TextView peakValueTxtView = (TextView) convertView.findViewById(R.id.peakValue);
        // -1 shows the no-data text at the empty-data size. Other values are grouped for the
        // locale, for example 12345 becomes "12,345" in US English. Text sizes convert pixels back
        // to sp by dividing by density.
        if(peakValue == -1) {
            peakValueTxtView.setText(c.getResources().getString(R.string.no_data_text));
            // get default font size and set it programmatically
            peakValueTxtView.setTextSize(c.getResources().getDimension(R.dimen.widget_data_empty_text_dimen) / c.getResources().getDisplayMetrics().density);
        } else {
            // setting the formatted peak value to display long numbers according to locale
            peakValueTxtView.setText(NumberFormat.getNumberInstance(c.getResources().getConfiguration().locale).format(peakValue));
            // setting the peak number to the default font size
            peakValueTxtView.setTextSize(c.getResources().getDimension(R.dimen.peak_widget_value_dimen) / c.getResources().getDisplayMetrics().density);
        }
        TextView peakDateTxt = (TextView) convertView.findViewById(R.id.peakDate);
        // An empty string is shown when either peak date is -1.
        peakDateTxt.setText(getFormattedPeakDate(c));
        View prevTimeIndicatorLayout = convertView.findViewById(R.id.prevTimeIndicatorLayout);
        DateTimeRangeUtil.setPreviousTimeIndicator(c, relativeToToday, prevTimeIndicatorLayout);
        return convertView;
    }

    private int peakValue;
    private long peakStartDate;
    private long peakEndDate;

}
