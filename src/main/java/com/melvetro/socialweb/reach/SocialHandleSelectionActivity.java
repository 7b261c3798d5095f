/*
 * Shows a searchable list of social channels and lets the user tick them, keeping each choice as
 * the channel's uniqueKey in a set shared with the adapter. onCreate reads the intent extras first
 * and then calls setupListView, because the list contents and the first selection both depend on
 * those extras. Saving either stores the picks as default picks in shared preferences
 * (content-creation mode) or returns the keys to the caller under "socialChannelList". The toolbar
 * clear option empties the set, and the search icon clears the search text.
 */
package com.melvetro.socialweb.reach;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;
import app.util.StringUtils2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SocialHandleSelectionActivity extends BaseInjectionActivity implements View.OnClickListener {

    private SocialHandleSelectionAdapter socialHandleAdapter;

    private Toolbar mToolbar;
    private ActionBar actionBar;
    private EditText searchEditText;
    private ImageView searchClearView;
    private ListView socialHandleListView;
    private Button saveButton;

    private boolean fromContentCreation = false;
    private String campaignId;

    @Inject
    ScheduledPostsRepo repo;

    /**
     * The adapter is given this same set object and draws ticks from it. The set may only be
     * replaced before setupListView runs; a later replacement would leave the adapter reading the
     * old set.
     */
    private Set<String> selectedSocialHandles = new HashSet<>();

    private class SearchBarTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Filters on every keystroke. A non-empty query turns the icon into a close icon, and
            // tapping it clears the text, which runs the filter again with an empty query.
            socialHandleAdapter.getFilter().filter(s);
            if (s != null && !StringUtils2.isEmpty(s.toString()))
                searchClearView.setImageResource(R.drawable.close_grey);
            else
                searchClearView.setImageResource(R.drawable.search_grey);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    private void setupListView(){

        // Saved default picks are loaded only in content-creation mode and only when the intent
        // brought no selection of its own.
        if(fromContentCreation && selectedSocialHandles.size()==0) {
            selectedSocialHandles.addAll(SharedPreferenceManager.getSocialHandleDefaultPicks(getApplicationContext()));
        }
        List<SocialChannel> allSocialChannels;
        // With a campaign, only that campaign's channels are listed, in campaign order. LIA and
        // YOUTUBE types are skipped, and each channel is looked up again by uniqueKey so the
        // stored channel is shown. A key the repo no longer has is dropped from the list.
        if (campaignId!= null && !campaignId.isEmpty()) {
            List<SocialChannel> campaignSocialChannels = repo.getCampaign(campaignId).campaignDetails.socialChannels;

            allSocialChannels = new ArrayList<>();
            for (SocialChannel socialChannel: CollectionHelperUtil.nullSafe(campaignSocialChannels)) {
                if (socialChannel.socialChannelHandle.getNetwork().getType().equalsIgnoreCase("LIA")
                        || socialChannel.socialChannelHandle.getNetwork().getType().equalsIgnoreCase("YOUTUBE")) {
                    continue;
                }
                SocialChannel channel = repo.getSocialChannelByKey(socialChannel.uniqueKey);
                if (channel != null) {
                    allSocialChannels.add(channel);
                }
            }
        } else {
            // Without a campaign, every channel is listed in the order the repo sorts them.
            allSocialChannels = repo.getSortedSocialChannels();
        }

        socialHandleAdapter
                = new SocialHandleSelectionAdapter(getApplicationContext(), allSocialChannels, selectedSocialHandles);
        socialHandleListView.setAdapter(socialHandleAdapter);

        socialHandleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the adapter's filtered list, so while a search is active it
                // still matches the row that was tapped.
                SocialChannel selectedSocialHandle = socialHandleAdapter.getItem(position);

                View checkbox = view.findViewById(R.id.socialHandleCheckbox);

                // Toggles membership by uniqueKey and repaints only the tapped row. It uses the
                // same colour and drawables as the adapter's getView, so recycled rows stay
                // consistent.
                if(selectedSocialHandles.contains(selectedSocialHandle.uniqueKey)) {
                    selectedSocialHandles.remove(selectedSocialHandle.uniqueKey);
                    view.setBackgroundColor(getResources().getColor(android.R.color.white));
                    checkbox.setBackgroundResource(R.drawable.empty_checkbox);
                } else {
                    selectedSocialHandles.add(selectedSocialHandle.uniqueKey);
                    view.setBackgroundColor(getResources().getColor(R.color.campaign_filter_item_selected));
                    checkbox.setBackgroundResource(R.drawable.check);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.save:
                // In content-creation mode the picks become the new defaults and the result intent
                // carries no data.
                if (fromContentCreation) {
                    SharedPreferenceManager.setSocialHandleDefaultPicks(getApplicationContext(),
                            selectedSocialHandles);
                    setResult(RESULT_OK, new Intent());
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    ArrayList<String> dataList = new ArrayList<>();
                    // The bundle needs an ArrayList, so the set is copied. The order follows
                    // HashSet iteration and is not stable.
                    for(String socialChannelKey: selectedSocialHandles) {
                        dataList.add(socialChannelKey);
                    }
                    bundle.putStringArrayList("socialChannelList", dataList);

                    intent.putExtra("bundle", bundle);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.clearAllOption:
                // Because the adapter holds this same set, redrawing after the clear shows every
                // row unticked.
                selectedSocialHandles.clear();
                socialHandleAdapter.notifyDataSetChanged();
                break;
            case R.id.searchButton:
                searchEditText.getText().clear();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) getApplication()).appComponent.injectSocialHandleSelectionActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_filter_list_layout);

        mToolbar = findViewById(R.id.toolbarLayout);
        mToolbar.findViewById(R.id.clearAllOption).setOnClickListener(this);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.social_handle_filter_label));

        // Without the extra, the flag stays false.
        if(getIntent().hasExtra("fromContentCreation"))
            fromContentCreation = getIntent().getBooleanExtra("fromContentCreation", false);

        if (getIntent().hasExtra("campaignId")) {
            campaignId = getIntent().getStringExtra("campaignId");
        }

        if(getIntent().hasExtra("bundle")) {
            Bundle extras = getIntent().getBundleExtra("bundle");
            // The incoming selection is read from "dataList" inside the "bundle" extra. The set is
            // replaced here, before setupListView hands it to the adapter.
            ArrayList<String> socialHandles = extras.getStringArrayList("dataList");
            selectedSocialHandles = new HashSet<>(socialHandles);
        }

        searchEditText = findViewById(R.id.searchBar);
        searchEditText.setHint(R.string.search_social_handle_hint);
        searchEditText.addTextChangedListener(new SocialHandleSelectionActivity.SearchBarTextWatcher());

        socialHandleListView = findViewById(R.id.campaign_list);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        searchClearView = findViewById(R.id.searchButton);
        searchClearView.setOnClickListener(this);

        // This must come last, since it needs the views found above and the extras already read.
        setupListView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Up finishes without calling setResult, so the caller gets RESULT_CANCELED and no
            // selection.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * These agent-state callbacks are required by the base activity and are ignored on this
     * screen.
     */
    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent callback) { }

    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent callback) { }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent callback) { }
}
