/*
 * Renders the percentage widget row, reusing a recycled view or inflating a new one. A non-null
 * value is shown as its integer part, sets the progress bar to the same integer, and tints the bar
 * by the exceedsThreshold flag. A null value shows the no-data text, hides the percent label and
 * leaves the bar empty. The alert icon and container are shown or hidden from showAlertFlag, and
 * the previous-time indicator is refreshed on every bind.
 */
package com.melvetro.socialwebanalytics.widgets;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;

/**
 * Class which extends {@link ChartItem} used to populate data for the percentage widget
 */
public class PercentChartItem extends ChartItem {


    /**
     * A null numberValue is how the caller signals that there is no data. The subtitle slot of the
     * superclass is always passed null here.
     */
    public PercentChartItem(Double numberValue, boolean exceedsThreshold, String widgetTitle, boolean showAlertFlag, String alertText, String relativeToToday) {
        super(widgetTitle, null, relativeToToday);
        this.numberValue = numberValue;
        this.exceedsThreshold = exceedsThreshold;
        this.showAlertFlag = showAlertFlag;
        this.alertText = alertText;
    }

    @Override
    public int getItemType() {
        return ChartType.PERCENTAGE.ordinal();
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
                    R.layout.list_item_percentchart, null);
        }
        TextView summaryValueTxt = (TextView) convertView.findViewById(R.id.summary_value);
        TextView valuePercentTxt = (TextView) convertView.findViewById(R.id.value_percent_text);
        ProgressBar tarSlaPercentProgressBar = (ProgressBar) convertView.findViewById(R.id.tar_sla_percent);
        ImageView widgetAlertFlag = (ImageView) convertView.findViewById(R.id.alert_flag);
        TextView widgetAlertText = (TextView) convertView.findViewById(R.id.widget_alert_text);
        LinearLayout widgetAlertContainer = (LinearLayout)convertView.findViewById(R.id.widget_alert_container);
        // Every view touched in this branch is also set in the other branch. A recycled row
        // therefore never keeps the text, visibility or progress from an earlier bind.
        if(numberValue == null) {
            summaryValueTxt.setText(c.getResources().getString(R.string.tar_sla_percent_no_data_text));
        valuePercentTxt.setVisibility(View.GONE);
            // Progress is set to 100 and then to 0, so the bar ends empty.
            tarSlaPercentProgressBar.setProgress(100);
            tarSlaPercentProgressBar.setProgress(0);
        } else {
            // intValue() truncates toward zero. For example, 87.9 shows as "87" and sets progress
            // to 87.
            summaryValueTxt.setText(String.valueOf(numberValue.intValue()));
            valuePercentTxt.setVisibility(View.VISIBLE);
            tarSlaPercentProgressBar.setProgress(numberValue.intValue());
            // The color filter is applied on every bind with a value. A recycled bar therefore
            // takes the tint for this item's threshold and not the previous item's.
            if (exceedsThreshold) {
                tarSlaPercentProgressBar.getProgressDrawable().setColorFilter(c.getResources().getColor(R.color.percent_widget_green_color), PorterDuff.Mode.SRC_IN);
            } else {
                tarSlaPercentProgressBar.getProgressDrawable().setColorFilter(c.getResources().getColor(R.color.tar_sla_percent_widget_color), PorterDuff.Mode.SRC_IN);
            }
        }
        TextView widgetName = (TextView) convertView.findViewById(R.id.widget_name);
        widgetName.setText(getName());
        if(showAlertFlag) {
            widgetAlertFlag.setVisibility(View.VISIBLE);
            widgetAlertContainer.setVisibility(View.VISIBLE);
            // When alertText is null the text view is not written, so it keeps whatever text it
            // already held.
            if(alertText != null) {
                widgetAlertText.setText(Html.fromHtml(alertText));
            }
        } else {
            widgetAlertFlag.setVisibility(View.GONE);
            widgetAlertContainer.setVisibility(View.GONE);
        }

        View prevTimeIndicatorLayout = convertView.findViewById(R.id.previousTimeLayout);
        DateTimeRangeUtil.setPreviousTimeIndicator(c, relativeToToday, prevTimeIndicatorLayout);
        return convertView;
    }

    private Double numberValue;

    private boolean exceedsThreshold;

    private boolean showAlertFlag;

    private String alertText;

}
