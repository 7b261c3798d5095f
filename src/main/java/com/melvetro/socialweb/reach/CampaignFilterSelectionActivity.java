/*
 * Lets the user pick campaigns from a searchable list in one of two modes chosen by the
 * "fromContentCreation" extra. In filter mode, taps toggle campaign uuids in a set shared with
 * CampaignSelectionAdapter, and Save returns the whole set. In content-creation mode, one tap
 * picks a single campaign; if a temporary scheduled post id was passed, the post is checked
 * against that campaign first and any invalid fields open a warning dialog before the result is
 * returned. Typing in the search bar narrows the adapter through its name filter. The selected set
 * must be read from the intent before setupListView runs, because the adapter keeps that exact set
 * instance.
 */
package com.melvetro.socialweb.reach;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import androidx.core.content.ContextCompat;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.campaign.validation.CampaignValidator;
import com.melvetro.socialweb.reach.campaign.validation.PostValidatorForCampaign;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignDetails;
import com.melvetro.socialweb.reach.models.CampaignType;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SharedPreferenceManager;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.util.StringUtils2;

public class CampaignFilterSelectionActivity extends BaseInjectionActivity implements View.OnClickListener {
    /**
     * Holds campaign uuids, not Campaign objects. After setupListView the adapter holds this same
     * instance, so it must be changed in place (add, remove, clear) and never reassigned, or the
     * rows would stop reflecting the selection.
     */
    private Set<String> selectedCampaigns = new HashSet<>();
    private CampaignSelectionAdapter campaignAdapter;
    private ListView campaignListView;
    @Inject
    ScheduledPostsRepo repo;
    private Button saveButton;
    private boolean fromContentCreation = false;
    private ImageView searchClearView;
    private EditText searchEditText;
    private DataDeletionWarningDialog warningDialog = null;
    /**
     * Echoed back unchanged in the result; stays "" when the caller passes no "tempSchedPostId",
     * which also skips validation on tap.
     */
    private String tempScheduledPostId = "";


    /**
     * Single exit for content-creation mode, used both by a direct tap and by the warning dialog's
     * positive button. The uuid is saved as the default pick before the result intent is built.
     */
    private void setResultAndFinish(Campaign campaign) {
        SharedPreferenceManager.setCampaignDefaultPicks(getApplicationContext(), campaign.uuid);
        Intent itemSelected = new Intent();
        itemSelected.putExtra("selected_campaign_id", campaign.uuid);
        itemSelected.putExtra("tempSchedPostId", tempScheduledPostId);
        setResult(RESULT_OK, itemSelected);
        finish();
    }

