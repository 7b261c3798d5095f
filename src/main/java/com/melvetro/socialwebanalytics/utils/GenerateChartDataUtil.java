/*
 * Converts analytics API responses into dashboard widget items, mostly MPAndroidChart LineData and
 * BarData wrapped in the app's chart item types. Each public generate method takes one response
 * model plus display arguments. Most of them return an item with null data, or a -1 count, when
 * the response is null; otherwise they build entries, datasets and x-axis labels. Shared private
 * helpers turn series names into legend labels through getLabelName and formatLabel, pick colors
 * from the breakdown type, and format category start times into x-axis strings through
 * getXAxisMonths and getXAxisDate. The class holds no state, so calls can come in any order.
 */
package com.melvetro.socialwebanalytics.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue;
import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.datamodels.BreakdownBy;
import com.melvetro.socialwebanalytics.datamodels.Categories;
import com.melvetro.socialwebanalytics.datamodels.ClosedConversations;
import com.melvetro.socialwebanalytics.datamodels.ConversationStateResponse;
import com.melvetro.socialwebanalytics.datamodels.DashboardAlerts;
import com.melvetro.socialwebanalytics.datamodels.ResponsesData;
import com.melvetro.socialwebanalytics.datamodels.Series;
import com.melvetro.socialwebanalytics.datamodels.SeriesName;
import com.melvetro.socialwebanalytics.datamodels.Tags;
import com.melvetro.socialwebanalytics.datamodels.TarOvertimeResponse;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.widgets.AgentPerformanceChartItem;
import com.melvetro.socialwebanalytics.widgets.AverageTarChartItem;
import com.melvetro.socialwebanalytics.widgets.BarChartItem;
import com.melvetro.socialwebanalytics.widgets.DateTimeIntervalChartItem;
import com.melvetro.socialwebanalytics.widgets.LineChartItem;
import com.melvetro.socialwebanalytics.widgets.NumberChartItem;
import com.melvetro.socialwebanalytics.widgets.PeakChartItem;
import com.melvetro.socialwebanalytics.widgets.PercentChartItem;
import com.melvetro.socialwebanalytics.widgets.TagsVolumeChartItem;
import com.melvetro.socialwebanalytics.widgets.TopTrendingTagsChartItem;
import com.squareup.picasso.Picasso;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GenerateChartDataUtil {

  /**
   * Turns a raw legend label into display text. A trimmed, lower-cased label found in
   * NetworkTypeUtil's map is replaced by that entry's localized string; otherwise the first
   * character is upper-cased and the rest lower-cased, so HIGH becomes High. A null label passes
   * through as null, which callers use to mean no legend entry. A non-null label must be non-empty
   * for the substring calls.
   */
  private static String formatLabel(String label, Context context) {
    if (label == null) {
      return null;
    }

    StringBuilder stringBuilderLabel = new StringBuilder();

    // The lookup uses the trimmed, lower-cased form, but the fallback branch below works on the
    // untrimmed label, so any surrounding spaces stay in the result there.
    if (NetworkTypeUtil.getNetworkType().get(label.trim().toLowerCase()) != null) {
      NetworkTypeUtil networkType =
          NetworkTypeUtil.getNetworkType().get(label.trim().toLowerCase());
      stringBuilderLabel.append(context.getResources().getString(networkType.getTextResourceId()));
    } else {
      stringBuilderLabel
          .append(label.substring(0, 1).toUpperCase())
          .append(label.substring(1).toLowerCase());
    }

    return stringBuilderLabel.toString();
  }

  /**
   * Wraps agent performance data in its chart item. Both branches pass the same arguments, so a
   * null response simply reaches the item as null data.
   */
  public static AgentPerformanceChartItem generateAgentPerformanceChartData(
      @Nullable AgentPerformanceResponseData agentPerformanceResponseData,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull String timeRange,
      @Nullable String workQueueIdList,
      boolean iErrorResponse,
      @Nullable Picasso picasso) {

    if (agentPerformanceResponseData == null) {
      return new AgentPerformanceChartItem(
          null, title, subtitle, timeRange, workQueueIdList, iErrorResponse, picasso);
    }

    return new AgentPerformanceChartItem(
        agentPerformanceResponseData,
        title,
        subtitle,
        timeRange,
        workQueueIdList,
        iErrorResponse,
        picasso);
  }

  /**
   * Builds a filled area chart with one LineDataSet per series in breakdownData. Each point's x
   * index is its position in its series, and the x labels come from the category start times, so
   * every series is expected to line up with the categories list. The seriesNames map gets one
   * entry per labeled series, keyed 0, 1, 2 in order, holding that series' truncated total. Series
   * whose label is null are still drawn but are left out of the map, so map keys need not match
   * dataset positions.
   */
  public static LineChartItem generateAreaChartData(
      @Nullable WidgetData WidgetData,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull Context context,
      @NonNull AnalyticsWorkqueueRepo workQueues,
      boolean iErrorResponse,
      boolean isAreaChart,
      @Nullable String widgetId,
      @NonNull WidgetDetailsInfo widgetDetailsInfo) {

    List<LineDataSet> lineDataSets = new ArrayList<>();
    Map<Integer, Integer> seriesNames = new HashMap<>();

    // A null response still yields an item, with null chart data and an empty map, so the widget
    // can show its empty or error state.
    if (WidgetData == null) {
      return new LineChartItem(
          null,
          seriesNames,
          title,
          subtitle,
          iErrorResponse,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context);
    }

    int seriesCount = 0;
    for (int i = 0; i < WidgetData.breakdownData.series.size(); i++) {

      Series series = WidgetData.breakdownData.series.get(i);

      List<Entry> entries = new ArrayList<>();
      // The label is worked out first because it drives both the legend name and, for priority,
      // source and sentiment breakdowns, the dataset color.
      String labelName = getLabelName(WidgetData.breakdownBy, workQueues, series, context);

      for (int j = 0; j < series.data.size(); j++) {
        entries.add(new Entry(series.data.get(j), j));
      }

      LineDataSet lineDataSet = new LineDataSet(entries, labelName);
      lineDataSet.setFillColor(getColorForDataSet(WidgetData.breakdownBy, context, i, labelName));
      lineDataSet.setColor(lineDataSet.getFillColor()); // Removes second line of line chart
      lineDataSet.setLineWidth(.5f);
      lineDataSet.setDrawCircles(false);
      lineDataSet.setDrawValues(false);
      lineDataSet.setDrawFilled(true);
      lineDataSet.setHighlightEnabled(false); // prevent highlighting UI when user taps on graph

      if (labelName != null) {
        // Example: data [2, 3, 5] gives a sum of 10. The float sum is truncated by the int cast,
        // so values 2.5 and 3.9 would store 6.
        seriesNames.put(seriesCount, (int) lineDataSet.getYValueSum());
        seriesCount++;
      }

      lineDataSets.add(lineDataSet);
    }

    LineData lineData = new LineData(
        getXAxisMonths(WidgetData.breakdownData.categories, isSingleDay, daysInMillis, dateRange),
        lineDataSets);

    return new LineChartItem(
        lineData,
        seriesNames,
        title,
        subtitle,
        iErrorResponse,
        isAreaChart,
        widgetId,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Average TAR variant. It forwards the response's average series and its categories to the
   * shared TAR area builder.
   */
  public static LineChartItem generateAreaChartDataForAvgTar(
      @NonNull TarOvertimeResponse tarOvertimeResponse,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {
    return generateAreaChartDataForTarOvertime(
        tarOvertimeResponse.avgTarOverTime,
        tarOvertimeResponse.categories,
        title,
        subtitle,
        isSingleDay,
        daysInMillis,
        dateRange,
        widgetDetailsInfo,
        context);
  }

  /**
   * Single-series area chart for closed conversations: one filled dataset in the closed
   * conversations color, no legend label, a null series map, and x labels from xAxis. A null
   * response returns an item with null data and the error flag false.
   */
  public static LineChartItem generateAreaChartDataForClosedConversations(
      @Nullable ClosedConversations closedConversations,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<LineDataSet> lineDataSets = new ArrayList<>();

    if (closedConversations == null) {
      return new LineChartItem(
          null, null, title, subtitle, false, false, null, widgetDetailsInfo, dateRange, context);
    }

    Series closedPostSeries = closedConversations.closedPostSeries;

    List<Entry> entries = new ArrayList<>();
    for (int i = 0; i < closedPostSeries.data.size(); i++) {
      entries.add(new Entry(closedPostSeries.data.get(i), i));
    }

    LineDataSet lineDataSet = new LineDataSet(entries, null);
    lineDataSet.setFillColor(ColorUtil.getClosedConversationsColor(context));
    lineDataSet.setColor(lineDataSet.getFillColor()); // Removes second line in chart
    lineDataSet.setLineWidth(.5f);
    lineDataSet.setDrawCircles(false);
    lineDataSet.setDrawValues(false);
    lineDataSet.setDrawFilled(true);
    lineDataSet.setHighlightEnabled(false); // prevent highlighting UI when user taps on graph

    lineDataSets.add(lineDataSet);

    LineData lineData =
        new LineData(
            getXAxisMonths(closedConversations.xAxis, isSingleDay, daysInMillis, dateRange),
            lineDataSets);

    return new LineChartItem(
        lineData,
        null,
        title,
        subtitle,
        false,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Median TAR variant of the area chart. It is identical to the average one except for which list
   * of the response it reads.
   */
  public static LineChartItem generateAreaChartDataForMedianTar(
      @NonNull TarOvertimeResponse tarOvertimeResponse,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {
    return generateAreaChartDataForTarOvertime(
        tarOvertimeResponse.medianTarOverTime,
        tarOvertimeResponse.categories,
        title,
        subtitle,
        isSingleDay,
        daysInMillis,
        dateRange,
        widgetDetailsInfo,
        context);
  }

  /**
   * Shared TAR area builder. Null points in tarOverTime are drawn as 0, so the filled area stays
   * continuous, while each x index stays the point's position. Both the empty item and the filled
   * item are given a DateValueFormatter. When tarOverTime is non-null, categories must also be
   * non-null, because getXAxisMonths iterates it.
   */
  public static LineChartItem generateAreaChartDataForTarOvertime(
      @Nullable List<Float> tarOverTime,
      @Nullable List<Categories> categories,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<LineDataSet> lineDataSets = new ArrayList<>();

    if (tarOverTime == null) {
      return new LineChartItem(
          null,
          null,
          title,
          subtitle,
          false,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context,
          new DateValueFormatter());
    }

    List<Entry> entries = new ArrayList<>();
    for (int i = 0; i < tarOverTime.size(); i++) {
      // Example: [1.5, null, 4.0] becomes the entries (1.5, 0), (0, 1) and (4.0, 2).
      float tarValue = (tarOverTime.get(i) == null) ? 0 : tarOverTime.get(i);
      entries.add(new Entry(tarValue, i));
    }

    LineDataSet lineDataSet = new LineDataSet(entries, null);
    lineDataSet.setFillColor(ColorUtil.getOvertimeChartColor(context));
    lineDataSet.setColor(lineDataSet.getFillColor()); // Removes second line of line chart
    lineDataSet.setLineWidth(.5f);
    lineDataSet.setDrawCircles(false);
    lineDataSet.setDrawValues(false);
    lineDataSet.setDrawFilled(true);
    lineDataSet.setHighlightEnabled(false); // prevent highlighting UI when user taps on graph

    lineDataSets.add(lineDataSet);

    LineData lineData =
        new LineData(
            getXAxisMonths(categories, isSingleDay, daysInMillis, dateRange), lineDataSets);

    return new LineChartItem(
        lineData,
        null,
        title,
        subtitle,
        false,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context,
        new DateValueFormatter());
  }

  /**
   * Builds a stacked bar chart by transposing the series. Each category index gets its own
   * BarDataSet holding a single stacked BarEntry, whose segments are that category's value from
   * every series, in series order. A category whose values sum to zero gets no dataset at all. A
   * second pass over the series fills the seriesNames map with legend names and totals, following
   * the area chart's rule.
   */
  public static BarChartItem generateBarChartData(
      @Nullable WidgetData WidgetData,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String widgetId,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      boolean iErrorResponse,
      @Nullable String legendName,
      @NonNull AnalyticsWorkqueueRepo workQueues,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<BarDataSet> barDataSets = new ArrayList<>();
    Map<Integer, SeriesName> seriesNames = new HashMap<>();

    if (WidgetData == null) {
      return new BarChartItem(
          null,
          seriesNames,
          widgetId,
          title,
          subtitle,
          false,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context);
    }

    // The category count is taken from the first series, so breakdownData.series must be non-empty
    // and every other series needs at least that many points.
    int numberOfSeries = WidgetData.breakdownData.series.get(0).data.size();

    for (int i = 0; i < numberOfSeries; i++) {

      List<BarEntry> barEntries = new ArrayList<>();
      // Example with two series [1, 0, 4] and [2, 0, 1]: category 0 gets segments {1, 2}, category
      // 1 sums to 0 and is skipped, and category 2 gets {4, 1}.
      float[] values = new float[WidgetData.breakdownData.series.size()];

      List<String> labelNames = new ArrayList<>();
      int totalDataPoint = 0;
      for (int j = 0; j < WidgetData.breakdownData.series.size(); j++) {
        Series series = WidgetData.breakdownData.series.get(j);

        int yValue = i;
        values[j] = series.data.get(i);

        // Labels are collected in series order, so the color array chosen from them lines up with
        // the segment order in values.
        labelNames.add(getLabelName(WidgetData.breakdownBy, workQueues, series, context));
        // The running total only decides whether this category has any data; it is not stored
        // anywhere.
        totalDataPoint += series.data.get(yValue);
      }

      boolean noDataPoint = totalDataPoint == 0;

      if (!noDataPoint) {

        // The x index stays i rather than the number of datasets so far, so skipped categories
        // leave empty positions instead of shifting later bars left.
        barEntries.add(new BarEntry(values, i));
        BarDataSet barDataSet = new BarDataSet(barEntries, null);

        int[] colorSets =
            getColorsForDataSet(
                WidgetData.breakdownBy, context, labelNames); // must be set for each bar dataset
        barDataSet.setColors(colorSets);
        barDataSet.setHighLightAlpha(255);

        barDataSets.add(barDataSet);
      }
    }

    int seriesCount = 0;
    // Datasets built in this loop are never added to the chart. They exist only so getYValueSum
    // can give each labeled series' total for the legend.
    for (int i = 0; i < WidgetData.breakdownData.series.size(); i++) {
      Series series = WidgetData.breakdownData.series.get(i);

      String labelName = getLabelName(WidgetData.breakdownBy, workQueues, series, context);
      if (labelName != null) {
        List<BarEntry> barEntries = new ArrayList<>();
        for (int j = 0; j < series.data.size(); j++) {
          barEntries.add(new BarEntry(series.data.get(j), j));
        }

        BarDataSet barDataSet = new BarDataSet(barEntries, labelName);

        SeriesName seriesName = new SeriesName();
        seriesName.count = (int) barDataSet.getYValueSum();
        seriesName.legendName = labelName;

        seriesNames.put(
            seriesCount, seriesName);
        seriesCount++;
      }
    }

    BarData barData =
        new BarData(
            getXAxisMonths(WidgetData.breakdownData.categories, isSingleDay, daysInMillis, dateRange),
            barDataSets);

    return new BarChartItem(
        barData,
        seriesNames,
        widgetId,
        title,
        subtitle,
        false,
        iErrorResponse,
        legendName,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Average TAR bar variant. It forwards avgTarOverTime and the categories to the shared TAR bar
   * builder.
   */
  public static BarChartItem generateBarChartDataForAvgTar(
      @NonNull TarOvertimeResponse tarOvertimeResponse,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String widgetId,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {
    return generateBarChartDataForTarOvertime(
        tarOvertimeResponse.avgTarOverTime,
        tarOvertimeResponse.categories,
        title,
        subtitle,
        widgetId,
        isSingleDay,
        daysInMillis,
        dateRange,
        widgetDetailsInfo,
        context);
  }

  /**
   * Single-series bar chart for closed conversations: one bar per point in the closed
   * conversations color, and no legend map.
   */
  public static BarChartItem generateBarChartDataForClosedConversations(
      @Nullable ClosedConversations closedConversations,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String widgetId,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<BarDataSet> barDataSets = new ArrayList<>();

    if (closedConversations == null) {
      return new BarChartItem(
          null,
          null,
          widgetId,
          title,
          subtitle,
          false,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context);
    }

    Series closedPosts = closedConversations.closedPostSeries;

    List<BarEntry> barEntries = new ArrayList<>();
    for (int j = 0; j < closedPosts.data.size(); j++) {
      barEntries.add(new BarEntry(closedPosts.data.get(j), j));
    }

    BarDataSet barDataSet = new BarDataSet(barEntries, null);

    barDataSet.setColor(ColorUtil.getClosedConversationsColor(context));
    barDataSet.setHighLightAlpha(255);

    barDataSets.add(barDataSet);

    BarData barData =
        new BarData(
            getXAxisMonths(closedConversations.xAxis, isSingleDay, daysInMillis, dateRange),
            barDataSets);

    return new BarChartItem(
        barData,
        null,
        widgetId,
        title,
        subtitle,
        false,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Median TAR bar variant. It reads medianTarOverTime instead of the average list.
   */
  public static BarChartItem generateBarChartDataForMedianTar(
      @NonNull TarOvertimeResponse tarOvertimeResponse,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String widgetId,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {
    return generateBarChartDataForTarOvertime(
        tarOvertimeResponse.medianTarOverTime,
        tarOvertimeResponse.categories,
        title,
        subtitle,
        widgetId,
        isSingleDay,
        daysInMillis,
        dateRange,
        widgetDetailsInfo,
        context);
  }

  /**
   * Shared TAR bar builder. It draws one bar per point, with a null point drawn as a zero-height
   * bar at its own index. All bars use the overtime color, and a DateValueFormatter is handed to
   * the item.
   */
  public static BarChartItem generateBarChartDataForTarOvertime(
      @Nullable List<Float> tarOverTime,
      @Nullable List<Categories> categories,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String widgetId,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<BarDataSet> barDataSets = new ArrayList<>();

    if (tarOverTime == null) {
      return new BarChartItem(
          null,
          null,
          subtitle,
          title,
          widgetId,
          false,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context,
          new DateValueFormatter());
    }

    List<BarEntry> barEntries = new ArrayList<>();
    for (int j = 0; j < tarOverTime.size(); j++) {
      // Example: [null, 3.2] gives a bar of height 0 at x 0 and one of 3.2 at x 1.
      float tarValue = (tarOverTime.get(j) == null) ? 0 : tarOverTime.get(j);
      barEntries.add(new BarEntry(tarValue, j));
    }

    BarDataSet barDataSet = new BarDataSet(barEntries, null);

    barDataSet.setColor(
        ColorUtil.getOvertimeChartColor(
            context));
    barDataSet.setHighLightAlpha(255);

    barDataSets.add(barDataSet);

    BarData barData =
        new BarData(
            getXAxisMonths(categories, isSingleDay, daysInMillis, dateRange), barDataSets);

    return new BarChartItem(
        barData,
        null,
        subtitle,
        title,
        widgetId,
        false,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context,
        new DateValueFormatter());
  }

  /**
   * Builds the TAR SLA stacked bar chart. totalTarCount and meetTarCount are walked in step, and
   * each position becomes one bar with three segments: met, met but flagged as alert, and missed.
   * For any bar, at most one of the first two segments is non-zero. Colors come from ColorUtil's
   * TAR SLA palette, and x labels come from tarSla.categories.
   */
  public static BarChartItem generateBarChartDataForTarSLA(
      @Nullable ResponsesData responsesData,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String widgetId,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @Nullable DashboardAlerts dashboardAlerts,
      boolean iErrorRespnse,
      @Nullable String legendTitle,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<BarDataSet> barDataSets = new ArrayList<>();

    if (responsesData == null) {
      return new BarChartItem(
          null,
          null,
          widgetId,
          title,
          subtitle,
          false,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context);
    }

    List<BarEntry> barEntries = new ArrayList<>();

    Iterator<Integer> iteratorTotal = responsesData.tarSla.totalTarCount.iterator();
    Iterator<Integer> iteratorMeet = responsesData.tarSla.meetTarCount.iterator();

    int index = 0;

    // Walking both iterators together means extra items in the longer list are ignored rather than
    // causing an index error.
    while (iteratorTotal.hasNext() && iteratorMeet.hasNext()) {
      Integer totalCount = iteratorTotal.next();
      Integer meetCount = iteratorMeet.next();

      // This runs before totalCount is replaced with the missed count, so it uses the original
      // total. Because this is double division, 0/0 gives NaN instead of throwing, and NaN fails
      // every comparison below, so such a bar is not flagged.
      Double percent = ((meetCount.doubleValue() / totalCount.doubleValue()) * 100); // calculate aTar percentage
      Integer alertMeetCount;
      boolean isAlert;

      // Example: total 10 and meet 7 give 70 percent and a missed segment of 3. Equal counts give
      // 0 missed. When meet exceeds total, total is left unchanged and becomes the third segment
      // as it is.
      if (totalCount.intValue() > meetCount.intValue()) {
        totalCount = totalCount - meetCount; // calculate missed tickets
      } else if (totalCount.intValue() == meetCount.intValue()) {
        totalCount = 0;
      }

      if (dashboardAlerts == null) {
        isAlert = percent != null && percent > 60; // default alert logic
      } else {
        // With an alert config, a bar is flagged only when the operator string is exactly
        // LESS_THAN and the percent is strictly above the threshold. Any other operator never
        // flags a bar.
        isAlert = percent != null && dashboardAlerts.threshold < percent
            && dashboardAlerts.operator.equals("LESS_THAN"); // determine if alert needs to be shown
      }

      // Example with no alert config: at 70 percent the bar is flagged, so the 7 moves to the
      // middle segment and the entry is {0, 7, 3}; at 50 percent it stays {5, 0, 5}.
      if (isAlert) {
        alertMeetCount = meetCount; // move met count to the alert segment
        meetCount = 0;
      } else {
        alertMeetCount = 0;
      }

      barEntries.add(
          new BarEntry(
              new float[] {meetCount, alertMeetCount, totalCount}, index)); // set rectangle value
      index++;
    }

    BarDataSet barDataSet = new BarDataSet(barEntries, null);

    int[] colorSets =
        ColorUtil.getBarChartColorsForTarSla(
            context); // must be set for each bar dataset
    barDataSet.setColors(colorSets);
    barDataSet.setHighLightAlpha(255);

    barDataSets.add(barDataSet);

    BarData barData =
        new BarData(
            getXAxisMonths(responsesData.tarSla.categories, isSingleDay, daysInMillis, dateRange),
            barDataSets);

    return new BarChartItem(
        barData,
        null,
        widgetId,
        title,
        subtitle,
        false,
        iErrorRespnse,
        legendTitle,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Hands the chosen date range and the display strings straight to the interval widget item.
   */
  public static DateTimeIntervalChartItem generateDateTimeIntervalWidget(
      @NonNull LiveDataDateRange dateRangeResource,
      @Nullable String dateRange,
      @Nullable String timeRange) {
    return new DateTimeIntervalChartItem(dateRangeResource, dateRange, timeRange);
  }

  /**
   * Line chart counterpart of generateAreaChartData. It uses the same per-series datasets, labels,
   * colors and seriesNames totals, but draws unfilled lines. Highlighting is switched off, while
   * the highlight indicator and its color are still set on each dataset.
   */
  public static LineChartItem generateLineChartData(
      @Nullable WidgetData WidgetData,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull Context context,
      @NonNull AnalyticsWorkqueueRepo workQueues,
      boolean iErrorResponse,
      boolean isLineChart,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @Nullable String widgetId) {

    List<LineDataSet> lineDataSets = new ArrayList<>();
    Map<Integer, Integer> seriesNames = new HashMap<>();

    if (WidgetData == null) {
      return new LineChartItem(
          null,
          seriesNames,
          title,
          subtitle,
          iErrorResponse,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context);
    }

    int seriesCount = 0;
    for (int i = 0; i < WidgetData.breakdownData.series.size(); i++) {

      Series series = WidgetData.breakdownData.series.get(i);

      List<Entry> entries = new ArrayList<>();
      for (int j = 0; j < series.data.size(); j++) {
        Entry entry = new Entry(series.data.get(j), j);
        entries.add(entry);
      }

      // Here the label is computed after the entries, which changes nothing, since getLabelName
      // reads only the series name.
      String labelName = getLabelName(WidgetData.breakdownBy, workQueues, series, context);
      LineDataSet lineDataSet = new LineDataSet(entries, labelName);
      lineDataSet.setColor(getColorForDataSet(WidgetData.breakdownBy, context, i, labelName));
      lineDataSet.setLineWidth(.5f);
      lineDataSet.setDrawCircles(false);
      lineDataSet.setDrawValues(false);
      lineDataSet.setHighlightEnabled(false); // prevent highlighting UI when user taps on graph
      lineDataSet.setDrawHighlightIndicators(true);
      lineDataSet.setHighLightColor(context.getResources().getColor(R.color.p_0));

      if (labelName != null) {
        // Same legend rule as the area chart: only labeled series are counted, keyed by their
        // order among the labeled series.
        seriesNames.put(seriesCount, (int) lineDataSet.getYValueSum());
        seriesCount++;
      }
      lineDataSets.add(lineDataSet);
    }

    LineData lineData = new LineData(getXAxisMonths(WidgetData.breakdownData.categories, isSingleDay,
        daysInMillis,
        dateRange),
        lineDataSets);

    return new LineChartItem(
        lineData,
        seriesNames,
        title,
        subtitle,
        iErrorResponse,
        isLineChart,
        widgetId,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Average TAR line variant. It forwards avgTarOverTime and the categories to the shared line
   * builder.
   */
  public static LineChartItem generateLineChartDataForAverageTar(
      @NonNull TarOvertimeResponse tarOvertimeResponse,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {
    return generateLineChartDataForTarOvertime(
        tarOvertimeResponse.avgTarOverTime,
        tarOvertimeResponse.categories,
        title,
        subtitle,
        isSingleDay,
        daysInMillis,
        dateRange,
        widgetDetailsInfo,
        context);
  }

  /**
   * Unfilled single-line chart of closed posts in the closed conversations color, with no legend
   * map.
   */
  public static LineChartItem generateLineChartDataForClosedConversations(
      @Nullable ClosedConversations closedConversations,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<LineDataSet> lineDataSets = new ArrayList<>();

    if (closedConversations == null) {
      return new LineChartItem(
          null, null, title, subtitle, false, false, null, widgetDetailsInfo, dateRange, context);
    }

    Series closedPostSeries = closedConversations.closedPostSeries;

    List<Entry> entries = new ArrayList<>();

    for (int i = 0; i < closedPostSeries.data.size(); i++) {
      Entry entry = new Entry(closedPostSeries.data.get(i), i);
      entries.add(entry);
    }

    LineDataSet lineDataSet = new LineDataSet(entries, null);
    lineDataSet.setColor(ColorUtil.getClosedConversationsColor(context));
    lineDataSet.setLineWidth(.5f);
    lineDataSet.setDrawCircles(false);
    lineDataSet.setDrawValues(false);
    lineDataSet.setHighlightEnabled(false); // prevent highlighting UI when user taps on graph

    lineDataSets.add(lineDataSet);

    LineData lineData =
        new LineData(
            getXAxisMonths(closedConversations.xAxis, isSingleDay, daysInMillis, dateRange),
            lineDataSets);

    return new LineChartItem(
        lineData,
        null,
        title,
        subtitle,
        false,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Median TAR line variant. It forwards medianTarOverTime to the shared line builder.
   */
  public static LineChartItem generateLineChartDataForMedianTar(
      @NonNull TarOvertimeResponse tarOvertimeResponse,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {
    return generateLineChartDataForTarOvertime(
        tarOvertimeResponse.medianTarOverTime,
        tarOvertimeResponse.categories,
        title,
        subtitle,
        isSingleDay,
        daysInMillis,
        dateRange,
        widgetDetailsInfo,
        context);
  }

  /**
   * Shared TAR line builder. It returns the empty item when either the values or the categories
   * are null. Unlike the TAR area and bar builders, it leaves null points out instead of drawing
   * them as 0, so the line skips that x index.
   */
  public static LineChartItem generateLineChartDataForTarOvertime(
      @Nullable List<Float> tarOverTime,
      @Nullable List<Categories> categories,
      @Nullable String title,
      @Nullable String subtitle,
      @NonNull Boolean isSingleDay,
      @NonNull Long daysInMillis,
      @Nullable String dateRange,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @NonNull Context context) {

    List<LineDataSet> lineDataSets = new ArrayList<>();

    if (tarOverTime == null || categories == null) {
      return new LineChartItem(
          null,
          null,
          title,
          subtitle,
          false,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context,
          new DateValueFormatter());
    }

    List<Entry> entries = new ArrayList<>();

    for (int i = 0; i < tarOverTime.size(); i++) {
      // Example: [1.5, null, 4.0] yields entries at x 0 and x 2 only.
      if (tarOverTime.get(i) != null) {
        entries.add(new Entry(tarOverTime.get(i), i));
      }
    }

    LineDataSet lineDataSet = new LineDataSet(entries, null);
    lineDataSet.setColor(ColorUtil.getOvertimeChartColor(context));
    lineDataSet.setLineWidth(.5f);
    lineDataSet.setDrawCircles(false);
    lineDataSet.setDrawValues(false);
    lineDataSet.setHighlightEnabled(false); // prevent highlighting UI when user taps on graph

    lineDataSets.add(lineDataSet);

    LineData lineData =
        new LineData(
            getXAxisMonths(categories, isSingleDay, daysInMillis, dateRange), lineDataSets);

    return new LineChartItem(
        lineData,
        null,
        title,
        subtitle,
        false,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context,
        new DateValueFormatter());
  }

  /**
   * Single-number widget showing WidgetData.total. A null response gives a count of -1, and that
   * empty item also drops the widget id and forces the error flag false.
   */
  public static NumberChartItem generateNumberChartData(
          @Nullable WidgetData WidgetData,
      @Nullable String title,
      @Nullable String subtitle,
      boolean iErrorResponse,
      @Nullable String widgetId,
      @Nullable String dateRange) {
    if (WidgetData == null) {
      return new NumberChartItem(-1, title, subtitle, false, null, dateRange);
    }

    return new NumberChartItem(
        WidgetData.total, title, subtitle, iErrorResponse, widgetId, dateRange);
  }

  /**
   * Number widget for the closed conversation count in the summary. A null response gives a count
   * of -1.
   */
  public static NumberChartItem generateNumberChartDataForClosedConversations(
      @Nullable ClosedConversations closedConversations,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String dateRange) {
    if (closedConversations == null) {
      return new NumberChartItem(-1, title, subtitle, false, null, dateRange);
    }

    return new NumberChartItem(
        closedConversations.summary.closedConversation, title, subtitle, false, null, dateRange);
  }

  /**
   * Picks which count to show from the widget type parsed from widgetId: the open count, the
   * closed count, or the queue backlog. Any other type logs an error and returns null, so callers
   * must handle a null item as well as the -1 empty item.
   */
  public static NumberChartItem generateNumberChartDataForResponses(
      @Nullable ConversationStateResponse conversationStateResponse,
      @Nullable String widgetId,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String dateRange) {

    if (conversationStateResponse == null) {
      return new NumberChartItem(-1, title, subtitle, false, null, dateRange);
    }

    WidgetType widgetType = WidgetType.fromString(widgetId);

    switch (widgetType) {
      case OPEN_CONVERSATIONS:
        return new NumberChartItem(
            conversationStateResponse.responsePercentage.open.count,
            title,
            subtitle,
            false,
            null,
            dateRange);
      case CLOSE_CONVERSATIONS:
        return new NumberChartItem(
            conversationStateResponse.responsePercentage.closed.count,
            title,
            subtitle,
            false,
            null,
            dateRange);
      case QUEUE_BACKLOG:
        return new NumberChartItem(
            conversationStateResponse.queueBacklog, title, subtitle, false, null, dateRange);
      default: {
        Log.e("LSW_ANALYTICS", "Number chart data invalid, no count found.");
        return null;
      }
    }
  }

  /**
   * Wraps tag volume data in its item; a null tags object reaches the item unchanged as null.
   */
  public static TagsVolumeChartItem generateOverallVolumeTagsChartData(
      @Nullable Tags tags,
      @Nullable String widgetId,
      @Nullable String title,
      @NonNull WidgetDetailsInfo widgetDetailsInfo,
      @Nullable String dateRange) {
    if (tags == null) {
      return new TagsVolumeChartItem(null, widgetId, title, widgetDetailsInfo, dateRange);
    }

    return new TagsVolumeChartItem(tags, widgetId, title, widgetDetailsInfo, dateRange);
  }

  /**
   * Finds the category with the highest combined value across all series and reports that value
   * with the category's start and end times. Null data returns an item with -1 for all three
   * numbers. A response with no series logs an error and returns null.
   */
  public static PeakChartItem generatePeakChartData(
          @Nullable WidgetData WidgetData,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String dateRange) {

    if (WidgetData == null) {
      return new PeakChartItem(title, subtitle, -1, -1, -1, dateRange);
    }

    if (WidgetData.breakdownData.series.size() > 0) {
      // The category count is taken from the first series; a later series longer than it would run
      // past the end of seriesSums.
      int seriesAmount = WidgetData.breakdownData.series.get(0).data.size();

      // sum all data points for each series
      int seriesSums[] = new int[seriesAmount];
      // Example: series [1, 4, 2] and [3, 5, 7] sum to [4, 9, 9].
      for (Series series : WidgetData.breakdownData.series) {
        for (int seriesDataIndex = 0; seriesDataIndex < series.data.size(); seriesDataIndex++) {
          seriesSums[seriesDataIndex] += series.data.get(seriesDataIndex);
        }
      }

      // find the peak value
      int peakValue = 0;
      int peakIndex = 0;
      for (int i = 0; i < seriesAmount; i++) {
        // Strict greater-than keeps the earliest category on ties, so [4, 9, 9] peaks at index 1
        // with 9. If every sum is 0 or less, the result stays at index 0 with a peak of 0.
        if (seriesSums[i] > peakValue) {
          peakValue = seriesSums[i];
          peakIndex = i;
        }
      }

      // determine datetime
      Categories categories = WidgetData.breakdownData.categories.get(peakIndex);

      // The categories list must have an entry at peakIndex, so it is expected to be at least as
      // long as the series.
      return new PeakChartItem(
          title, subtitle, peakValue, categories.startTime, categories.endTime, dateRange);
    } else {
      Log.e("LSW_ANALYTICS", "Peak chart data invalid, no series found.");
      return null;
    }
  }

  /**
   * Builds the average TAR percent widget and decides whether it shows an alert. A null percent is
   * passed through and never alerts. With an alert config, the threshold comparison here is
   * inclusive, so a percent equal to the threshold alerts, whereas the TAR SLA bars compare
   * strictly.
   */
  public static PercentChartItem generatePercentChartData(
      @Nullable ResponsesData responsesData,
      @Nullable DashboardAlerts dashboardAlerts,
      @Nullable String widgetId,
      boolean iErrorResponse,
      @Nullable String title,
      @Nullable String dateRange) {

    if (responsesData == null) {
      return new PercentChartItem(null, false, widgetId, false, null, dateRange);
    }

    Double avgTarPercent = responsesData.tarSla.avgTarPercent;
    boolean isAlert;

    if (dashboardAlerts == null) {
      isAlert = avgTarPercent != null && avgTarPercent > 60; // default alert logic
    } else {
      isAlert = avgTarPercent != null && dashboardAlerts.threshold <= avgTarPercent
          && dashboardAlerts.operator.equals("LESS_THAN"); // determine if alert needs to be shown
    }

    return new PercentChartItem(
        avgTarPercent, isAlert, widgetId, iErrorResponse, title, dateRange);
  }

  /**
   * Builds the response times stacked bar chart: one bar per category, with a first response
   * segment and a subsequent response segment. The x labels are the category strings used as they
   * are, with no date formatting. On a non-null response the legend map gets exactly two entries,
   * keyed 0 for first responses and 1 for subsequent ones, each holding its list's total.
   */
  public static BarChartItem generateResponseTimesBarChartData(
          @Nullable ResponsesData responsesData,
          @Nullable String title,
          @Nullable String subtitle,
          @Nullable String widgetId,
          @NonNull WidgetDetailsInfo widgetDetailsInfo,
          @Nullable String dateRange,
          @NonNull Context context) {

    List<BarDataSet> barDataSets = new ArrayList<>();
    Map<Integer, SeriesName> seriesNames = new HashMap<>();

    // The empty item is built with the same true flag that the filled item below also passes.
    if (responsesData == null) {
      return new BarChartItem(
          null,
          seriesNames,
          widgetId,
          title,
          subtitle,
          true,
          false,
          null,
          widgetDetailsInfo,
          dateRange,
          context);
    }

    List<BarEntry> barEntries = new ArrayList<>();

    Iterator<Integer> iteratorFirst = responsesData.responseTime.firstResponses.iterator();
    Iterator<Integer> iteratorSub = responsesData.responseTime.subResponses.iterator();

    int index = 0;

    // Pairs the two lists until either one ends. Example: first [3, 1] and sub [2, 4, 6] give the
    // bars {3, 2} and {1, 4}, and the 6 is not drawn.
    while (iteratorFirst.hasNext() && iteratorSub.hasNext()) {
      Integer firstCount = iteratorFirst.next();
      Integer subCount = iteratorSub.next();

      barEntries.add(
          new BarEntry(
              new float[] {firstCount, subCount},
              index)); // set rectangle value
      index++;
    }

    BarDataSet barDataSet = new BarDataSet(barEntries, null);

    int[] colorSets =
        ColorUtil.getBarChartColorsForResponses(
            context); // must be set for each bar dataset
    barDataSet.setColors(colorSets);
    barDataSet.setHighLightAlpha(255);

    barDataSets.add(barDataSet);

    int seriesCount = 0;
    List<BarEntry> firstBarEntries = new ArrayList<>();

    // This loop runs over the length of subResponses but reads firstResponses, so firstResponses
    // must be at least as long as subResponses.
    for (int j = 0; j < responsesData.responseTime.subResponses.size(); j++) {
      firstBarEntries.add(
          new BarEntry(
              new float[] {responsesData.responseTime.firstResponses.get(j)}, j));
    }

    BarDataSet firstBarDataSet = new BarDataSet(firstBarEntries, null);
    SeriesName firstSeriesName = new SeriesName();
    // These single-list datasets only sum each list for the legend; neither is added to
    // barDataSets.
    firstSeriesName.count = (int) firstBarDataSet.getYValueSum();
    firstSeriesName.legendName = context.getString(R.string.first_responses);
    seriesNames.put(seriesCount, firstSeriesName);
    seriesCount++;

    List<BarEntry> subBarEntries = new ArrayList<>();

    for (int j = 0; j < responsesData.responseTime.subResponses.size(); j++) {
      subBarEntries.add(
          new BarEntry(new float[] {responsesData.responseTime.subResponses.get(j)}, j));
    }
    BarDataSet subBarDataSet = new BarDataSet(subBarEntries, null);
    SeriesName subSeriesName = new SeriesName();
    subSeriesName.count = (int) subBarDataSet.getYValueSum();
    subSeriesName.legendName = context.getString(R.string.subsequent_responses);
    seriesNames.put(seriesCount, subSeriesName);

    // getXAxisRange copies the category strings, so the x labels come straight from the response.
    BarData barData =
        new BarData(
            getXAxisRange(responsesData.responseTime.categories), barDataSets);

    return new BarChartItem(
        barData,
        seriesNames,
        widgetId,
        title,
        subtitle,
        true,
        false,
        null,
        widgetDetailsInfo,
        dateRange,
        context);
  }

  /**
   * Wraps trending tags data in its widget item; null tags pass through as null.
   */
  public static TopTrendingTagsChartItem generateTrendingTagsChartData(
      @Nullable Tags tags, @Nullable String dataWidgetId, @Nullable String subtitle,
      @NonNull WidgetDetailsInfo widgetDetailsInfo, @Nullable String dateRange) {
    if (tags == null) {
      return new TopTrendingTagsChartItem(null, dataWidgetId, subtitle, widgetDetailsInfo, dateRange);
    }

    return new TopTrendingTagsChartItem(tags, dataWidgetId, subtitle, widgetDetailsInfo, dateRange);
  }

  /**
   * Picks one color for a line or area dataset. Workqueue breakdowns, a null breakdown and the
   * default case color by the dataset's position; priority, source and sentiment color by the
   * formatted label. BreakdownBy.valueOf throws IllegalArgumentException for a name that is not a
   * constant, so a non-null breakdownBy must match a constant exactly.
   */
  private static int getColorForDataSet(@Nullable String breakdownBy,
      @NonNull Context context, int colorIndex, String labelName) {
    if (breakdownBy == null) {
      return ColorUtil.getBreakdownByWorkqueueColors(context, colorIndex);
    }

    switch (BreakdownBy.valueOf(breakdownBy)) {
      case WORKQUEUE:
        return ColorUtil.getBreakdownByWorkqueueColors(context, colorIndex);
      case PRIORITY:
        return ColorUtil.getBreakdownByPriorityColor(context, labelName);
      case SOURCE:
        return ColorUtil.getBreakdownBySourceColor(context, labelName);
      case SENTIMENT:
        return ColorUtil.getBreakdownBySentimentColor(context, labelName);
      default:
        return ColorUtil.getBreakdownByWorkqueueColors(context, colorIndex);
    }
  }

  /**
   * Returns a whole color array from resources for a stacked bar, chosen by breakdown type alone.
   * A null or unmatched type uses the workqueue palette.
   */
  private static int[] getColorsForDataSet(@Nullable String breakdownBy, @NonNull Context context) {
    if (breakdownBy == null) {
      return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
    }

    switch (BreakdownBy.valueOf(breakdownBy)) {
      case WORKQUEUE:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
      case PRIORITY:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_priorty);
      case SOURCE:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_source);
      case SENTIMENT:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_sentiment);
      default:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
    }
  }

  /**
   * Derives one series' legend label from the breakdown type. Without a breakdown type, the name
   * goes through SeriesNameUtil and is returned without formatLabel. Workqueue names are parsed as
   * ids and replaced by the queue's name when the repo knows it. Priorities get a P prefix, secure
   * message origins go through SeriesNameUtil, and other types keep the raw name. A NONE
   * breakdown, or a dash name under an unlisted type, yields null, which callers treat as no
   * legend entry.
   */
  private static String getLabelName(@Nullable String breakdownBy,
      @NonNull AnalyticsWorkqueueRepo workQueues,
      @NonNull Series WidgetData, @NonNull Context context) {

    String labelName;

    if (breakdownBy == null) {
      return SeriesNameUtil.fromString(WidgetData.name).getName();
    }

    // Example: a WORKQUEUE series named 42 looks up id 42. A missing queue, or a name that is not
    // a number, keeps the raw name.
    if (breakdownBy.equals(BreakdownBy.WORKQUEUE.name())) {
      try {
        WorkQueue workQueue = workQueues.getWorkQueue(Long.parseLong(WidgetData.name));
        labelName = (workQueue != null) ? workQueue.getName() : WidgetData.name;
      } catch (NumberFormatException nfe) {
        labelName = WidgetData.name;
      }
    } else if (breakdownBy.equals(BreakdownBy.PRIORITY.name())) {
      // Example: name 1 becomes P1, which formatLabel leaves as P1 unless that string is a network
      // type key.
      labelName = "P" + WidgetData.name;
    } else if (breakdownBy.equals(BreakdownBy.SECURE_MESSAGE_ORIGIN.name())) {
      try {
        labelName = SeriesNameUtil.fromString(WidgetData.name).getName();
      } catch (IllegalArgumentException e) {
        labelName = WidgetData.name;
      }
    } else if (breakdownBy.equals(BreakdownBy.NONE.name()) || WidgetData.name.equals("-")) {
      labelName = null;
    } else {
      labelName = WidgetData.name;
    }

    return formatLabel(labelName, context);
  }

  /**
   * Formats one category start time, read as epoch milliseconds in the default time zone and
   * locale. A single-day request no longer than the one-day range shows the clock time, such as
   * 3:05 PM. Otherwise the previous-period choice decides: yesterday and same day last week also
   * show the clock time, and every other choice shows a month and day, such as Mar 4.
   */
  private static String getXAxisDate(long unixTime, Boolean isSingleDay, @NonNull Long daysInMillis,
      @Nullable String dateRange) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(unixTime);

    SimpleDateFormat dateFormat;

    // Both conditions must hold: a single-day flag with a span longer than the one-day range falls
    // through to the date range switch.
    if (isSingleDay
        && daysInMillis
        <= (LiveDataDateRange.DEFAULT_TIME_RANGE_1_DAY.getTimeRange())) {
      dateFormat = new SimpleDateFormat("h:mm a");
      return dateFormat.format(calendar.getTime());
    }

    switch (PreviousTimeDateRange.fromString(dateRange)) {
      case YESTERDAY:
      case SAME_DAY_LAST_WEEK:
        dateFormat = new SimpleDateFormat("h:mm a");
        break;
      default:
        dateFormat = new SimpleDateFormat("MMM d");
        break;
    }

    return dateFormat.format(calendar.getTime());
  }

  /**
   * Builds the x-axis labels, one per category in list order, so label index i matches the x index
   * i of the dataset entries.
   */
  private static List<String> getXAxisMonths(@NonNull List<Categories> categories,
      Boolean isSingleDay,
      @NonNull Long daysInMillis, @Nullable String dateRange) {
    List<String> months = new ArrayList<>();

    for (Categories category : categories) {
      months.add(getXAxisDate(category.startTime, isSingleDay, daysInMillis, dateRange));
    }

    return months;
  }

  /**
   * Copies the category strings into a new list, which is used directly as the x labels.
   */
  private static List<String> getXAxisRange(@NonNull List<String> categories) {
    List<String> months = new ArrayList<>();

    Iterator<String> iterator = categories.iterator();
    while (iterator.hasNext()) {
      months.add(iterator.next());
    }

    return months;
  }

  /**
   * Label-aware palette for the transposed stacked bars. Workqueue, null and unmatched types use
   * the fixed workqueue palette, applied in series order. Priority, source and sentiment ask
   * ColorUtil for colors matched to each label in segment order.
   */
  private static int[] getColorsForDataSet(@Nullable String breakdownBy,
      @NonNull Context context, List<String> labelName) {
    if (breakdownBy == null) {
      return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
    }
    if (labelName == null || labelName.isEmpty()) {
      getColorsForDataSet(breakdownBy, context);
    }
    switch (BreakdownBy.valueOf(breakdownBy)) {
      case WORKQUEUE:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
      case PRIORITY:
        return ColorUtil.getBreakdownByPriorityColor(context, labelName);
      case SOURCE:
        return ColorUtil.getBreakdownBySourceColor(context, labelName);
      case SENTIMENT:
        return ColorUtil.getBreakdownBySentimentColor(context, labelName);
      default:
        return context.getResources().getIntArray(R.array.chart_color_list_breakdownby_workqueue);
    }
  }

  /**
   * Overload of generatePeakChartData for response data. It shows the average TAR time from
   * tarSla, and uses -1 as the time when the response is null.
   */
  public static AverageTarChartItem generatePeakChartData(
          @Nullable ResponsesData responsesData,
      @Nullable String title,
      @Nullable String subtitle,
      @Nullable String dateRange) {
    if (responsesData == null) {
      return new AverageTarChartItem(-1L, title, subtitle, dateRange);
    }

    long time = responsesData.tarSla.avgTarTime;

    return new AverageTarChartItem(time, title, subtitle, dateRange);
  }
}
