/*
 * Hosts a dashboard's widget list together with an agent state bar. onCreate injects the Otto bus
 * and AgentStateRepo, passes the dashboardId extra into a WidgetsListViewFragment, and adds that
 * fragment on first launch. swapFragment, from NotifyFragmentSwap, shows another fragment in its
 * place; back or the up arrow restore the list before closing. While resumed, the activity is
 * registered on the bus and asks the repo for the agent state. Replies and updates refresh the bar
 * and, when the agent is unavailable, cover the whole view with an overlay; tapping the bar opens
 * the agent state dialog.
 */
package com.melvetro.socialwebanalytics.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.agentState.AgentStateFragment;
import com.melvetro.socialwebanalytics.agentState.AgentStateOverlayFragment;
import com.melvetro.socialwebanalytics.agentState.AgentStateRepo;
import com.melvetro.socialwebanalytics.agentState.AgentStateType;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.fragments.WidgetsListViewFragment;
import com.melvetro.socialwebanalytics.utils.NotifyFragmentSwap;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class WidgetViewActivity extends AppCompatActivity implements NotifyFragmentSwap {


    // ------------------------------------------------------------------------------------------
    //
    // Class members
    //
    // ------------------------------------------------------------------------------------------
    @Inject
    Bus bus;
    @Inject
    AgentStateRepo agentStateRepo;

    /**
     * Kept as a field so that onBackPressed can put this same list fragment back after a swap.
     */
    private WidgetsListViewFragment widgetsListViewFragment;
    /**
     * True while the widget list is showing; swapFragment clears it and onBackPressed sets it
     * again. A re-created activity starts at true, so back then finishes even if a swapped
     * fragment was restored.
     */
    private boolean userAtRootLevel = true;

    private ConstraintLayout agentStatusBar;

    // ------------------------------------------------------------------------------------------
    //
    // UI thread methods
    //
    // ------------------------------------------------------------------------------------------
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so that bus and agentStateRepo are set before the superclass
        // re-creates any saved fragments.
        DaggerWrapper.getComponent().inject(this);

        super.onCreate(savedInstanceState);
        // Set window flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.app_bg));
        }


        // Open layout
        setContentView(R.layout.activity_widget_view);

        // Create toolbar
        Toolbar toolbar = findViewById(R.id.analytics_toolbar);
        setSupportActionBar(toolbar);

        //Add agent state bar functionality
        agentStatusBar = findViewById(R.id.clAgentStateBar);
        agentStatusBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAgentStateFragment();
            }
        });


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(null);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_arrow_left);
        }

        // Create new fragment
        widgetsListViewFragment = new WidgetsListViewFragment();
        // Put Dashboard ID string
        Bundle bundle = new Bundle();
        // getExtras() must not be null; an intent started without extras throws
        // NullPointerException here. A missing dashboardId key just passes null on.
        bundle.putString("dashboardId", getIntent().getExtras().getString("dashboardId"));
        widgetsListViewFragment.setArguments(bundle);
        // Add fragment to Activity, unless restored fragments are already in place
        if (savedInstanceState != null) {
            // After a configuration change the restored fragment is kept. The new instance built
            // above is then only attached if back is pressed after a swap.
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.widgetListViewFragment, widgetsListViewFragment);
        // An entry is pushed, but onBackPressed never calls super, so the back key does not pop
        // it; navigation runs through userAtRootLevel instead.
        fragmentTransaction.addToBackStack(widgetsListViewFragment.getTag());
        fragmentTransaction.commit();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_widget_activity, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle Home press
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up behaves exactly like back: from a swapped fragment it returns to the list,
                // and at the list it finishes.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (userAtRootLevel) {
            finish();
        } else {
            // replaceFragment adds no back stack entry, so this flag is the only record of which
            // screen is shown.
            replaceFragment(widgetsListViewFragment);
            userAtRootLevel = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with registering in onResume, so no subscriber method runs
        // while the activity is paused.
        bus.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bus.register(this);
        // Registration comes first so that the reply, posted as AnalyticsAgentStateGetEvent,
        // reaches agentStateGetEventResponse. The state is fetched again on every resume.
        agentStateRepo.requestGetAgentState(AgentStateRepo.AnalyticsAgentStateGetEvent.class);
    }


    // ------------------------------------------------------------------------------------------
    //
    // Interface action methods
    //
    // ------------------------------------------------------------------------------------------
    @SuppressWarnings("UnusedParameters")
    @Subscribe
    public void agentStateDurationUpdateEventResponse(AgentStateRepo.AnalyticsAgentStateDurationUpdateEvent event) {
        // Otto picks this method by its parameter type; the event's contents are not used. The
        // duration text is read fresh from the repo.
        TextView tvAgentStateBarDuration = agentStatusBar.findViewById(R.id.tvAgentStateBarDuration);
        tvAgentStateBarDuration.setText(agentStateRepo.getAgentStateDuration());
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe
    public void agentStateGetEventResponse(AgentStateRepo.AnalyticsAgentStateGetEvent event) {
        agentStateRepo.updateAgentStatusBar(agentStatusBar);
        // An unavailable agent gets the overlay in fullWidgetViewContainer, replacing whatever
        // fragment is there. This method never removes an overlay already shown.
        if (agentStateRepo.currentAgentState.getType() == AgentStateType.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullWidgetViewContainer);
        }
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe
    public void agentStateUpdateEventResponse(AgentStateRepo.AnalyticsAgentStateUpdateEvent event) {
        // Same handling as the get reply, so pushed state changes and the initial fetch update the
        // bar identically.
        agentStateRepo.updateAgentStatusBar(agentStatusBar);
        if (agentStateRepo.currentAgentState.getType() == AgentStateType.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullWidgetViewContainer);
        }
    }


    // ------------------------------------------------------------------------------------------
    //
    // Business logic methods
    //
    // ------------------------------------------------------------------------------------------
    private void replaceFragment(Fragment fragmentToSwap) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Commits at once with a fade and no back stack entry, so the swap cannot be undone by
        // popping the stack.
        transaction.replace(R.id.widgetListViewFragment, fragmentToSwap);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.commit();
    }

    // ------------------------------------------------------------------------------------------
    //
    // Implements interface NotifyFragmentSwap
    //
    // ------------------------------------------------------------------------------------------
    @Override
    public void swapFragment(Fragment fragment) {
        // The flag is cleared here, so the next back press returns to the list.
        userAtRootLevel = false;
        replaceFragment(fragment);
    }
     protected void openAgentStateFragment() {
         // Reuse an existing agent state dialog if one is already attached
         DialogFragment newFragment;
         // Looks the dialog up by its tag, so a dialog that is still attached is shown again
         // rather than a second one being created.
         if(getSupportFragmentManager().findFragmentByTag("AgentStateFragment") != null) {
             newFragment = (AgentStateFragment)getSupportFragmentManager().findFragmentByTag("AgentStateFragment");
         } else {
             newFragment = AgentStateFragment.newInstance();
         }

         if (newFragment != null) {
             newFragment.show(getSupportFragmentManager(), "AgentStateFragment");
         }
     }

    protected void openAgentStateOverlayFragment(@IdRes int containerId) {
        // A new overlay is built on each call with the state as it is now, and replace discards
        // any overlay already in the container.
        Fragment fragment = AgentStateOverlayFragment.newInstance(agentStateRepo.currentAgentState);
        getSupportFragmentManager().beginTransaction().replace(containerId,fragment).commit();
    }
}
