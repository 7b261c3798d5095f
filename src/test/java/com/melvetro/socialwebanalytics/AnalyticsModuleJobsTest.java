/*
 * Runs the analytics module end to end under Robolectric against StubServer. setUp nulls the
 * module's static singletons, points every server preference at the stub with a session token for
 * alex, and builds the component through DaggerWrapper. Each test then signs in with logIn and
 * drives one repo or screen. Replies arrive as Otto events on the main looper, so every wait goes
 * through await. await idles that looper until a condition holds or ten seconds pass, and small
 * subscriber classes record the events.
 */
package com.melvetro.socialwebanalytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule;
import com.melvetro.socialweb.mobile.common.LSWCommonInjectModule_ProvideBusFactory;
import com.melvetro.socialwebanalytics.activity.TimeZoneViewActivity;
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity;
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.melvetro.socialwebanalytics.agentState.request.RequestGetAgentState;
import com.melvetro.socialwebanalytics.datamodels.TimeZoneInfo;
import com.melvetro.socialwebanalytics.di.AnalyticsAppInjectModule;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.di.LibAppComponent;
import com.melvetro.socialwebanalytics.fragments.AgentPerformanceWidgetDetailFragment;
import com.melvetro.socialwebanalytics.fragments.DashboardListViewFragment;
import com.melvetro.socialwebanalytics.fragments.WidgetsListViewFragment;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.session.AnalyticsSessionManager;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.LiveDataDateRange;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import stubserver.StubServer;

