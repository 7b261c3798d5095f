/*
 * Screen that lets the user pick a reach user and returns the choice to the activity that launched
 * it. onCreate injects the repo, wires the toolbar, the search box and the buttons, reads an
 * optional campaign id from the intent and only then builds the list. That is because
 * setupListView uses that id to choose between the campaign's users and all sorted users. A tapped
 * row, or the unassign row, finishes the activity with RESULT_OK and the chosen id.
 */
package com.melvetro.socialweb.reach;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.ReachUser;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import javax.inject.Inject;

import app.util.StringUtils2;

public class ReachUsersListActivity extends BaseInjectionActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private ReachUserAdapter reachUserAdapter;
    private EditText searchEditText;
    private ImageView searchClearView;
    private String selectedCampaignId;

    @Inject
    ScheduledPostsRepo repo;

    /**
     * The caller reads the result under the "selected_reach_user_id" key; RESULT_OK is set even
     * for the unassign case.
     */
    private void setResultAndFinish(String selectedReachUserId) {
        Intent intent = new Intent();
        intent.putExtra("selected_reach_user_id", selectedReachUserId);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The base activity requires these agent-state callbacks; this screen does nothing with them.
     */
    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent event) {

    }

    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent event) {

    }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent event) {

    }

    private void setupListView() {
        ListView listview = (ListView) findViewById(R.id.reachUser_list);
        // When a campaign id is present, only that campaign's users are listed. A null or empty id
        // lists all users from getSortedReachUsers.
        if (!StringUtils2.isNullOrEmpty(selectedCampaignId)) {
            reachUserAdapter = new ReachUserAdapter(getApplicationContext(), repo.getCampaignReachUsers(selectedCampaignId));
        } else {
            reachUserAdapter = new ReachUserAdapter(getApplicationContext(), repo.getSortedReachUsers());
        }
        listview.setAdapter(reachUserAdapter);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is looked up through the adapter, so the position maps into the filtered
                // list and returns the user actually shown at that row.
                ReachUser reachUser = ReachUsersListActivity.this.reachUserAdapter.getItem(position);
                ReachUsersListActivity.this.setResultAndFinish(reachUser.uuid);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.unassign_layout:
                // Unassigning sends back an empty id under the same result key.
                setResultAndFinish("");
                break;
            case R.id.searchButton:
                // Clearing the text fires onTextChanged, which resets the filter to the full list
                // and switches the icon back to search.
                this.searchEditText.getText().clear();
                break;
            default:
                break;
        }
    }

    private class ReachUserSearchTextWatcher implements TextWatcher {
        // ignore
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
            // Filtering runs on each keystroke. Filter.filter works in the background and
            // publishes later, so the icon below may change before the list does.
            reachUserAdapter.getFilter().filter(s);
            if (s == null || StringUtils2.isNullOrEmpty(s.toString())) {
                searchClearView.setImageResource(R.drawable.search_grey);
            } else {
                searchClearView.setImageResource(R.drawable.close_grey);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) getApplication()).appComponent.injectReachUsersListActivity(this);
        // Injection runs before super.onCreate, so repo and the members set through the base
        // injector are in place before the base class and setupListView use them.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reach_users_list_activity);

        mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        mToolbar.setTitleTextAppearance(getApplicationContext(), R.style.light_theme_title_text);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.assign_to_label));

        this.searchEditText = (EditText) findViewById(R.id.searchBar);
        this.searchEditText.addTextChangedListener(new ReachUserSearchTextWatcher());

        this.searchClearView = (ImageView) findViewById(R.id.searchButton);
        this.searchClearView.setOnClickListener(this);

        // Get the Intent that started this activity and extract the string
        Intent intent = getIntent();
        // Read before setupListView, which needs this value to pick the data source; it is null
        // when the launcher passes no campaign.
        selectedCampaignId = intent.getStringExtra("selected_campaign_id");

        findViewById(R.id.unassign_layout).setOnClickListener(this);

        setupListView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow acts like the system back button, which finishes without setting a
        // result.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
