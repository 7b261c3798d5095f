/*
 * Calls the analytics helpers directly with hand-built models and no server, under Robolectric for
 * the Android classes they use. It checks the LiveDataDateRange tabs, how RequestDataBuilderUtil
 * turns a widget and a tab into QueryParameters, and GenerateChartDataUtil's line and stacked bar
 * data. It also checks that DashboardRepo keeps favourites per user.
 */
package com.melvetro.socialwebanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.LineData;
import com.melvetro.socialwebanalytics.datamodels.BreakDownData;
import com.melvetro.socialwebanalytics.datamodels.Categories;
import com.melvetro.socialwebanalytics.datamodels.DashboardFilter;
import com.melvetro.socialwebanalytics.datamodels.ResponseTime;
import com.melvetro.socialwebanalytics.datamodels.ResponsesData;
import com.melvetro.socialwebanalytics.datamodels.Series;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.requests.QueryParameters;
import com.melvetro.socialwebanalytics.utils.GenerateChartDataUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.RequestDataBuilderUtil;
import com.melvetro.socialwebanalytics.widgets.BarChartItem;
import com.melvetro.socialwebanalytics.widgets.LineChartItem;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * The rules the analytics screens rest on: the time ranges and intervals a widget is queried
 * with, the chart data built from the server's figures, and favourite dashboards per user.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void tabsAreKeyedByPositionFromTheHourToTheMonth() {
        // The tabs come in the order getLiveDataTime's map returns, and the checks below need that
        // order to be by position.
        List<LiveDataDateRange> tabs = new ArrayList<>(LiveDataDateRange.getLiveDataTime().values());
        // Each tab's id is its position and its interval is shorter than its range. Ranges grow
        // strictly from the one-hour tab.
        assertEquals(LiveDataDateRange.DEFAULT_TIME_RANGE_1_HOUR, tabs.get(0));
        for (int i = 0; i < tabs.size(); i++) {
            assertEquals(i, tabs.get(i).getId());
            assertTrue(tabs.get(i).getTimeInterval() < tabs.get(i).getTimeRange());
            if (i > 0) {
                assertTrue(tabs.get(i - 1).getTimeRange() < tabs.get(i).getTimeRange());
            }
        }
    }

    @Test
    public void liveWidgetsAreQueriedOverTheChosenTab() {
        // A widget with no filter takes the chosen tab: a live query over one day in hourly steps.
        QueryParameters query = RequestDataBuilderUtil.getRequestQueryParameters(null, new Widget(),
                LiveDataDateRange.DEFAULT_TIME_RANGE_1_DAY, context);
        assertTrue(query.isLive);
        assertEquals(DateUtils.DAY_IN_MILLIS, (long) query.timeRange);
        assertEquals(DateUtils.HOUR_IN_MILLIS, (long) query.timeInterval);
    }

    @Test
    public void aWidgetWithARelativeRangeKeepsItsOwnRangeAndFirstQueue() {
        TimeZone zone = TimeZone.getDefault();
        // Day boundaries are taken in the default zone, so fixing it to UTC makes startTime a
        // multiple of DAY_IN_MILLIS, as the last assert checks.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        try {
            Widget widget = new Widget();
            widget.filter = new DashboardFilter();
            // The relativeToToday filter wins over the one-hour tab passed below. The query is not
            // live and keeps the filter's one-day range and two-hour interval.
            widget.filter.relativeToToday = "yesterday";
            widget.filter.timeRange = DateUtils.DAY_IN_MILLIS;
            widget.filter.timeInterval = 2 * DateUtils.HOUR_IN_MILLIS;
            widget.filter.workqueueIds = new String[] {"7", "9"};
            QueryParameters query = RequestDataBuilderUtil.getRequestQueryParameters(null, widget,
                    LiveDataDateRange.DEFAULT_TIME_RANGE_1_HOUR, context);
            assertFalse(query.isLive);
            assertEquals(DateUtils.DAY_IN_MILLIS, (long) query.timeRange);
            assertEquals(2 * DateUtils.HOUR_IN_MILLIS, (long) query.timeInterval);
            // Only the first queue id, 7, reaches the query, as an Integer.
            assertEquals(Integer.valueOf(7), query.workqueueIds);
            // Yesterday runs from midnight to one millisecond before the next midnight, so end
            // minus start is 86,399,999 ms.
            assertEquals(DateUtils.DAY_IN_MILLIS - 1, query.endTime - query.startTime);
            assertEquals(0, query.startTime % DateUtils.DAY_IN_MILLIS);
        } finally {
            // The default zone is restored even if an assert fails, so other tests keep the usual
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void lineChartHasOneLinePerSeriesAndLegendTotals() {
        WidgetData data = new WidgetData();
        data.breakdownBy = "PRIORITY";
        data.breakdownData = new BreakDownData();
        data.breakdownData.categories = new ArrayList<>();
        // Three categories, one hour apart from time 0.
        for (int i = 0; i < 3; i++) {
            Categories c = new Categories();
            c.startTime = i * DateUtils.HOUR_IN_MILLIS;
            data.breakdownData.categories.add(c);
        }
        // Two series over those categories: "1" with 1, 2, 3 and "2" with 0, 4, 0.
        data.breakdownData.series = Arrays.asList(series("1", 1, 2, 3), series("2", 0, 4, 0));

        LineChartItem item = GenerateChartDataUtil.generateLineChartData(data, "Incoming", "w-1", true,
                DateUtils.DAY_IN_MILLIS, null, context, null, false, false, null, null);
        LineData lines = (LineData) item.getData();
        // One x value per category and one data set per series, and the second set's point at x
        // index 1 is 4.
        assertEquals(3, lines.getXValCount());
        assertEquals(2, lines.getDataSetCount());
        assertEquals(4f, lines.getDataSetByIndex(1).getEntryForXIndex(1).getVal(), 0f);

        View row = item.getView(0, null, context);
        LinearLayout legend = row.findViewById(R.id.lables_view_line);
        assertEquals(2, legend.getChildCount());
        // The legend shows each series' total: 1 + 2 + 3 = 6 and 0 + 4 + 0 = 4.
        assertEquals("6", ((TextView) legend.getChildAt(0).findViewById(R.id.legend_count)).getText().toString());
        assertEquals("4", ((TextView) legend.getChildAt(1).findViewById(R.id.legend_count)).getText().toString());
    }

    @Test
    public void responseTimeBarsStackFirstOverSubsequentResponses() {
        ResponsesData data = new ResponsesData();
        data.responseTime = new ResponseTime();
        data.responseTime.categories = Arrays.asList("0-15m", "15m-1h");
        data.responseTime.firstResponses = Arrays.asList(3, 1);
        data.responseTime.subResponses = Arrays.asList(2, 5);

        BarChartItem item = GenerateChartDataUtil.generateResponseTimesBarChartData(data, "Response times",
                "w-times", "response_time_breakdown", null, null, context);
        BarData bars = (BarData) item.getData();
        assertEquals(Arrays.asList("0-15m", "15m-1h"), bars.getXVals());
        // Both buckets sit in one data set of stacked entries, first responses below subsequent
        // ones.
        BarEntry second = bars.getDataSetByIndex(0).getEntryForXIndex(1);
        assertEquals(1f, second.getVals()[0], 0f);
        assertEquals(5f, second.getVals()[1], 0f);
        // The entry's value is the sum of its stack, 1 + 5 = 6.
        assertEquals(6f, second.getVal(), 0f);
    }

    @Test
    public void favouriteDashboardsAreKeptPerUser() {
        // The repo is built with null for two collaborators and a bus of its own, and the
        // favourite calls below work without them.
        DashboardRepo repo = new DashboardRepo(context, null, null, new Bus(ThreadEnforcer.ANY));
        repo.favoriteDashboard("101", "d-ops");
        repo.favoriteDashboard("101", "d-sales");
        repo.unfavoriteDashboard("101", "d-sales");

        assertTrue(repo.isFavorited("101", "d-ops"));
        assertFalse(repo.isFavorited("101", "d-sales"));
        // Favourites are stored under the user id, so user 102 sees none of 101's.
        assertFalse(repo.isFavorited("102", "d-ops"));
        assertTrue(repo.getFavoriteDashboards("102").isEmpty());
    }

    /**
     * A named series with one value per category.
     */
    private static Series series(String name, Integer... values) {
        Series s = new Series();
        s.name = name;
        s.data = Arrays.asList(values);
        return s;
    }
}
