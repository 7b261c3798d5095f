/*
 * Shows one agent-performance widget as an expandable list of agents, a spinner for choosing the
 * sort metric, a total for that metric, and the widget's date range and interval. onAttach injects
 * the repo, Picasso and bus. onCreateView reads the widget identifiers and time arguments and
 * finds the views. onViewCreated then runs setupWidgetData, which loads the widget config and
 * response data and sets viewState, and either shows a message or builds the UI. Each spinner
 * selection re-sorts data.agents, rebuilds the header and child lists that feed the adapter, and
 * recomputes the total.
 */
package com.melvetro.socialwebanalytics.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.adapters.AgentPerformanceExpandableListAdapter;
import com.melvetro.socialwebanalytics.adapters.AgentPerformanceMetricPickerAdapter;
import com.melvetro.socialwebanalytics.datamodels.AgentMetricsConfig;
import com.melvetro.socialwebanalytics.datamodels.AgentPerformanceResponseData;
import com.melvetro.socialwebanalytics.datamodels.Agents;
import com.melvetro.socialwebanalytics.datamodels.CustomData;
import com.melvetro.socialwebanalytics.datamodels.Widget;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentPerformanceDataSorter;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentPerformanceMetric;
import com.melvetro.socialwebanalytics.utils.AgentPerformanceUtils.AgentSelectedMetricValueUtil;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import com.melvetro.socialwebanalytics.utils.DateTimeRangeUtil;
import com.squareup.otto.Bus;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class AgentPerformanceWidgetDetailFragment extends Fragment {
    private ExpandableListView listview;
    private AgentPerformanceExpandableListAdapter agentsListAdapter;
    /**
     * Agent names in the current order of data.agents, used as group headers.
     */
    private List<String> listDataHeader;
    /**
     * Maps each agent name to its metric values, in detailsMetricList order. Because the key is
     * the name, two agents with the same name share one entry, and the later agent's values
     * replace the earlier ones.
     */
    private HashMap<String, List<String>> listDataChild;
    private Spinner metricPicker;
    private View errorMessageLayout;
    private int timeIntervalTextId;
    private Long timeRange;
    private String widgetId;
    private String widgetName;
    private String dashboardId;
    private boolean hideAgentInfo;

    /**
     * Spinner entries: the NAME field plus each supported metric, in the order the widget config
     * lists them.
     */
    private List<String> includedFields;
    /**
     * Metrics shown as child rows: the supported metrics from the config, without NAME.
     */
    private List<String> detailsMetricList;
    /**
     * Metric currently sorted on. It starts from the config's defaultSort and is replaced by each
     * spinner selection.
     */
    private String sortByProperty;

    private Widget widget;
    private AgentPerformanceResponseData data;

    private TextView dateTimeText;
    private TextView timeIntervalText;
    private TextView totalMetricValueTextView;

    @Inject protected DashboardRepo dashboardRepo;
    @Inject Picasso picasso;
    @Inject Bus bus;

    /**
     * Starts as NO_DATA. setupWidgetData overwrites it before onViewCreated reads it.
     */
    private VIEW_STATE viewState = VIEW_STATE.NO_DATA;

    private enum VIEW_STATE {
        ERROR_LOADING_DATA,
        NO_DATA,
        DISPLAY_WIDGET
    }

    public AgentPerformanceWidgetDetailFragment() {}

    /**
     * Empties the existing list objects in place. prepareListData then assigns new instances to
     * both fields, so the adapter sees the new lists only through setNewItems.
     */
    private void clearData() {
        listDataHeader.clear();
        listDataChild.clear();
    }

    private void displayErrorView(String errorMessage) {
        errorMessageLayout.setVisibility(View.VISIBLE);
        ((TextView) errorMessageLayout.findViewById(R.id.errorMessageTextView)).setText(errorMessage);
    }

    /**
     * Rebuilds the header and child lists from data.agents. With agents [A, B] and
     * detailsMetricList [m1, m2], the result is headers [A, B] and children {A: [A's m1, A's m2],
     * B: [B's m1, B's m2]}. A null data leaves both lists empty. Formatting a value needs
     * getActivity(), so this runs only while the fragment is attached.
     */
    private void prepareListData(AgentPerformanceResponseData data) {
        listDataHeader = new ArrayList<>();
        listDataChild = new HashMap<>();

        if(data == null){
            return;
        }

        for (Agents agent : CollectionHelperUtil.nullSafe(data.agents)) {
            listDataHeader.add(agent.name);
        }

        for (int l = 0; l < CollectionHelperUtil.nullSafe(data.agents).size(); l++) {
            Agents agent = data.agents.get(l);
            List<String> detailList = new ArrayList<>();
            for (String metric : CollectionHelperUtil.nullSafe(detailsMetricList)) {
                String metricVal = AgentSelectedMetricValueUtil.getSelectedMetricValue(getActivity().getBaseContext(), agent, metric);
                detailList.add(metricVal);
            }
            // Relies on listDataHeader having been filled in the same index order by the loop
            // above.
            listDataChild.put(listDataHeader.get(l), detailList);
        }
    }

    /**
     * Loads the widget and its data from the repo and decides viewState. The config checks come
     * first, so a missing config gives ERROR_LOADING_DATA even when there is also no data.
     * DISPLAY_WIDGET is set only when the config is complete and at least one agent exists.
     */
    private void setupWidgetData(){
        widget = dashboardRepo.getWidget(dashboardId,widgetId);
        data = dashboardRepo.getAgentPerformanceResponseData(widgetId);
        includedFields = new ArrayList<>();
        detailsMetricList = new ArrayList<>();

        if(widget == null || widget.customData == null || widget.customData.agentMetricsConfig == null ||
                widget.customData.agentMetricsConfig.includedFields == null || widget.customData.agentMetricsConfig.defaultSort == null){
            viewState = VIEW_STATE.ERROR_LOADING_DATA;
            return;
        }

        if(data == null || CollectionHelperUtil.nullSafe(data.agents).isEmpty()){
            viewState = VIEW_STATE.NO_DATA;
            return;
        }

        // With config fields [NAME, X, Y], where X is supported and Y is not, includedFields
        // becomes [NAME, X] and detailsMetricList becomes [X]. NAME can be picked in the spinner
        // but never becomes a child row.
        for (String fieldName : widget.customData.agentMetricsConfig.includedFields) {
            //always add agent name
            if (fieldName.equals(AgentPerformanceMetric.NAME.getName())) {
                includedFields.add(fieldName);
            }
            else {
                if (AgentPerformanceMetric.isMetricSupported(fieldName)) {
                    detailsMetricList.add(fieldName);
                    includedFields.add(fieldName);
                }
            }
        }

        sortByProperty = widget.customData.agentMetricsConfig.defaultSort;
        viewState = VIEW_STATE.DISPLAY_WIDGET;
    }

    /**
     * Runs only in DISPLAY_WIDGET state, so data is non-null and has agents. The spinner is filled
     * and preselected before the listener is attached. The list is first built in the order
     * data.agents already has, and re-sorting happens in the listener.
     */
    private void setupWidgetUI() {
        ArrayAdapter<String> spinnerArrayAdapter = new AgentPerformanceMetricPickerAdapter(getActivity(), includedFields);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.agent_performance_metric_textview_layout);
        metricPicker.setAdapter(spinnerArrayAdapter);
        //set default selection
        metricPicker.setSelection(spinnerArrayAdapter.getPosition(sortByProperty));

        //create data for adapter
        prepareListData(data);

        // The period text is the start-date string immediately followed by the end-date string,
        // both derived from the same timeRange argument.
        dateTimeText.setText(DateTimeRangeUtil.getStartDateForDateTimeView(timeRange) +
                DateTimeRangeUtil.getEndDateForDateTimeView(timeRange));

        String WIDGET_TIME_INTERVAL_TEXT = DateTimeRangeUtil.getTimeIntervalText(timeIntervalTextId, getActivity());
        timeIntervalText.setText(WIDGET_TIME_INTERVAL_TEXT.toLowerCase());

        // The adapter receives the data.agents list as it is now, plus the header and child lists.
        // Later sorts hand it only new header and child lists and the new sort property.
        agentsListAdapter = new AgentPerformanceExpandableListAdapter(getActivity(), data.agents, listDataHeader, listDataChild,
                detailsMetricList, sortByProperty, hideAgentInfo, picasso);
        listview.setAdapter(agentsListAdapter);

        updateTotalView(data);

        metricPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner item's text is the metric name, so it can be passed straight to the
                // sorter and the total calculation.
                sortByProperty = adapterView.getItemAtPosition(position).toString();
                sortAgentsList(data);
                updateTotalView(data);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Hides the message view, so a layout that showed a message does not also cover the list.
        errorMessageLayout.setVisibility(View.GONE);
    }

    /**
     * The order of steps matters. Sorting data.agents comes first, because prepareListData reads
     * the new order. The adapter then gets the sort property before the new lists, and
     * notifyDataSetChanged redraws with both.
     */
    private void sortAgentsList(AgentPerformanceResponseData data) {
        data.agents = AgentPerformanceDataSorter.sortByProperty(data.agents, sortByProperty);
        clearData();
        prepareListData(data);
        agentsListAdapter.updateSortByProperty(sortByProperty);
        agentsListAdapter.setNewItems(listDataHeader, listDataChild);
        agentsListAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the total for the currently selected metric, computed across every agent in data. It is
     * called after each sort so the total follows the spinner.
     */
    private void updateTotalView(AgentPerformanceResponseData data) {
        totalMetricValueTextView.setText(AgentSelectedMetricValueUtil.getSelectedMetricValueTotal(getActivity().getBaseContext(), data, sortByProperty));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Injection happens on attach, so dashboardRepo, picasso and bus are set before
        // onViewCreated and onResume use them.
        DaggerWrapper.getComponent().inject(this);
        // Lets onCreateOptionsMenu run; it removes every menu item while this fragment is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_listview_agents, container, false);
        listview = (ExpandableListView) rootView.findViewById(R.id.agents_list);
        metricPicker = (Spinner) rootView.findViewById(R.id.metric_picker);

        // The arguments bundle must be present. A missing time range or interval key reads as 0,
        // and hide_agent_name defaults to false.
        widgetId = getArguments().getString("widgetId");
        dashboardId = getArguments().getString("dashboardId");
        widgetName = getArguments().getString("widgetName");
        timeRange = getArguments().getLong("widget_time_range");
        timeIntervalTextId = getArguments().getInt("widget_time_interval");
        dateTimeText = (TextView) rootView.findViewById(R.id.date_time_period);
        timeIntervalText = (TextView) rootView.findViewById(R.id.time_interval);

        totalMetricValueTextView = (TextView) rootView.findViewById(R.id.total_handle_times);
        errorMessageLayout = rootView.findViewById(R.id.errorMessageLayout);

        hideAgentInfo = getArguments().getBoolean("hide_agent_name", false);

        // Assumes the host is an AppCompatActivity. The title is the widget name, and any subtitle
        // left by an earlier screen is cleared.
        ActionBar actionBar = ((((AppCompatActivity) getActivity())).getSupportActionBar());

        if (actionBar != null) {
            actionBar.setTitle(widgetName);
            actionBar.setSubtitle(null);
        }


        return  rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregisters in onPause to match the register call in onResume, so the bus holds this
        // fragment only while it is resumed.
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before the switch, because it sets viewState and fills the fields that
        // setupWidgetUI reads.
        setupWidgetData();

        switch (viewState){
            case ERROR_LOADING_DATA:
                displayErrorView(getString(R.string.agent_performance_error_message));
                break;
            case NO_DATA:
                displayErrorView(getString(R.string.no_data_text));
                break;
            case DISPLAY_WIDGET:
                setupWidgetUI();
                break;
            default:
                break;
        }

    }

}