    private void setupListView() {
        campaignAdapter =
                new CampaignSelectionAdapter(getApplicationContext(), repo.getSortedCampaigns(), selectedCampaigns);
        // Multiple-choice mode is set only for filtering. In content-creation mode a tap finishes
        // the screen, so no choice state is kept.
        if (!fromContentCreation) {
            campaignListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        }
        campaignListView.setAdapter(campaignAdapter);
        campaignListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // The position refers to the adapter's filtered list, so with a search active,
                // position 0 is the first matching campaign, not the first campaign overall.
                final Campaign campaign = campaignAdapter.getItem(position);
                if (fromContentCreation) {
                    // The temporary post is looked up only when an id was given. If there is no
                    // post, invalidFields stays null and the campaign is returned at once.
                    ScheduledPost tempPost = StringUtils2.isEmpty(tempScheduledPostId) ?
                            null : repo.getTempPost(tempScheduledPostId);
                    List<CampaignValidator> invalidFields = tempPost==null ?
                            null :
                            new PostValidatorForCampaign(repo, campaign, tempPost).getAllInvalidFields();
                    // The list goes through nullSafe instead of calling isEmpty on it directly,
                    // because it is null when there is no temporary post.
                    if (!CollectionHelperUtil.nullSafe(invalidFields).isEmpty()) {
                        showWarningDialog(campaign, invalidFields);
                    } else {
                        setResultAndFinish(campaign);
                    }
                } else {
                    // The tapped row is repainted here directly, without notifyDataSetChanged, so
                    // this branch must produce the same look that CampaignSelectionAdapter.getView
                    // gives for the new state.
                    View colorIndicatorView = view.findViewById(R.id.campaign_color);
                    // The shared selected set is the source of truth, so a tap toggles the
                    // campaign's membership in it.
                    if (!selectedCampaigns.contains(campaign.uuid)) {
                        // Selected look: a highlighted background, with the check drawable
                        // replacing the coloured campaign dot.
                        view.setBackgroundColor(
                                getResources().getColor(R.color.campaign_filter_item_selected));
                        colorIndicatorView.setBackgroundResource(R.drawable.check);
                        selectedCampaigns.add(campaign.uuid);
                    } else {
                        // Deselecting restores the dot the way getView draws it: continuous
                        // campaigns get the theme-colour shape, others the campaign-colour shape,
                        // and both are then tinted.
                        view.setBackgroundColor(getResources().getColor(android.R.color.white));
                        CampaignDetails campaignDetails = campaign.campaignDetails;
                        if (campaignDetails != null &&
                                campaignDetails.campaignType == CampaignType.CONTINUOUS) {
                            colorIndicatorView
                                    .setBackground(ContextCompat.getDrawable(view.getContext(),
                                            R.drawable.theme_color_rounded_background));
                        } else {
                            colorIndicatorView.setBackground(ContextCompat.getDrawable(view.getContext(),
                                    R.drawable.campaign_color_rounded_background));
                        }
                        // The cast needs both rounded background drawables to be shape drawables;
                        // any other drawable type would throw ClassCastException here.
                        GradientDrawable tagDrawable = (GradientDrawable) colorIndicatorView.getBackground();
                        if (campaignDetails == null || StringUtils2.isEmpty(campaignDetails.campaignColor)) {
                            tagDrawable.setColor(getResources().getColor(R.color.default_campaign_color));
                        } else {
                            // Color.parseColor accepts forms such as "#RRGGBB" and throws
                            // IllegalArgumentException for any other text.
                            tagDrawable.setColor(Color.parseColor(campaign.campaignDetails.campaignColor));
                        }
                        selectedCampaigns.remove(campaign.uuid);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only registered in filter mode for save and clear-all; the search icon is registered in
        // both modes.
        switch (v.getId()) {
            case R.id.save:
                Intent saveFilteredSelection = new Intent();
                Bundle bundle = new Bundle();
                // The set is copied into an ArrayList because a Bundle stores string lists, not
                // sets. The result key is "campaignList", while the incoming preselection key is
                // "dataList".
                ArrayList<String> saveTags = new ArrayList<>();
                for (String tag : selectedCampaigns) {
                    saveTags.add(tag);
                }
                bundle.putStringArrayList("campaignList", saveTags);
                saveFilteredSelection.putExtra("bundle", bundle);
                setResult(RESULT_OK, saveFilteredSelection);
                finish();
                break;
            case R.id.clearAllOption:
                // Clearing in place keeps the set the adapter holds, so notifyDataSetChanged
                // repaints every visible row as unselected.
                selectedCampaigns.clear();
                campaignAdapter.notifyDataSetChanged();
                break;
            case R.id.searchButton:
                // Clearing the text fires SearchBarTextWatcher.onTextChanged, which restores the
                // full list and switches the icon back to the search glyph.
                searchEditText.getText().clear();
                break;
            default:
                break;
        }
    }

    private ActionBar actionBar;
    private Toolbar mToolbar;

    /**
     * The component injects repo and the base-class fields before anything else runs;
     * setupListView reads repo at the end of this method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) getApplication()).appComponent.injectCampaignFilterSelectionActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.campaign_filter_list_layout);
        mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.campaign_filter_label));
        if (getIntent().hasExtra("fromContentCreation")) {
            // Without this extra, fromContentCreation stays false and the screen works as a
            // multi-select filter.
            fromContentCreation = getIntent().getBooleanExtra("fromContentCreation", false);
        }
        if (getIntent().hasExtra("bundle")) {
            Bundle bundle = getIntent().getBundleExtra("bundle");
            // When the "bundle" extra is present it must hold a "dataList" string list; its uuids
            // become the initial selection.
            selectedCampaigns = new HashSet<>(bundle.getStringArrayList("dataList"));
        }
        if(getIntent().hasExtra("tempSchedPostId")) {
            tempScheduledPostId = getIntent().getStringExtra("tempSchedPostId");
        }
        searchEditText = (EditText) findViewById(R.id.searchBar);
        searchEditText.setHint(R.string.search_campaign_hint);
        searchEditText.addTextChangedListener(new SearchBarTextWatcher());
        campaignListView = (ListView) findViewById(R.id.campaign_list);
        saveButton = (Button) findViewById(R.id.save);
        // In content-creation mode a tap returns immediately, so Save and Clear all are hidden and
        // get no listener.
        if (fromContentCreation) {
            mToolbar.findViewById(R.id.clearAllOption).setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        } else {
            mToolbar.findViewById(R.id.clearAllOption).setOnClickListener(this);
            saveButton.setOnClickListener(this);
        }
        searchClearView = (ImageView) findViewById(R.id.searchButton);
        searchClearView.setOnClickListener(this);
        // Called last because it needs the final selectedCampaigns instance, fromContentCreation
        // and the list view found above.
        setupListView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes without calling setResult, so the caller gets the default
                // cancelled result and no selection.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The three agent-state callbacks are overridden with empty bodies, so those events cause no
     * action on this screen.
     */
    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent
            agentStateUpdateEventResponse) {

    }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent
            agentStateFetchEventResponse) {

    }

    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent
            agentStateOtherEventResponse) {

    }

    /**
     * Runs the adapter's name filter on every edit and swaps the search icon for a clear icon
     * while there is text.
     */
    private class SearchBarTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // A fresh filter over all campaigns is used each time, so an empty string brings the
            // full list back rather than keeping an older narrowed result.
            campaignAdapter.getFilter().filter(s);
            if (s != null && !StringUtils2.isEmpty(s.toString())) {
                searchClearView.setImageResource(R.drawable.close_grey);
            } else {
                searchClearView.setImageResource(R.drawable.search_grey);
            }
        }
    }

    /**
     * Opened only when the tapped campaign leaves invalid fields on the temporary post. Confirming
     * returns the campaign anyway, while cancelling only dismisses the dialog, so the user stays
     * on the list and can pick another campaign.
     */
    public void showWarningDialog(final Campaign campaign, List<CampaignValidator> campaignValidatorsList) {
        // If the campaign has no details or an empty name, the dialog gets "" as the name.
        String campaignName = campaign != null && campaign.campaignDetails != null &&
                !StringUtils2.isEmpty(campaign.campaignDetails.name) ? campaign.campaignDetails.name : "";
        warningDialog = new DataDeletionWarningDialog(this, campaignName, campaignValidatorsList);
        warningDialog.show();
        warningDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultAndFinish(campaign);
            }
        });
        warningDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningDialog.dismiss();
            }
        });
    }
}
