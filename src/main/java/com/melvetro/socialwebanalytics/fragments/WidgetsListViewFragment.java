/*
 * Shows one dashboard's widgets as a scrolling list of charts and routes taps on them to detail or
 * conversation screens. onCreateView asks DashboardRepo for widget data for the saved or default
 * time range. The repo answers with events on the Otto bus, which this fragment receives only
 * between onResume and onPause. plotLineWidget then clears chartItems and generateWidgetsData
 * refills it, one row per widget, with the shared adapter notified. Radio tab changes,
 * pull-to-refresh and a confirmed time zone choice each lead to a fresh data request. Row taps and
 * the WidgetDetailsInfo callbacks hand new fragments to the host activity through
 * NotifyFragmentSwap.
 */
package com.melvetro.socialwebanalytics.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.activity.TimeZoneViewActivity;
import com.melvetro.socialwebanalytics.adapters.ChartDataAdapter;
import com.melvetro.socialwebanalytics.datamodels.BreakdownBy;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.datamodels.DashboardAlerts;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.datamodels.WidgetData;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEvent;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventData;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventDataType;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker;
import com.melvetro.socialwebanalytics.repo.AnalyticsWorkqueueRepo;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.ChartType;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.melvetro.socialwebanalytics.utils.CoreAppBridge;
import com.melvetro.socialwebanalytics.utils.DashboardEventsUtil;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.melvetro.socialwebanalytics.utils.GenerateChartDataUtil;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.melvetro.socialwebanalytics.utils.NotifyFragmentSwap;
import com.melvetro.socialwebanalytics.utils.SupportedWidgetsUtil;
import com.melvetro.socialwebanalytics.utils.WidgetDetailsInfo;
import com.melvetro.socialwebanalytics.utils.WidgetType;
import com.melvetro.socialwebanalytics.widgets.ChartItem;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Fragment to show the charts in list view.
 */
public class WidgetsListViewFragment extends Fragment implements RadioGroup.OnCheckedChangeListener, WidgetDetailsInfo{
    /**
     * Bundle keys: DASHBOARD_ID is read from this fragment's arguments, and several of the others
     * are written into the arguments of the agent performance detail fragment built in
     * onItemClick.
     */
    public static final String SORT_BY_PROPERTY = "sortByProperty";
    public static final String DASHBOARD_ID = "dashboardId";
    public static final String WIDGET_ID = "widgetId";
    public static final String WIDGET_NAME = "widgetName";
    /**
     * Used both as a Bundle key and as the entry looked for in a widget's
     * agentPerformanceDisplayOptions when deciding whether to hide agent details.
     */
    public static final String HIDE_AGENT_INFO_PROPERTY = "hide_agent_name";
    public static final String WIDGET_TIME_RANGE = "widget_time_range";
    public static final String WIDGET_TIME_INTERVAL = "widget_time_interval";
    public static final String FROM_DASHBOARD = "from_dashboard";
    private ListView widgetListView;
    private View emptyListView;
    private ChartDataAdapter chartDataAdapter;
    /**
     * The adapter holds this same list, so it is cleared and filled in place; pointing the field
     * at a new list without a new adapter would leave the ListView showing the old rows.
     */
    private List<ChartItem> chartItems;
    private String dashboardId;
    /**
     * Set by a row tap or a WidgetDetailsInfo callback just before a detail or conversations view
     * is opened or requested.
     */
    private String selectedWidgetId;

    private Long tagId;
    private NotifyFragmentSwap notifyFragmentSwap;
    private RadioGroup dateTimeRadioGroup;
    /**
     * Current time range used by every data request and passed on to detail views; as a fragment
     * field it outlives a destroyed view, so a rebuilt view keeps the user's last tab.
     */
    private LiveDataDateRange selectedTimeRange;
    private Fragment conversationsFragment;
    private CoreAppBridge coreAppBridge;
    /**
     * Maps a radio button's child index in dateTimeRadioGroup to its time range; rebuilt in
     * onViewCreated and read in onCheckedChanged.
     */
    private Map<Integer, LiveDataDateRange> liveDateRangeMap;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Request code for TimeZoneViewActivity; onActivityResult only refreshes when the result
     * carries this code.
     */
    public static final int TIME_ZONE_REQUEST_CODE = 5501;

