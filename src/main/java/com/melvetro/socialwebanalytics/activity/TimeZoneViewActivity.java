/*
 * Shows a searchable list of time zones and saves the one the user taps as their time zone
 * preference. onCreate injects repo and the tracker, then builds the TimeZoneListAdapter from
 * repo.getTimeZones() and the saved preference. Typing in the search box lowercases the text and
 * passes it to the adapter's filter. A tap logs a "selected timezone" analytics event, stores the
 * zone's id in shared preferences, marks the row selected and closes the screen with RESULT_OK, so
 * the caller knows a change was made.
 */
package com.melvetro.socialwebanalytics.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.melvetro.socialwebanalytics.R;
import com.melvetro.socialwebanalytics.adapters.TimeZoneListAdapter;
import com.melvetro.socialwebanalytics.datamodels.TimeZoneInfo;
import com.melvetro.socialwebanalytics.di.DaggerWrapper;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEvent;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventData;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventDataType;
import com.melvetro.socialwebanalytics.pendo.AnalyticsEventsTracker;
import com.melvetro.socialwebanalytics.repo.DashboardRepo;
import com.melvetro.socialwebanalytics.utils.AnalyticsSharedPreferenceManager;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

public class TimeZoneViewActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @Inject
    protected DashboardRepo repo;
    @SuppressWarnings("WeakerAccess")
    @Inject
    AnalyticsEventsTracker analyticsEventsTracker;

    private ListView timeZoneListView;
    private EditText searchEditText;
    private TimeZoneListAdapter timeZoneListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come before anything reads repo, which is first used further down to
        // load the time zones.
        DaggerWrapper.getComponent().inject(this);

        // Set window flags
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the window paint the system bar backgrounds. The flag exists only from Lollipop
            // onward, hence the version check.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        // Open layout
        setContentView(R.layout.activity_listview_time_zone);

        // Create toolbar
        Toolbar toolbar = findViewById(R.id.analytics_toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, in which case the title and up-arrow setup is
        // skipped.
        if (actionBar != null) {
            actionBar.setTitle(R.string.time_zone_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.icon_arrow_left);
        }

        // Setup ListView from layout
        timeZoneListView = findViewById(R.id.timeZoneListView);

        // Create Adapter and Data
        timeZoneListAdapter = new TimeZoneListAdapter(this, repo.getTimeZones(),
                AnalyticsSharedPreferenceManager.getUserTimeZonePref(this));

        // Set ListView data
        timeZoneListView.setAdapter(timeZoneListAdapter);
        timeZoneListView.setOnItemClickListener(this);

        // EditText setup
        searchEditText = findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only afterTextChanged does work, and it runs on every change. Clearing the box
            // passes an empty string to the filter.
            @Override
            public void afterTextChanged(Editable s) {
                //Convert the string to lowercase for easy comparison
                String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                timeZoneListAdapter.filter(text);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object is read through the AdapterView, so it matches what the adapter currently
        // reports at that position.
        TimeZoneInfo timeZoneInfo = (TimeZoneInfo) parent.getItemAtPosition(position);

        HashMap<String, AnalyticsEventData> eventDataMap = new HashMap<>();
        // The analytics event records the display name, while the preference below stores the id.
        eventDataMap.put("timezone", new AnalyticsEventData(AnalyticsEventDataType.TEXT, timeZoneInfo.name));
        analyticsEventsTracker.trackEvent(new AnalyticsEvent("selected timezone", eventDataMap));

        // Set the new time zone to the Shared Preferences, use the ID of the time zone info
        AnalyticsSharedPreferenceManager.setUserTimeZonePref(this, timeZoneInfo.id);

        // Set the Selected position in the Adapter
        timeZoneListAdapter.setSelectedIndex(position);

        // Set result to tell the calling activity a change has been made
        setResult(Activity.RESULT_OK);
        // setResult is called before finish so that RESULT_OK is delivered with the closing
        // activity.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle Home press
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes without setting a result, so the caller receives RESULT_CANCELED.
                // Control still falls through to super, whose return value is passed back.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
