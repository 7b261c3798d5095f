/*
 * Lists the dashboards held in DashboardRepo, with a favorite star on each row, swipe-to-refresh,
 * and tapping a row to open WidgetViewActivity for that dashboard. Loading is tracked by
 * requestInFlight. onAttach sets it, onViewCreated shows the progress bar, and onResume registers
 * on the bus and asks for a load. onDashboardResponse clears the flag and refills the adapter from
 * the repo. The adapter calls toggle to favorite or unfavorite a dashboard, and a bus event then
 * makes this list redraw.
 */
package com.melvetro.socialwebanalytics.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvetro.socialweb.mobile.common.IInteractionHandler;
import com.melvetro.socialweb.mobile.common.NotifyDashboardFavoriteListChange;
import com.melvetro.socialweb.mobile.common.RefreshHomeScreenEvent;
import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity;
import com.melvetro.socialwebanalytics.adapters.DashboardListAdapter;
import com.melvetro.socialwebanalytics.datamodels.Dashboard;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEvent;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventData;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventDataType;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker;
import com.melvetro.socialwebanalytics.repo.AnalyticsModuleRepoLoadManager;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.HashMap;

import javax.inject.Inject;

public class DashboardListViewFragment extends Fragment implements IInteractionHandler {
    private ListView listview;
    private View emptyListView;
    private DashboardListAdapter dashboardListAdapter;
    private View progressBarView;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * True from onAttach until a DashboardListResponseEvent arrives. It decides whether the
     * progress bar shows and whether onResume issues the load request.
     */
    private boolean requestInFlight = false;

    @Inject protected AnalyticsModuleRepoLoadManager analyticsModuleRepoLoadManager;
    @Inject protected DashboardRepo dashboardRepo;
    @Inject Bus bus;

    public DashboardListViewFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DaggerWrapper.getComponent().inject(this);
        setHasOptionsMenu(true);

        // The flag is set here so onViewCreated shows the progress bar. The bus is registered
        // only between onResume and onPause, so the request is issued from onResume, and again on
        // each resume until a response has been received.
        requestInFlight = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_listview_dashboard, container, false);
        listview = (ListView) rootView.findViewById(R.id.dashboardListView);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.activity_main_swipe_refresh_layout);

        // The empty view appears when the adapter has no dashboards; the chart icon is placed
        // above its text.
        emptyListView  = rootView.findViewById(R.id.empty_list_item);
        ((TextView)emptyListView.findViewById(R.id.empty_view_text)).setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(R.drawable.icon_chart),null,null);
        progressBarView = rootView.findViewById(R.id.progressBarView);
        // All four refresh-indicator colors are the same resource, so the spinner stays one color.
        swipeRefreshLayout.setColorSchemeResources(R.color.khorosBlue, R.color.khorosBlue,R.color.khorosBlue, R.color.khorosBlue);
        return  rootView;
    }

    @Subscribe
    public void onDashboardResponse(DashboardRepo.DashboardListResponseEvent event) {
        requestInFlight = false;
        if(!event.didRequestFail()) {
            dashboardListAdapter.clear();
            dashboardListAdapter.addAll(dashboardRepo.getDashboards());
            dashboardListAdapter.updateDashboardLevelAlerts(dashboardRepo.getDashboardLevelAlerts());
            dashboardListAdapter.notifyDataSetChanged();
        }
        progressBarView.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers before requesting, so a response posted during this resume can reach
        // onDashboardResponse.
        bus.register(this);
        if(requestInFlight){
            analyticsModuleRepoLoadManager.requestLoadAppData();
        }
        // Hides the progress bar once no request is pending, or once the adapter already has rows
        // to show. For example, resuming after a response has arrived leaves requestInFlight
        // false, so the bar is hidden.
        if((progressBarView != null && !requestInFlight) ||
                (dashboardListAdapter != null && !dashboardListAdapter.isEmpty())){
            progressBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts from whatever the repo holds now, so cached dashboards show at once, before the
        // requested load answers.
        dashboardListAdapter = new DashboardListAdapter(getActivity(), dashboardRepo.getDashboards(),dashboardRepo.getDashboardLevelAlerts(), this);

        listview.setAdapter(dashboardListAdapter);
        listview.setEmptyView(emptyListView);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapter, View v, int position, long id) {
                // Records a tapped dashboard event carrying the dashboard's name, then opens the
                // widgets screen with the dashboard id and from_dashboard set to true.
                final Dashboard dashboard = (Dashboard) adapter.getItemAtPosition(position);
                HashMap<String, AnalyticsEventData> map = new HashMap<>();
                map.put("name", new AnalyticsEventData(AnalyticsEventDataType.TEXT, dashboard.name));
                new AnalyticsEventsTracker(getActivity()).trackEvent(new AnalyticsEvent("tapped dashboard", map));
                Intent intent = new Intent(getActivity(), WidgetViewActivity.class)
                        .putExtra("dashboardId", dashboard.id)
                        .putExtra("from_dashboard", true);
                getActivity().startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing does not set requestInFlight. The refresh indicator is stopped when
                // the next DashboardListResponseEvent arrives.
                analyticsModuleRepoLoadManager.requestLoadAppData();
            }
        });

        // requestInFlight is still true here from onAttach unless a response has already arrived,
        // in which case the bar stays hidden.
        if(requestInFlight){
            progressBarView.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void refreshList(NotifyDashboardFavoriteListChange requestParameters){
        dashboardListAdapter.notifyDataSetChanged();
    }

    @Override
    public void toggle(View view , int position) {
        Dashboard dashboard = (Dashboard) listview.getItemAtPosition(position);

        if(dashboardRepo.isFavorited(AnalyticsSharedPreferenceManager.getAnalyticsUserIdPref(getActivity()), dashboard.id)) {
            dashboardRepo.unfavoriteDashboard(AnalyticsSharedPreferenceManager.getAnalyticsUserIdPref(getActivity()), dashboard.id);
            ((ImageView)view.findViewById(R.id.fav_dashboard)).setImageResource(R.drawable.icon_star);
        } else {
            dashboardRepo.favoriteDashboard(AnalyticsSharedPreferenceManager.getAnalyticsUserIdPref(getActivity()), dashboard.id);
            ((ImageView)view.findViewById(R.id.fav_dashboard)).setImageResource(R.drawable.icon_star_selected);
        }

        bus.post(new RefreshHomeScreenEvent());
    }

    @Override
    public void click(View view , int position) {

    }
}