    // Variables needed for Load more
    private int currentPageCount = 0;
    private View progressBarView;
    /**
     * Taken from the inflater in onCreateView, so it is null before the view is created; chart
     * generation, toasts and the time zone intent all use it.
     */
    private Context context;
    private TextView emptyViewText;

    /**
     * The injected fields are filled by DaggerWrapper in onAttach and must not be touched before
     * that.
     */
    @Inject
    protected DashboardRepo dashboardRepo;
    @Inject
    protected AnalyticsWorkqueueRepo workqueueRepo;
    @Inject
    protected Bus bus;
    @Inject
    protected Picasso picasso;
    @Inject
    AnalyticsEventsTracker analyticsEventsTracker;

    /**
     * Appends rows to chartItems without clearing it, so callers clear first via updateListView.
     * The chart type picks the branch and the widget type then picks a specialised generator, with
     * a generic one for all other types. Example: chartType LINE with widgetType
     * CLOSE_CONVERSATIONS reads getClosedConversationsData and builds a closed-conversations line
     * chart. For a null or empty list nothing is added, not even the header, so the ListView falls
     * back to its empty view.
     */
    private void generateWidgetsData(List<Widget> widgetList) {
        if (widgetList != null && widgetList.size() > 0) {
            // Row 0 is the time interval header built from selectedTimeRange, so widget rows start
            // at position 1.
            chartItems.add(
                GenerateChartDataUtil.generateDateTimeIntervalWidget(selectedTimeRange, "Interval", null));
            for (Widget widget : widgetList) {
                //get live flag and relative range text from the widget filter
                Boolean isLiveData = DateTimeRangeUtil.getIsLive(widget.filter);
                String rangeText = DateTimeRangeUtil.getRelativeToToday(widget.filter);

                //get dashboard alerts based on permanent id to check widget has active alerts
                DashboardAlerts dashboardAlerts = dashboardRepo.getDashboardAlerts(widget.permanentId);
                // A widget counts as alerting only when an alerts record exists for its permanent
                // id and that record is tripped; no record means false.
                boolean isWidgetHasActiveAlerts = dashboardAlerts != null && dashboardAlerts.tripped;

                // Open conversations and queue backlog widgets count as conversation types; only
                // the generic line and area generators take this flag.
                boolean isConversationType = widget.widgetType.equals(WidgetType.OPEN_CONVERSATIONS.getName())
                    || widget.widgetType.equals(WidgetType.QUEUE_BACKLOG.getName());

                String alertNotifyText;
                // Alert text is built only when events are stored for this permanent id; otherwise
                // the generators receive null.
                if (dashboardRepo.checkIfDashboardEventExist(widget.permanentId)) {
                    //get alert text based on widget type and alert event data of the permanent id
                    alertNotifyText =
                            DashboardEventsUtil.getWidgetAlertText(context, dashboardRepo.getDashboardEvents(widget.permanentId), WidgetType.fromString(widget.widgetType));
                    Log.e("alertText"," "+alertNotifyText);
                } else {
                    alertNotifyText = null;
                }

               //Get widget chart type
                ChartType chartWidgetType = ChartType.fromString(widget.chartType);
                switch (chartWidgetType) {
                    case LINE:
                        if (widget.widgetType.equals(WidgetType.CLOSE_CONVERSATIONS.getName())) {
                            chartItems.add(
                                    GenerateChartDataUtil.generateLineChartDataForClosedConversations(dashboardRepo.getClosedConversationsData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        } else if (widget.widgetType.equals(WidgetType.AVERAGE_TAR.getName()) ) {
                            chartItems.add(
                                    GenerateChartDataUtil.generateLineChartDataForAverageTar(dashboardRepo.getTarOvertimeData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange()
                                            , rangeText, this, context));
                        } else if (widget.widgetType.equals(WidgetType.MEDIAN_TAR.getName())){
                            chartItems.add(
                                    GenerateChartDataUtil.generateLineChartDataForMedianTar(dashboardRepo.getTarOvertimeData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange()
                                            , rangeText, this, context));
                        }
                        else {
                            // The generic line generator is the only line variant given
                            // workqueueRepo, the conversation flag and the alert state.
                            chartItems.add(GenerateChartDataUtil.generateLineChartData(
                                    dashboardRepo.getWidgetData(widget.permanentId), widget.displayLabel, widget.permanentId,
                                    isLiveData, selectedTimeRange.getTimeRange(), rangeText, context, workqueueRepo, isConversationType,
                                    isWidgetHasActiveAlerts, this, alertNotifyText));
                        }
                        break;
                    case AREA:
                        if (widget.widgetType.equals(WidgetType.CLOSE_CONVERSATIONS.getName())) {
                            //get how many conversations have been closed in selected time range
                            chartItems.add(GenerateChartDataUtil
                                    .generateAreaChartDataForClosedConversations(dashboardRepo.getClosedConversationsData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        } else if (widget.widgetType.equals(WidgetType.AVERAGE_TAR.getName())) {
                            chartItems.add(GenerateChartDataUtil
                                    .generateAreaChartDataForAvgTar(dashboardRepo.getTarOvertimeData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        }else if (widget.widgetType.equals(WidgetType.MEDIAN_TAR.getName())) {
                            chartItems.add(GenerateChartDataUtil
                                    .generateAreaChartDataForMedianTar(dashboardRepo.getTarOvertimeData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        }else {
                            chartItems.add(GenerateChartDataUtil
                                    .generateAreaChartData(dashboardRepo.getWidgetData(widget.permanentId),
                                            widget.displayLabel, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, context, workqueueRepo, isConversationType, isWidgetHasActiveAlerts, alertNotifyText, this));
                        }
                        break;
                    case COLUMN:
                        // The response-time breakdown bar chart takes neither the live flag nor
                        // the selected time range, unlike the other column variants.
                        if (widget.widgetType.equals(WidgetType.RESPONSE_TIME_BREAKDOWN.getName())) {
                            chartItems.add(GenerateChartDataUtil
                                    .generateResponseTimesBarChartData(dashboardRepo.getResponseTimesData(widget.permanentId), widget.displayLabel, widget.permanentId, widget.widgetType, this, rangeText, context));
                        } else if (widget.widgetType.equals(WidgetType.CLOSE_CONVERSATIONS.getName())) {
                            chartItems
                                    .add(GenerateChartDataUtil
                                            .generateBarChartDataForClosedConversations(dashboardRepo.getClosedConversationsData(widget.permanentId), widget.displayLabel,
                                                    widget.permanentId, widget.widgetType, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        } else if (widget.widgetType.equals(WidgetType.MEETING_SLA.getName())) {
                            // The whole alerts record is passed to the SLA bar generator, together
                            // with the tripped flag worked out earlier.
                            DashboardAlerts alertData = dashboardRepo.getDashboardAlerts(widget.permanentId);
                            chartItems.add(GenerateChartDataUtil
                                    .generateBarChartDataForTarSLA(dashboardRepo.getResponseTimesData(widget.permanentId), widget.displayLabel, widget.permanentId, widget.widgetType,
                                            isLiveData, selectedTimeRange.getTimeRange(), rangeText, alertData, isWidgetHasActiveAlerts, alertNotifyText, this, context));
                        }else if (widget.widgetType.equals(WidgetType.AVERAGE_TAR.getName())) {
                            // These two calls pass widgetType before permanentId, while the other
                            // column calls pass permanentId first; the order must follow each
                            // generator's own parameters.
                            chartItems.add(GenerateChartDataUtil
                                    .generateBarChartDataForAvgTar(dashboardRepo.getTarOvertimeData(widget.permanentId), widget.displayLabel,
                                            widget.widgetType, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        }else if (widget.widgetType.equals(WidgetType.MEDIAN_TAR.getName())){
                            chartItems.add(GenerateChartDataUtil
                                    .generateBarChartDataForMedianTar(dashboardRepo.getTarOvertimeData(widget.permanentId), widget.displayLabel,
                                            widget.widgetType, widget.permanentId, isLiveData, selectedTimeRange.getTimeRange(), rangeText, this, context));
                        }else {
                            chartItems.add(GenerateChartDataUtil
                                    .generateBarChartData(dashboardRepo.getWidgetData(widget.permanentId), widget.displayLabel, widget.permanentId,
                                            widget.widgetType, isLiveData, selectedTimeRange.getTimeRange(), rangeText, isWidgetHasActiveAlerts, alertNotifyText, workqueueRepo, this, context));
                        }
                        break;
                    // Summary and time summary charts share the number-style rendering; only the
                    // data source changes with widget type.
                    case SUMMARY:
                    case TIME_SUMMARY:
                        if (widget.widgetType.equals(WidgetType.OPEN_CONVERSATIONS.getName())
                                || widget.widgetType.equals(WidgetType.QUEUE_BACKLOG.getName())) {
                            chartItems
                                    .add(GenerateChartDataUtil
                                            .generateNumberChartDataForResponses(dashboardRepo.getResponseWidgetData(widget.permanentId), widget.widgetType,
                                                    widget.displayLabel, widget.permanentId, rangeText));
                        } else if (widget.widgetType.equals(WidgetType.CLOSE_CONVERSATIONS.getName())) {
                            chartItems
                                    .add(GenerateChartDataUtil
                                            .generateNumberChartDataForClosedConversations(dashboardRepo.getClosedConversationsData(widget.permanentId), widget.displayLabel,
                                                    widget.permanentId, rangeText));
                        } else if (widget.widgetType.equals(WidgetType.RESPONSE_TIME_BREAKDOWN.getName())) {
                            // Response-time breakdown summaries are drawn with the peak generator,
                            // the same one the MAX case uses on generic widget data.
                            chartItems
                                    .add(GenerateChartDataUtil.generatePeakChartData(dashboardRepo.getResponseTimesData(widget.permanentId), widget.displayLabel, widget.permanentId, rangeText));
                        } else {
                            chartItems
                                    .add(GenerateChartDataUtil
                                            .generateNumberChartData(dashboardRepo.getWidgetData(widget.permanentId), widget.displayLabel, widget.permanentId,
                                                    isWidgetHasActiveAlerts, alertNotifyText, rangeText));
                        }

                        break;
                    case MAX:
                        chartItems.add(
                            GenerateChartDataUtil.generatePeakChartData(dashboardRepo.getWidgetData(widget.permanentId), widget.displayLabel,
                                widget.permanentId, rangeText));
                        break;
                    case PERCENTAGE:
                        // Percentage charts combine response-time data with the alerts record
                        // fetched at the top of the loop.
                        chartItems.add(GenerateChartDataUtil.generatePercentChartData(dashboardRepo.getResponseTimesData(widget.permanentId),
                            dashboardAlerts, widget.displayLabel, isWidgetHasActiveAlerts, alertNotifyText, rangeText));
                        break;
                    case OVERALL_VOLUME_TAGS:
                        // Tag charts receive this fragment as their WidgetDetailsInfo, the
                        // interface that declares setTagWidgetInfo and setWidgetInfo.
                        chartItems.add(
                            GenerateChartDataUtil.generateOverallVolumeTagsChartData(dashboardRepo.getTagsData(widget.permanentId), widget.displayLabel, widget.permanentId, this, rangeText));
                        break;

                    case TRENDING_TAGS:
                        chartItems.add(
                            GenerateChartDataUtil.generateTrendingTagsChartData(dashboardRepo.getTagsData(widget.permanentId), widget.displayLabel, widget.permanentId, this,
                                rangeText));
                        break;
                    case TABLE:
                        // customData and agentMetricsConfig are dereferenced without checks, so
                        // table widgets must carry them. Agent details are hidden only when the
                        // app-level hideAgentsInfo flag is on and the widget's display options
                        // contain hide_agent_name.
                        chartItems.add(
                            GenerateChartDataUtil.generateAgentPerformanceChartData(dashboardRepo.getAgentPerformanceResponseData(widget.permanentId),
                                widget.displayLabel, widget.permanentId, widget.customData.agentMetricsConfig.defaultSort, rangeText,
                                (coreAppBridge.hideAgentsInfo() && CollectionHelperUtil.nullSafe(widget.customData.agentPerformanceDisplayOptions)
                                    .contains(HIDE_AGENT_INFO_PROPERTY)), picasso));
                        break;
                }
            }

        }
        // Fallback for when no adapter exists yet; normally onViewCreated has already built one
        // around the same chartItems.
        if (chartDataAdapter == null) {
            chartDataAdapter = new ChartDataAdapter(getActivity(), chartItems);
        }
        // Tells the ListView about the rows added above so it redraws them.
        chartDataAdapter.notifyDataSetChanged();
    }

    /**
     * Null-guarded because updateListView may run before the view exists; showProgressView has no
     * guard and needs onCreateView to have run.
     */
    private void hideProgressView() {
        if (progressBarView != null) {
            progressBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Hidden while a widget's conversations are requested in setWidgetInfo; onResume shows the
     * tabs again.
     */
    private void hideTimeIntervalTabs() {
        dateTimeRadioGroup.setVisibility(View.GONE);
    }

    /**
     * Looks up the dashboard for its global flag before asking for a refresh; with no id or no
     * cached dashboard nothing is requested. A successful answer arrives as
     * DashboardRefreshResponseEvent in refreshWidgetList.
     */
    private void refreshDashboard() {
        if (dashboardId != null) {
            Dashboard dashboard = dashboardRepo.getDashboard(dashboardId);
            if (dashboard != null) {
                dashboardRepo.requestDashboardRefresh(dashboardId, dashboard.isGlobalDashboard);
            }
        }
    }

    private void showProgressView() {
        progressBarView.setVisibility(View.VISIBLE);
    }

    private void showTimeIntervalTabs() {
        dateTimeRadioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the rows in place, notifies the adapter so stale charts vanish, then stops both the
     * progress view and the swipe spinner. plotLineWidget calls it before rebuilding, and the
     * empty and unsupported handlers call it alone.
     */
    private void updateListView() {
        if (chartItems != null) {
            chartItems.clear();
        }
        if (chartDataAdapter != null) {
            //clear widgets when time interval changed and wait for new data
            chartDataAdapter.notifyDataSetChanged();
        }
        hideProgressView();
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * With chartItems empty, the ListView shows emptyListView carrying the default text set in
     * onCreateView.
     */
    @Subscribe
    public void emptyViewResponse(DashboardRepo.EmptyWidgetViewResponseEvent response) {
        //when configured dashboard not have widgets
        updateListView();
    }

    @Subscribe
    public void nonSupportedWidgetViewResponse(DashboardRepo.NonSupportedWidgetsViewResponseEvent response) {
        //when configured dashboard has only non supported widgets
        updateListView();
        // Only onCreateView sets the default text, so this message stays until the view is
        // rebuilt.
        emptyViewText.setText(getResources().getString(R.string.non_supported_widget_view_text));
    }
    /**
     * Gets invoked whenever an activity you started exits
     *
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled time zone screen leaves the current data unchanged; only an OK result
        // triggers a refresh.
        if ((requestCode == TIME_ZONE_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            //Refresh Dashboard once user selected a timezone
            refreshDashboard();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection runs first so dashboardRepo, bus and the other injected fields exist for every
        // later callback.
        DaggerWrapper.getComponent().inject(this);
        // The host activity must implement NotifyFragmentSwap and the application must implement
        // CoreAppBridge; otherwise these casts throw ClassCastException.
        notifyFragmentSwap = (NotifyFragmentSwap) getActivity();
        coreAppBridge = (CoreAppBridge) getActivity().getApplicationContext();

        //Enabling the Options menu callback, enabled to set the time zone
        setHasOptionsMenu(true);
    }

    /**
     * handling Changed tab for selecting timeInterval. based on selected tab,
     * widget chart will get refresh as well as device cache data
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {
        // findViewById returns null for an id not in the group, such as the -1 reported when the
        // check is cleared; in that case nothing is requested.
        RadioButton radioButton = (RadioButton) radioGroup.findViewById(selectedId);
        if (radioButton != null) {
            showProgressView();
            // The map is keyed by child position, not view id: tapping the third button gives
            // index 2 and liveDateRangeMap.get(2). Every child index needs an entry, because the
            // result is dereferenced on the next lines.
            int checkedRadioButtonId = radioGroup.indexOfChild(radioButton);
            selectedTimeRange = liveDateRangeMap.get(checkedRadioButtonId);
            HashMap<String, AnalyticsEventData> properties = new HashMap<>();
            // The tracked value is the range's interval text, sent under the INTEGER type.
            properties.put("timerange", new AnalyticsEventData(AnalyticsEventDataType.INTEGER, selectedTimeRange.getTimeIntervalText()));
            analyticsEventsTracker.trackEvent(new AnalyticsEvent("tapped time range", properties));

            // Conversation lists cached for the old range are cleared before data for the new
            // range is requested.
            dashboardRepo.clearWidgetConversationsMap();
            // The answer comes back as WidgetResponseEvent, which plotLineWidget turns into a
            // rebuilt list.
            dashboardRepo.requestWidgetData(dashboardId, selectedTimeRange);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_listview_chart, container, false);
        widgetListView = (ListView) view.findViewById(R.id.widgetListView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_dashboard);
        dateTimeRadioGroup = (RadioGroup) view.findViewById(R.id.timeRangeRadioGroup);
        progressBarView = view.findViewById(R.id.progressBarView);
        emptyListView = view.findViewById(R.id.empty_list_item);
        // The text view lives inside the empty view, so it is looked up there rather than in the
        // root layout.
        emptyViewText = (TextView) emptyListView.findViewById(R.id.empty_view_text);
        swipeRefreshLayout.setColorSchemeResources(R.color.khorosBlue, R.color.khorosBlue, R.color.khorosBlue, R.color.khorosBlue);

        // TODO: Add below properties to style.xml for list view
        emptyViewText.setText(getResources().getString(R.string.empty_widget_view_text));
        emptyViewText.setTextColor(getResources().getColor(R.color.widget_empty_view_text_color));
        Drawable image = getResources().getDrawable(R.drawable.icon_chart);
        emptyViewText.setCompoundDrawablesWithIntrinsicBounds(null, image, null, null);
        progressBarView.setBackgroundColor(getResources().getColor(R.color.white));

        // Kept for the later chart, toast and intent calls that need a Context.
        context = inflater.getContext();
        Bundle args = getArguments();
        // The fragment must be created with an arguments Bundle; getArguments is dereferenced
        // without a null check.
        String dashboardId = args.getString(DASHBOARD_ID);
        this.dashboardId = dashboardId;
        //if saved time interval -->use that time interval.else use deafult one
        dashboardRepo.requestWidgetData(dashboardId, selectedTimeRange == null ? LiveDataDateRange.DEFAULT_TIME_RANGE_1_HOUR : selectedTimeRange);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // Note ActionBar is called differently since the AppCompat library
        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // The title comes from the cached dashboard; the subtitle is cleared even when no
            // dashboard or name is found.
            Dashboard mDashboard = dashboardRepo.getDashboard(dashboardId);
            if (mDashboard != null && mDashboard.name != null) {
                actionBar.setTitle(mDashboard.name);
            }
            actionBar.setSubtitle(null);
        }
        return view;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_time_zone) {
            analyticsEventsTracker.trackEvent(new AnalyticsEvent("tapped timezone", new HashMap<>()));

            // Clicking on the menu item should trigger the change time zone activity
            Intent intent = new Intent(context, TimeZoneViewActivity.class);
            // Started from the fragment so the result is routed to this fragment's
            // onActivityResult.
            startActivityForResult(intent, TIME_ZONE_REQUEST_CODE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with register in onResume, so bus events are handled only while the fragment is
        // resumed; events posted while paused are not delivered here.
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);

        // Restores the tabs that setWidgetInfo may have hidden before the user left this screen.
        showTimeIntervalTabs();

        //clear widget conversations map when close widget conversation view and come to list view again
        dashboardRepo.clearWidgetConversationsMap();
        // Notify user with the selected time zone
        Toast.makeText(context, AnalyticsSharedPreferenceManager.getUserTimeZonePref(context), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rebuilt with every new view so the child indexes match the freshly inflated radio group.
        liveDateRangeMap = LiveDataDateRange.getLiveDataTime();
        //Set Default time range
        if (selectedTimeRange == null) {
            selectedTimeRange = LiveDataDateRange.DEFAULT_TIME_RANGE_1_HOUR;
        }
        // The range id is used as the child index, so id 0 checks the first button. Checking
        // before the listener is set stops this first selection from firing onCheckedChanged and
        // sending a second request on top of the one from onCreateView.
        dateTimeRadioGroup.check(dateTimeRadioGroup.getChildAt(selectedTimeRange != null ? selectedTimeRange.getId() : 0).getId());
        dateTimeRadioGroup.setOnCheckedChangeListener(this);

        // A new list and adapter are made for each view and bound to the ListView, with
        // emptyListView shown whenever the list has no rows.
        chartItems = new ArrayList<>();
        chartDataAdapter = new ChartDataAdapter(getActivity(), chartItems);
        widgetListView.setAdapter(chartDataAdapter);
        widgetListView.setEmptyView(emptyListView);

        //OnItemClickListener for widget meeting required criteria
        widgetListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, final long id) {
                //get selected widget id to get particular widget data
                selectedWidgetId = chartItems.get(position).getWidgetId();
                if (selectedWidgetId == null) {
                    // No data within widget yet
                    return;
                }
                // The widget is dereferenced without a null check, so a tapped row's id must match
                // a widget of this dashboard.
                Widget widget = dashboardRepo.getWidget(dashboardId, selectedWidgetId);
                HashMap<String, AnalyticsEventData> properties = new HashMap<>();
                properties.put("widget", new AnalyticsEventData(AnalyticsEventDataType.TEXT, widget.displayLabel));
                analyticsEventsTracker.trackEvent(new AnalyticsEvent("tapped widget", properties));

                // Agent performance widgets open their own detail fragment; every other type may
                // open the conversations view.
                if (widget.widgetType.equals(WidgetType.AGENTS_PERFORMANCE.getName())) {
                    // Replace the current lists view with detail view
                    Fragment agentsListFragment = new AgentPerformanceWidgetDetailFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString(WIDGET_ID, selectedWidgetId);
                    arguments.putString(DASHBOARD_ID, dashboardId);
                    arguments.putString(WIDGET_NAME, widget.displayLabel);
                    //pass time range and time interval to the detail view
                    arguments.putLong(WIDGET_TIME_RANGE, selectedTimeRange.getTimeRange());
                    arguments.putInt(WIDGET_TIME_INTERVAL, selectedTimeRange.getTimeIntervalText());
                    // Same hide rule as the table chart row: the app flag and the widget's
                    // hide_agent_name option must both be set.
                    boolean hidePIIInfo = coreAppBridge.hideAgentsInfo() && CollectionHelperUtil.nullSafe(widget.customData.agentPerformanceDisplayOptions)
                        .contains(HIDE_AGENT_INFO_PROPERTY);
                    // Check if the hide info property is set
                    arguments.putBoolean(HIDE_AGENT_INFO_PROPERTY, hidePIIInfo);
                    agentsListFragment.setArguments(arguments);
                    notifyFragmentSwap.swapFragment(agentsListFragment);
                } else {
                    String breakDownBy = null;
                    // The breakdown is looked up only for types that support it; missing widget
                    // data falls back to the NONE name, and other types pass null.
                    if (SupportedWidgetsUtil.isBreakDownBySupport(widget.widgetType)) {
                        //get break down by from widget data
                        WidgetData widgetData = dashboardRepo.getWidgetData(selectedWidgetId);
                        breakDownBy = widgetData != null ? widgetData.breakdownBy : BreakdownBy.NONE.name();
                    }
                    // Drill-down opens only when SupportedWidgetsUtil allows it for this type,
                    // chart type and breakdown; otherwise the tap just records the analytics
                    // event.
                    if (selectedWidgetId!= null && SupportedWidgetsUtil.isWidgetDrillDownSupported(widget.widgetType,widget.chartType,breakDownBy)){
                        // Swap to the conversations view of the selected widget
                        conversationsFragment = coreAppBridge.getConversationsFragment(dashboardId, selectedWidgetId, tagId, selectedTimeRange, null);
                        notifyFragmentSwap.swapFragment(conversationsFragment);
                    }
                }

            }
        });
        // Pull-to-refresh starts a dashboard refresh; refreshWidgetList then either stops the
        // spinner or re-requests widget data.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshDashboard();
            }
        });
    }

    /**
     * Handles every widget data response, not just line charts: it clears the list, then rebuilds
     * it from the repo's supported widgets rather than from the event itself.
     */
    @Subscribe
    public void plotLineWidget(DashboardRepo.WidgetResponseEvent WidgetResponse) {
        updateListView();
        generateWidgetsData(dashboardRepo.getDashboardSupportedWidgets(dashboardId));
    }

    @Subscribe
    public void refreshWidgetList(DashboardRepo.DashboardRefreshResponseEvent response) {
        // On failure the existing charts stay in place and only the spinner stops.
        if (response.didRequestFail()) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            // On success the spinner keeps running until updateListView, called from
            // plotLineWidget, stops it after the new data arrives.
            showProgressView();
            dashboardRepo.requestWidgetData(dashboardId, selectedTimeRange);
        }
    }

    @Override
    public void setTagWidgetInfo(String widgetId, Long tagId) {
        selectedWidgetId =widgetId;
        conversationsFragment = coreAppBridge.getConversationsFragment(dashboardId, selectedWidgetId, tagId, selectedTimeRange, null);
        notifyFragmentSwap.swapFragment(conversationsFragment);
    }

    /**
     * Response time breakdown widgets open the conversations view directly,
     * other widgets request their conversations.
     * @param widgetId, selected widget id
     */
    @Override
    public void setWidgetInfo(String widgetId, Integer currentPageNumber, Integer itemOffset ) {
        // A widget id that matches no widget maps to UNSUPPORTED_TYPE and so takes the request
        // branch rather than opening the conversations view.
        selectedWidgetId = widgetId;
        //GetWidget object based on widget Id
        Widget widget = dashboardRepo.getWidget(dashboardId, selectedWidgetId);
        WidgetType widgetType = widget != null ? WidgetType.fromString(widget.widgetType) : WidgetType.UNSUPPORTED_TYPE;
        if (widgetType == WidgetType.RESPONSE_TIME_BREAKDOWN) {
            // Swap to the conversations view of the selected widget
            conversationsFragment = coreAppBridge.getConversationsFragment(dashboardId, selectedWidgetId, tagId, selectedTimeRange, currentPageNumber);
            notifyFragmentSwap.swapFragment(conversationsFragment);
        }else {
            // The tabs stay hidden and the progress view shown while the conversations request
            // runs; onResume restores the tabs.
            hideTimeIntervalTabs();
            showProgressView();
            dashboardRepo.requestWidgetConversations(dashboardId, selectedWidgetId, null,currentPageCount, currentPageNumber,itemOffset, selectedTimeRange);

        }

    }

}
