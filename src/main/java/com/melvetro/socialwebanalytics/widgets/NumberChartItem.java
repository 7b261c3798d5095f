package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;

/**
 * Class which extends {@link ChartItem} used to populate data for the number widget
 */
public class NumberChartItem extends ChartItem {


    /**
     * A numberValue of -1 means no data, so a real value of -1 cannot be shown as a number.
     */
    public NumberChartItem(int numberValue, String widgetTitle, String subTitle, boolean showAlertFlag, String alertText, String relativeToToday) {
        super(widgetTitle, subTitle, relativeToToday);
        this.numberValue = numberValue;
        this.showAlertFlag = showAlertFlag;
        this.alertText = alertText;
    }

    @Override
    public int getItemType() {
        return ChartType.SUMMARY.ordinal();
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
        // There is no view holder, so every bind looks up the views again. Every field below is
        // rewritten so a recycled view shows this item only.
        if (convertView == null) {
            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_numberchart, null);
        }

        TextView summaryValue = (TextView) convertView.findViewById(R.id.summary_value);
        // getDimension returns pixels and setTextSize(float) takes sp, so the value is divided by
        // density. For example, 36 px at density 3.0 gives a text size of 12.
        if(numberValue == -1) {
            summaryValue.setText(c.getResources().getString(R.string.no_data_text));
            // get default font size and set it programmatically
            summaryValue.setTextSize(c.getResources().getDimension(R.dimen.widget_data_empty_text_dimen) / c.getResources().getDisplayMetrics().density);
        } else {
            // The suffix format follows the device's configured locale.
            summaryValue.setText(DateTimeRangeUtil.valueWithSuffix(c.getResources().getConfiguration().locale, numberValue));
            // get default font size and set it programmatically
            summaryValue.setTextSize(c.getResources().getDimension(R.dimen.number_widget_value_dimen)/ c.getResources().getDisplayMetrics().density);
        }

        TextView widgetName = (TextView) convertView.findViewById(R.id.widget_name);
        widgetName.setText(getName());
        ImageView widgetAlertFlag = (ImageView) convertView.findViewById(R.id.alert_flag);
        TextView widgetAlertText = (TextView) convertView.findViewById(R.id.widget_alert_text);
        // Both branches set visibility so a recycled view cannot keep another item's alert. A null
        // alertText leaves the old text in place.
        if(showAlertFlag) {
            widgetAlertFlag.setVisibility(View.VISIBLE);
            widgetAlertText.setVisibility(View.VISIBLE);
            if(alertText != null) {
                widgetAlertText.setText(Html.fromHtml(alertText));
            }
        } else {
            widgetAlertFlag.setVisibility(View.GONE);
            widgetAlertText.setVisibility(View.GONE);
        }
        View prevTimeIndicatorLayout = convertView.findViewById(R.id.prevTimeIndicatorLayout);
        DateTimeRangeUtil.setPreviousTimeIndicator(c, relativeToToday, prevTimeIndicatorLayout);
        return convertView;
    }

    private int numberValue;

    private boolean showAlertFlag;

    private String alertText;

}
