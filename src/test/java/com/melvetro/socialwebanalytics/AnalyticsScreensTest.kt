/*
 * Drives the analytics screens through the whole app: AppHost starts it, points it at StubServer
 * and signs alex in. openDashboards selects the fourth home tab and waits for the two dashboards.
 * openCareOperations opens the first dashboard's widget screen and waits for its 13 charts, and
 * pickTheWeek switches the range to the third button. The tests check favourites, alerts, legends
 * and refresh. They also check that a chart bar or summary row opens an
 * AnalyticsConversationsFragment listing as many conversations as the figure. rootbeer's package
 * is instrumented so Robolectric applies the AppHost.UnrootedDevice shadow to it.
 */
package com.melvetro.socialwebanalytics

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.AppHost.follow
import com.melvetro.socialweb.analytics.AnalyticsConversationsFragment
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity
import com.melvetro.socialwebanalytics.utils.SeriesNameUtil
import com.melvetro.socialwebanalytics.view.AnalyticsBarChart
import com.melvetro.socialwebanalytics.widgets.ChartItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubserver.StubServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The analytics screens from the app's start (signed in, home screen's dashboards tab), against
 * the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class AnalyticsScreensTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer()
        // The app is started first and then pointed at the URL the server returns.
        AppHost.start()
        AppHost.pointAt(server.start())
    }

    @After
    fun tearDown() {
        server.stop()
        AppHost.reset()
    }

    /** Signs in from the launcher and opens the dashboards tab of the home screen. */
    private fun openDashboards(): Pair<HomeActivity, ListView> {
        val home = AppHost.home(server, "alex")
        val tabs = home.findViewById<TabLayout>(R.id.tabs)
        // Index 3 is the dashboards tab, and !! throws if the tab is missing.
        tabs.getTabAt(3)!!.select()
        val list = home.findViewById<ListView>(R.id.dashboardListView)
        await("the dashboards") { list.adapter.count == 2 }
        return home to list
    }

    private fun openCareOperations(): WidgetViewActivity {
        val list = openDashboards().second
        // The row click needs no view, and follow is used to get the WidgetViewActivity the click
        // started.
        list.performItemClick(null, 0, 0)
        val widgets = follow(WidgetViewActivity::class.java)
        // The first dashboard shows 13 chart rows once its data has arrived.
        await("the charts") { widgets.findViewById<ListView>(R.id.widgetListView).adapter.count == 13 }
        return widgets
    }

    private fun pickTheWeek(widgets: WidgetViewActivity) {
        // The third range button gives the week that the tests expect, with one-day intervals and
        // a start seven days back.
        widgets.findViewById<RadioGroup>(R.id.timeRangeRadioGroup).getChildAt(2).performClick()
        val charts = widgets.findViewById<ListView>(R.id.widgetListView)
        // The old range also had 13 rows, so counting alone could pass at once; the progress bar
        // being gone shows the new range's reply was handled.
        await("the week's charts") { widgets.findViewById<View>(R.id.progressBarView).visibility == View.GONE && charts.adapter.count == 13 }
    }

    private fun position(charts: ListView, widgetId: String): Int =
        (0 until charts.adapter.count).first { (charts.adapter.getItem(it) as ChartItem).widgetId == widgetId }

    /**
     * A fresh view for the row, built without a recycled one.
     */
    private fun row(charts: ListView, widgetId: String): View = charts.adapter.getView(position(charts, widgetId), null, charts)

    @Test
    fun dashboardsFromHomeKeepFavouritesAndShowChartsOverTheChosenRange() {
        val (home, list) = openDashboards()
        // The first dashboard carries a visible alert mark.
        assertEquals(View.VISIBLE, list.adapter.getView(0, null, list).findViewById<View>(R.id.dashboard_alert).visibility)
        list.adapter.getView(0, null, list).findViewById<View>(R.id.favItemImageWrapper).performClick()
        home.findViewById<TabLayout>(R.id.tabs).getTabAt(0)!!.select()
        val favourites = home.findViewById<LinearLayout>(R.id.homeScreenFavoritesList)
        val dashboard = { (0 until favourites.childCount).map { favourites.getChildAt(it) }
                .filter { it.findViewById<TextView>(R.id.favItemText).text.toString() == home.getString(R.string.my_dashboard_title) } }
        await("the favourite on home") { dashboard().isNotEmpty() }
        val favourite = dashboard().single()

        favourite.performClick()
        val widgets = follow(WidgetViewActivity::class.java)
        val charts = widgets.findViewById<ListView>(R.id.widgetListView)
        await("the charts") { charts.adapter.count == 13 }
        assertEquals(View.VISIBLE, row(charts, "w-incoming").findViewById<View>(R.id.alert_flag).visibility)

        pickTheWeek(widgets)
        val interval = charts.adapter.getView(0, null, charts).findViewById<TextView>(R.id.time_interval)
        // The week's charts step by one day.
        assertEquals("1 day intervals", interval.text.toString())
        assertEquals(home.getString(R.string.my_dashboard_title), widgets.supportActionBar!!.title.toString())
        // The alert names the range's start: now minus 7 × 86,400,000 ms, in the "EEE, MMM d "
        // pattern of the default locale, trailing space included.
        val weekAgo = SimpleDateFormat("EEE, MMM d ", Locale.getDefault()).format(Date(System.currentTimeMillis() - 7 * 86_400_000L))
        assertTrue(row(charts, "w-incoming").findViewById<TextView>(R.id.widget_alert_text).text.contains("since $weekAgo"))
        val legend = row(charts, "w-backlog").findViewById<LinearLayout>(R.id.lables_view_line)
        val states = (0 until legend.childCount).map { legend.getChildAt(it).findViewById<TextView>(R.id.legend_name).text.toString() }
        // Every backlog legend name must parse with SeriesNameUtil to a known type, and an empty
        // legend also fails.
        assertTrue(states.isNotEmpty() && states.none { SeriesNameUtil.fromString(it) == SeriesNameUtil.UNSUPPORTED_TYPE })
        val tags = row(charts, "w-tags").findViewById<LinearLayout>(R.id.tag_items)
        assertTrue(tags.childCount > 0 && tags.getChildAt(0).findViewById<TextView>(R.id.tag_volume).text.toString().toInt() > 0)

        val refresh = widgets.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_dashboard)
        refresh.isRefreshing = true
        // Setting isRefreshing from code doesn't call the listener. So the test reads
        // SwipeRefreshLayout's private mListener by reflection and calls onRefresh itself, as a
        // swipe would.
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .let { (it.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        // The refresh is done when the spinner is off and the 13 rows are back.
        await("the refresh") { !refresh.isRefreshing && charts.adapter.count == 13 }
    }

    @Test
    fun aChartPointDrillsDownToTheConversationsBehindIt() {
        val widgets = openCareOperations()
        pickTheWeek(widgets)
        val times = row(widgets.findViewById(R.id.widgetListView), "w-times")
        // The detached row is measured 800 px wide and laid out so the chart gets a size. It is
        // drawn once onto a bitmap before any touch is sent.
        times.measure(MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        times.layout(0, 0, 800, times.measuredHeight)
        val chart = times.findViewById<AnalyticsBarChart>(R.id.chart)
        chart.draw(Canvas(Bitmap.createBitmap(chart.width, chart.height, Bitmap.Config.ARGB_8888)))
        val values = chart.data.getDataSetByIndex(0)
        // The tallest bar, where an x index with no entry counts as 0.
        val bar = (0 until chart.data.xValCount).maxByOrNull { values.getEntryForXIndex(it)?.getVal() ?: 0f }!!
        // The tap lands mid-slot, as if the bars split the width evenly: with 5 bars on 800 px,
        // bar 2 is hit at 800 × 2.5 / 5 = 400.
        val x = chart.width * (bar + 0.5f) / chart.data.xValCount
        // A lone ACTION_UP at half height serves as the tap.
        chart.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, chart.height / 2f, 0))

        assertEquals(values.getEntryForXIndex(bar).getVal().toInt(), conversationsListed(widgets))
    }

    @Test
    fun aRowDrillsDownToTheConversationsBehindIt() {
        val widgets = openCareOperations()
        pickTheWeek(widgets)
        val charts = widgets.findViewById<ListView>(R.id.widgetListView)
        // The closed row's summary figure is read before the row is clicked, then compared with
        // the drill-down's count.
        val closed = row(charts, "w-closed").findViewById<TextView>(R.id.summary_value).text.toString().toInt()
        charts.performItemClick(null, position(charts, "w-closed"), 0)

        assertEquals(closed, conversationsListed(widgets))
    }

    /** Waits for the drill-down screen to list its conversations, and counts them. */
    private fun conversationsListed(widgets: WidgetViewActivity): Int {
        AppHost.idle()
        // single requires the drill-down fragment to be the only fragment in the activity.
        val conversations = widgets.supportFragmentManager.fragments.single() as AnalyticsConversationsFragment
        val list = conversations.requireView().findViewById<ListView>(com.melvetro.socialweb.R.id.searchResultsList)
        // Waits for at least one row, and the count returned is whatever the list holds at that
        // moment.
        await("the conversations") { list.adapter.count > 0 }
        return list.adapter.count
    }
}