/**
 * The analytics module's jobs as the app joins them (the component DaggerWrapper builds, the
 * analytics session, the repos and the screens), against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsModuleJobsTest {
    private StubServer server;
    private Context context;
    /**
     * Rebuilt in every setUp after the statics are cleared, so tests never share a session manager
     * or repos.
     */
    private LibAppComponent component;
    private Bus bus;

    @Before
    public void setUp() throws Exception {
        // The module and the common module keep their instances in static fields; each test starts
        // a fresh graph on its own application.
        for (String name : new String[] {"analyticsModuleRepoLoadManagerSingleton", "analyticsSessionManagerSingleton",
                "analyticsWorkqueueRepoSingleton", "dashboardRepoSingleton"}) {
            // clearStatic nulls the field by reflection, so a misspelled name throws
            // NoSuchFieldException and setUp fails.
            clearStatic(AnalyticsAppInjectModule.class, name);
        }
        // Cleared with the module's fields, so no bus left by an earlier test stays in the static
        // field.
        clearStatic(LSWCommonInjectModule.class, "busSingleton");
        server = new StubServer();
        // start returns the base URL that both server preferences below point at.
        String url = server.start();
        context = RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        AnalyticsSharedPreferenceManager.setServerUrlPref(context, url);
        AnalyticsSharedPreferenceManager.setAnalyticsServerUrlPref(context, url);
        // The common session token comes from the server's store for alex, and logIn later hands
        // it to loginAnalytics.
        AnalyticsSharedPreferenceManager.setAuthTokenPref(context, server.store().session("alex"));
        // As the app's sign-in leaves it for alex's analytics role: the default dashboard is his to view.
        AnalyticsSharedPreferenceManager.setCanViewDefaultDashboardPref(context, true);
        // Every test reaches the session manager and the repos through this component.
        component = DaggerWrapper.buildLibComponent(context);
        // The tests register their Otto subscribers on this bus to see the replies posted there.
        bus = LSWCommonInjectModule_ProvideBusFactory.provideBus(new LSWCommonInjectModule(context));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void analyticsSessionLogsInKeepsAliveAndResets() throws Exception {
        logIn();
        // logIn passed "101" as the user id, so the preference must hold it after sign-in.
        assertEquals("101", AnalyticsSharedPreferenceManager.getAnalyticsUserIdPref(context));

        Heartbeats heartbeats = new Heartbeats();
        bus.register(heartbeats);
        // The reply comes as an AnalyticsHearbeatResponse event, which Heartbeats keeps once the
        // looper delivers it.
        component.analyticsSessionManager().heartbeatAnalytics();
        await(() -> heartbeats.last != null);
        assertFalse(heartbeats.last.didRequestFail());

        component.analyticsSessionManager().resetSession();
        // After a reset the analytics token is empty again, the same state logIn waits to see
        // filled.
        assertEquals("", AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(context));
    }

    @Test
    public void dashboardListShowsTheDashboardsKeepsFavouritesAndOpensOne() throws Exception {
        logIn();
        // setup creates, starts and resumes a plain host activity for the fragment.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show(activity, new DashboardListViewFragment());
        ListView list = activity.findViewById(R.id.dashboardListView);
        // The server serves two dashboards, and the adapter holds them only once that reply has
        // been handled on the looper.
        await(() -> list.getAdapter().getCount() == 2);

        View row = list.getAdapter().getView(0, null, list);
        // The star on the first row favourites d-ops for user 101 only, and 102 still sees it
        // unfavourited.
        row.findViewById(R.id.favItemImageWrapper).performClick();
        assertTrue(component.dashboardRepo().isFavorited("101", "d-ops"));
        assertFalse(component.dashboardRepo().isFavorited("102", "d-ops"));

        // The row click starts WidgetViewActivity with the dashboard id in the "dashboardId"
        // extra. Robolectric records that intent rather than opening the screen.
        list.performItemClick(row, 0, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WidgetViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d-ops", opened.getStringExtra("dashboardId"));
    }

    @Test
    public void timeZonePickerSearchesAndStoresTheChoice() throws Exception {
        logIn();
        DashboardRepo repo = component.dashboardRepo();
        // The app data load brings the time zones, six on the server.
        component.analyticsModuleRepoLoadManager().requestLoadAppData();
        await(() -> repo.getTimeZones().size() == 6);

        Activity activity = Robolectric.buildActivity(TimeZoneViewActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.timeZoneListView);
        ((EditText) activity.findViewById(R.id.searchEditText)).setText("lon");
        assertEquals(1, list.getAdapter().getCount());

        // The click needs no row view. The activity stores the zone id as the user's time zone,
        // sets RESULT_OK and finishes.
        list.performItemClick(null, 0, 0);
        assertEquals("Europe/London", ((TimeZoneInfo) list.getAdapter().getItem(0)).id);
        assertEquals("Europe/London", AnalyticsSharedPreferenceManager.getUserTimeZonePref(context));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agentPerformanceDetailListsTheAgentsAndSortsByThePickedMetric() throws Exception {
        logIn();
        DashboardRepo repo = component.dashboardRepo();
        component.analyticsModuleRepoLoadManager().requestLoadAppData();
        // The widget must be in the repo before its data is asked for, so the test waits for the
        // app data first and then for the w-agents reply.
        await(() -> repo.getWidget("d-ops", "w-agents") != null);
        repo.requestWidgetData("d-ops", LiveDataDateRange.DEFAULT_TIME_RANGE_1_DAY);
        await(() -> repo.getAgentPerformanceResponseData("w-agents") != null);

        Bundle args = new Bundle();
        // The fragment reads its widget, dashboard, name and one-day range from these arguments,
        // under WidgetsListViewFragment's keys.
        args.putString(WidgetsListViewFragment.WIDGET_ID, "w-agents");
        args.putString(WidgetsListViewFragment.DASHBOARD_ID, "d-ops");
        args.putString(WidgetsListViewFragment.WIDGET_NAME, "Agent performance");
        args.putLong(WidgetsListViewFragment.WIDGET_TIME_RANGE, LiveDataDateRange.DEFAULT_TIME_RANGE_1_DAY.getTimeRange());
        args.putInt(WidgetsListViewFragment.WIDGET_TIME_INTERVAL, LiveDataDateRange.DEFAULT_TIME_RANGE_1_DAY.getTimeIntervalText());
        Fragment detail = new AgentPerformanceWidgetDetailFragment();
        detail.setArguments(args);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        show(activity, detail);

        ExpandableListAdapter agents = ((ExpandableListView) activity.findViewById(R.id.agents_list)).getExpandableListAdapter();
        int count = repo.getAgentPerformanceResponseData("w-agents").agents.size();
        // More than one agent is needed, or the ordering loop below would compare nothing.
        assertTrue(count > 1);
        assertEquals(count, agents.getGroupCount());
        Spinner picker = activity.findViewById(R.id.metric_picker);
        // Five metrics to choose from, with closed_all chosen when the screen opens.
        assertEquals(5, picker.getCount());
        assertEquals("closed_all", picker.getSelectedItem());

        picker.setSelection(0);
        // The spinner reports the new selection only when the main looper runs, so the test idles
        // it before reading the groups.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 1; i < count; i++) {
            // Each group's text must not sort after the next one's, ignoring case; with count
            // groups that is count - 1 comparisons.
            assertTrue(agents.getGroup(i - 1).toString().compareToIgnoreCase(agents.getGroup(i).toString()) <= 0);
        }
    }

    @Test
    public void agentStateBarShowsACustomStateAndHidesWhenAvailable() throws Exception {
        // This test signs nothing in: it reaches the repo through a RequestGetAgentState built on
        // the context.
        AgentStateRepo repo = new RequestGetAgentState(context, AgentStateRepo.AnalyticsAgentStateGetEvent.class).getAgentStateRepo();
        AgentStateEvents events = new AgentStateEvents();
        bus.register(events);
        // The bar is inflated with no parent, and updateAgentStatusBar shows or hides it directly.
        ConstraintLayout bar = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.agent_status_bar, null);

        repo.requestAgentStateList(AgentStateRepo.AnalyticsAgentStateListGetEvent.class);
        // Every request gets one reply event, so the running count shows how many have come back.
        // The list reply fills AgentStateRepo's static id of the available state.
        await(() -> events.count == 1);
        assertEquals("as-available", AgentStateRepo.availableAgentStateUUID);

        repo.requestSetAgentState("as-busy", AgentStateRepo.AnalyticsAgentStateSetEvent.class);
        await(() -> events.count == 2);
        repo.requestGetAgentState(AgentStateRepo.AnalyticsAgentStateGetEvent.class);
        await(() -> events.count == 3);
        // After as-busy is set and read back, a state other than available shows the bar with the
        // state's name.
        repo.updateAgentStatusBar(bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Busy", ((TextView) bar.findViewById(R.id.tvAgentStateBarLabel)).getText().toString());

        repo.requestSetAgentState(AgentStateRepo.availableAgentStateUUID, AgentStateRepo.AnalyticsAgentStateSetEvent.class);
        await(() -> events.count == 4);
        repo.requestGetAgentState(AgentStateRepo.AnalyticsAgentStateGetEvent.class);
        await(() -> events.count == 5);
        // Once the available state is set and read back, the bar is hidden with GONE, not
        // INVISIBLE.
        repo.updateAgentStatusBar(bar);
        assertEquals(View.GONE, bar.getVisibility());
    }

    private void logIn() throws Exception {
        AnalyticsSessionManager session = component.analyticsSessionManager();
        // loginAnalytics answers asynchronously, and the session counts as ready once the
        // analytics token preference is no longer empty.
        session.loginAnalytics("acme.example", AnalyticsSharedPreferenceManager.getAuthTokenPref(context), "acme", "101", "true");
        await(() -> !AnalyticsSharedPreferenceManager.getAnalyticsAuthTokenPref(context).isEmpty());
    }

    private static void show(AppCompatActivity activity, Fragment fragment) {
        // commitNow attaches the fragment to the activity's content view at once, so its views can
        // be looked up on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Runs the main looper until the condition holds; server replies arrive on it. */
    private static void await(Callable<Boolean> condition) throws Exception {
        // The condition is checked before any sleep, so one already true returns at once;
        // otherwise the assert fails the test once the ten-second limit passes.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The short sleep lets the server's thread answer before the looper runs whatever
            // reply was posted.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void clearStatic(Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        // The target is null because the field is static.
        field.set(null, null);
    }

    public static class Heartbeats {
        /**
         * The latest heartbeat reply, which stays null until one arrives.
         */
        AnalyticsSessionManager.AnalyticsHearbeatResponse last;

        @Subscribe
        public void heartbeat(AnalyticsSessionManager.AnalyticsHearbeatResponse response) {
            last = response;
        }
    }

    public static class AgentStateEvents {
        /**
         * List, set and get replies add to one total, and the agent state test waits on each step
         * by that total, from 1 to 5.
         */
        int count;

        @Subscribe
        public void list(AgentStateRepo.AnalyticsAgentStateListGetEvent event) {
            count++;
        }

        @Subscribe
        public void set(AgentStateRepo.AnalyticsAgentStateSetEvent event) {
            count++;
        }

        @Subscribe
        public void get(AgentStateRepo.AnalyticsAgentStateGetEvent event) {
            count++;
        }
    }
}
