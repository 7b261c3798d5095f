/*
 * Shows the status list for either one scheduled post or one campaign, chosen by which intent
 * extra is non-empty, with the scheduled post taking priority. On each resume the activity
 * registers on the bus and rebuilds the list. For a post that has no approval flow yet, the repo
 * is asked for one, and the list is built later when an ApprovalFlowResponseEvent arrives on the
 * bus. Both paths turn repo data into view models, hand them to PostStatusAdapter and toggle the
 * status message view. showErrorView hides the list and the message and shows the error view
 * instead.
 */
package com.melvetro.socialweb.reach;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.poststatus.CampaignPostStatusVMGenerator;
import com.melvetro.socialweb.reach.poststatus.PostStatusViewModel;
import com.melvetro.socialweb.reach.poststatus.PostStatusViewModelGenerator;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.List;

import javax.inject.Inject;

import app.util.StringUtils2;

public class PostStatusActivity extends BaseInjectionActivity {

    /**
     * Id of the post to show, read from the "schedPostId" extra; when non-empty it wins over
     * campaignId.
     */
    private String scheduledPostId;
    /**
     * Id of the campaign to show, read from the "campaignId" extra; used only when scheduledPostId
     * is empty or null.
     */
    private String campaignId;
    private Toolbar mToolbar;
    /**
     * Set by the injector; the source of posts, campaigns and approval flows for every path below.
     */
    @Inject
    protected ScheduledPostsRepo scheduledPostsRepo;
    /**
     * Bus the activity is registered on only between onResume and onPause, to receive approval
     * flow responses.
     */
    @Inject
    protected Bus bus;



    /**
     * Builds the list at once if the post already has an approval flow; otherwise it asks the repo
     * for one and leaves building the list to postApprovalStateResponse.
     */
    private void requestApprovalFlow() {
        ScheduledPost scheduledPost = scheduledPostsRepo.getScheduledPost(scheduledPostId);
        // An id the repo cannot resolve shows the error view instead of an empty list.
        if (scheduledPost == null) {
            showErrorView();
            return;
        }

        if (scheduledPost.approvalFlow == null) {

            // The list is not built here; it is built when the response event reaches
            // postApprovalStateResponse while the activity is registered on the bus.
            scheduledPostsRepo.updateApprovalFlow(scheduledPostId);

        } else {
            setupPostStatusListForScheduledPost();
        }
    }

    /**
     * Picks the source: a non-empty post id first, then a non-empty campaign id; when both are
     * empty or null, only the error view is shown.
     */
    private void setupPostStatusList() {
        if (!StringUtils2.isEmpty(scheduledPostId)) {
            requestApprovalFlow();
        }
        else if (!StringUtils2.isEmpty(campaignId)) {
            setupPostStatusListForCampaign();
        } else {
            showErrorView();
        }
    }

    private void setupPostStatusListForCampaign() {
        Campaign campaign = scheduledPostsRepo.getCampaign(campaignId);
        if (campaign == null) {
            showErrorView();
            return;
        }
        // The campaign generator is given no approval flow, unlike the generator on the per-post
        // path.
        CampaignPostStatusVMGenerator viewModelGenerator = new CampaignPostStatusVMGenerator(this.getApplicationContext(), scheduledPostsRepo, campaign);
        List<PostStatusViewModel> postStatusViewModelList = viewModelGenerator.getAllPostStatuses();
        setupPostStatusListUI(postStatusViewModelList);

        // Campaign mode never shows a status message, so the layout is hidden outright.
        findViewById(R.id.statusMessageLayout).setVisibility(View.GONE);
        findViewById(R.id.error_message_view).setVisibility(View.GONE); //in case there is already an error view visible to hide it,
    }

    /**
     * Re-reads the post from the repo on each call, so a call from the bus handler sees the post
     * as the repo holds it at that moment.
     */
    private void setupPostStatusListForScheduledPost() {
        ScheduledPost scheduledPost = scheduledPostsRepo.getScheduledPost(scheduledPostId);
        if (scheduledPost == null) {
            showErrorView();
            return;
        }
        PostStatusViewModelGenerator viewModelGenerator = new PostStatusViewModelGenerator(this.getApplicationContext(), scheduledPostsRepo, scheduledPost, scheduledPost.approvalFlow);
        List<PostStatusViewModel> postStatusViewModelList = viewModelGenerator.getAllPostStatuses();
        setupPostStatusListUI(postStatusViewModelList);

        // An empty message hides the whole message layout rather than leaving a blank line.
        String statusMessage = ScheduledPostUtil.getStatusMessage(this.getApplicationContext(), scheduledPost, scheduledPostsRepo, R.string.approval_status_message_text);
        if (!StringUtils2.isEmpty(statusMessage)) {
            findViewById(R.id.statusMessageLayout).setVisibility(View.VISIBLE);
            TextView statusTextView = findViewById(R.id.status_message_view);
            statusTextView.setText(statusMessage);
        } else {
            findViewById(R.id.statusMessageLayout).setVisibility(View.GONE);
        }
        findViewById(R.id.error_message_view).setVisibility(View.GONE); //in case there is already an error view visible to hide it,
    }

    /**
     * Builds a new adapter on every refresh, so each resume replaces the list contents; the list
     * is made visible again in case showErrorView hid it earlier.
     */
    private void setupPostStatusListUI(List<PostStatusViewModel> postStatusViewModelList) {
        PostStatusAdapter adapter = new PostStatusAdapter(this.getApplicationContext(), postStatusViewModelList);
        ListView postStatusListView = findViewById(R.id.postStatusList);
        postStatusListView.setVisibility(View.VISIBLE);
        postStatusListView.setAdapter(adapter);
    }

    /**
     * Sets a black title and an Up arrow, which onOptionsItemSelected turns into a back press.
     */
    private void setupToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        mToolbar.setTitleTextAppearance(this.getApplicationContext(), R.style.light_theme_title_text);

        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.post_status_text));

    }

    private void showErrorView() {
        findViewById(R.id.postStatusList).setVisibility(View.GONE);//hide any data list
        findViewById(R.id.statusMessageLayout).setVisibility(View.GONE);

        findViewById(R.id.error_message_view).setVisibility(View.VISIBLE); //show error view

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Injection runs first, before super.onCreate; the list itself is not built here but in
        // onResume.
        LSWApplication app = (LSWApplication) getApplication();
        app.appComponent.injectPostStatusActivity(this);
        super.onCreate(bundle);
        setContentView(R.layout.post_status_activity_layout);

        scheduledPostId = getIntent().getStringExtra("schedPostId");
        campaignId = getIntent().getStringExtra("campaignId");
        setupToolBar();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The Up arrow acts as Back instead of navigating to a parent activity.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onPause() {
        // Pairs with the register in onResume, so no bus events reach the activity while it is
        // paused.
        bus.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered before setupPostStatusList runs, so a response posted for the approval flow
        // request made there can reach this activity.
        bus.register(this);
        setupPostStatusList();
    }

    @Subscribe
    public void postApprovalStateResponse(ScheduledPostsRepo.ApprovalFlowResponseEvent event) {
        setupPostStatusListForScheduledPost();
    }

    /**
     * Agent state events are ignored on this screen.
     */
    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent state) {
    }

    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent state) {

    }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent state) {

    }
}
