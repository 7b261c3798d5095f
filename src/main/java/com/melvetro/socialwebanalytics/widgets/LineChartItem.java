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
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.melvetro.socialwebanalytics.utils.WidgetDetailsInfo;
import com.melvetro.socialwebanalytics.utils.YAxisValueFormatter;
import com.melvetro.socialwebanalytics.view.AnalyticsLineChart;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import java.util.Map;


import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Chart item used to populate data for the line widget
 */
public class LineChartItem extends DataChartItem {


    /**
     * Null means each bind puts a new YAxisValueFormatter on the left axis instead of this
     * formatter.
     */
    private com.github.mikephil.charting.formatter.YAxisValueFormatter valueFormatter;

    /**
     * Constructor to initialize the LineChartItem object
     */
    public LineChartItem(ChartData<?> cd, Map<Integer, Integer> dataSetSummation, String widgetTitle, String personalizeWidgetsJson, boolean hideLegendsCount, boolean showAlertFlag, String alertText, WidgetDetailsInfo widgetDetailsInfo, String subtitle, Context c, com.github.mikephil.charting.formatter.YAxisValueFormatter valueFormatter) {
        super(cd, widgetTitle, personalizeWidgetsJson, subtitle);
        this.dataSetSummation = dataSetSummation;
        this.hideLegendsCount = hideLegendsCount;
        this.showAlertFlag = showAlertFlag;
        this.alertText = alertText;
        // The same string given to the superclass is kept as the widget id passed to
        // widgetDetailsInfo when a value is selected.
        this.widgetId = personalizeWidgetsJson;
        this.widgetDetailsInfo = widgetDetailsInfo;
        // The font is loaded from assets once per item and reused on both axes at every bind. Item
        // creation fails if the asset is missing.
        this.mTf = Typeface.createFromAsset(c.getAssets(), "OpenSans-Regular.ttf");
        this.valueFormatter = valueFormatter;
    }

    /**
     * Passes a null formatter, so the left axis falls back to the default YAxisValueFormatter.
     */
    public LineChartItem(ChartData<?> cd, Map<Integer, Integer> dataSetSummation, String widgetTitle, String personalizeWidgetsJson, boolean hideLegendsCount, boolean showAlertFlag, String alertText, WidgetDetailsInfo widgetDetailsInfo, String subtitle, Context c) {
        this(cd, dataSetSummation, widgetTitle, personalizeWidgetsJson, hideLegendsCount, showAlertFlag, alertText, widgetDetailsInfo, subtitle, c, null);
    }


    /**
     * The type is the enum ordinal, so reordering the ChartType constants changes this value.
     */
    @Override
    public int getItemType() {
        return ChartType.LINE.ordinal();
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

        // Holds the view lookups so a recycled row does not repeat findViewById.
        ViewHolder holder;

        if (convertView == null) {

            holder = new ViewHolder();

            convertView = LayoutInflater.from(c).inflate(
                    R.layout.list_item_linechart, null);

            holder.chart = (AnalyticsLineChart) convertView.findViewById(R.id.chart);
            holder.alertView = (ImageView) convertView.findViewById(R.id.alert_flag);
            holder.widgetName = (TextView) convertView.findViewById(R.id.widget_name);
            holder.widgetAlertText = (TextView) convertView.findViewById(R.id.widget_alert_text);
            holder.legendView = (LinearLayout) convertView.findViewById(R.id.lables_view_line);
            holder.widgetAlertContainer = (LinearLayout) convertView.findViewById(R.id.widget_alert_container);
            holder.prevTimeIndicatorLayout = (RelativeLayout) convertView.findViewById(R.id.prevTimeIndicatorLayout);


            // apply styling
            holder.chart.animateX(750);

            // Only a newly inflated view gets the 750 ms X animation. A recycled convertView
            // reuses the holder and skips the animation.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Everything from here runs on every bind, because a recycled view may still show another
        // item's chart, alert and legend.
        holder.widgetName.setText(getName());
        holder.chart.setDescription("");
        holder.chart.setDrawGridBackground(false);
        holder.chart.setTouchEnabled(false);
        holder.chart.setNoDataText(c.getResources().getString(R.string.no_data_text));
        // Both branches set visibility explicitly so a recycled row cannot keep the previous
        // item's alert state. A null alertText leaves the text view as it was.
        if (showAlertFlag) {
            holder.alertView.setVisibility(View.VISIBLE);
            holder.widgetAlertContainer.setVisibility(View.VISIBLE);
            if (alertText != null) {
                holder.widgetAlertText.setText(Html.fromHtml(alertText));
            }
        } else {
            holder.alertView.setVisibility(View.GONE);
            holder.widgetAlertContainer.setVisibility(View.GONE);
        }
        // hide the chart's own legend; a custom legend view is built below
        Legend legend = holder.chart.getLegend();
        legend.setEnabled(false);

        XAxis xAxis = holder.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTypeface(mTf);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextColor(c.getResources().getColor(R.color.bar_axis_text_color));
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setSpaceBetweenLabels(5);

        YAxis leftAxis = holder.chart.getAxisLeft();
        leftAxis.setTypeface(mTf);
        leftAxis.setTextColor(c.getResources().getColor(R.color.bar_axis_text_color));
        // Both branches set a formatter, so a recycled chart never keeps another item's formatter.
        if (valueFormatter == null) {
            leftAxis.setValueFormatter(new YAxisValueFormatter());
        }
        else {
            leftAxis.setValueFormatter(valueFormatter);
        }
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(true);
        // The flag is true only when data exists and getYMax() is below 4. Both branches assign it so a
        // recycled axis is always reset.
        if (getData() != null && getData().getYMax() < 4.0f) {
            leftAxis.setShowOnlyMinMax(true);
        }
        else {
            leftAxis.setShowOnlyMinMax(false);
        }
        holder.chart.getAxisRight().setEnabled(false);
        // set data
        holder.chart.setData((LineData) getData());
        holder.chart.invalidate();

        // The listener is replaced on every bind so selections report this item's widgetId.
        holder.chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            /**
             * Called when a value has been selected inside the chart.
             *
             * @param e  The selected Entry.
             * @param h  The corresponding highlight object that contains information
             *           about the highlighted position such as dataSetIndex etc.
             */
            @Override
            public void onValueSelected (Entry e, int d, Highlight h) {
                // An index of 0 is passed unchanged and any other index is reduced by one. For
                // example, 3 gives 2, and both 0 and 1 give 0.
                if(e.getXIndex() == 0) {
                widgetDetailsInfo.setWidgetInfo(widgetId, e.getXIndex(), e.getXIndex());
                } else {
                    widgetDetailsInfo.setWidgetInfo(widgetId, e.getXIndex() - 1, e.getXIndex() - 1);
            }
                }

            @Override
            public void onNothingSelected() {

            }
        });
        // create for each name in the set
        holder.legendView.removeAllViews();
        // Legend rows are built only when data is present, getYMax() is above 0 and a summation map
        // exists. Each map entry gets one row, asked for by index 0 to size-1.
        if (getData() != null && getData().getYMax() > 0 && dataSetSummation != null) {
            for (int i = 0; i < dataSetSummation.size(); i++) {
                View legendView = LayoutInflater.from(c).inflate(
                        R.layout.graph_legend_view, null);
                holder.legendView.addView(legendView);
                setLegendView(legendView,legend, i);
            }
        }
        // The previous-time indicator is refreshed on every bind from the inherited
        // relativeToToday.
        holder.legendView.invalidate();
        DateTimeRangeUtil.setPreviousTimeIndicator(c, relativeToToday, holder.prevTimeIndicatorLayout);
        return convertView;
    }

    private static class ViewHolder {
        AnalyticsLineChart chart;
        ImageView alertView;
        TextView widgetName;
        TextView widgetAlertText;
        LinearLayout legendView;
        LinearLayout widgetAlertContainer;
        RelativeLayout prevTimeIndicatorLayout;
    }

    /**
     * Fills one custom legend row for one data set. dataSetIndex must be valid for the color array
     * from getColors() and must also be a key in dataSetSummation, or get(...).toString() throws.
     */
    private void setLegendView(View legendView, Legend legend,  int dataSetIndex )
    {
        // get the graph color
        int labelColor = legend.getColors()[dataSetIndex];
        // The bullets_bg background in graph_legend_view must be a GradientDrawable for this cast
        // to work.
        GradientDrawable gradientDrawable = (GradientDrawable) legendView
                .findViewById(R.id.bullets_bg)
                .getBackground();

        gradientDrawable.setColor(labelColor);
        TextView legendName = (TextView) legendView.findViewById(R.id.legend_name);
        legendName.setText(legend.getLabel(dataSetIndex));
        TextView legendCount = (TextView) legendView.findViewById(R.id.legend_count);
        legendCount.setText(dataSetSummation.get(dataSetIndex).toString());
        // if hide is set then set the visibility of legend count to gone
        legendCount.setVisibility(hideLegendsCount ? View.GONE : View.VISIBLE);
    }

    private Map<Integer, Integer> dataSetSummation;

    private boolean hideLegendsCount;

    private String widgetId;

    private WidgetDetailsInfo widgetDetailsInfo;

    private Typeface mTf;

    private boolean showAlertFlag;

    private String alertText;
}
