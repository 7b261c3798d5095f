/*
 * Screen shown after a post is scheduled, listing the instances of one scheduled post from the
 * repo. onCreate injects dependencies, wires the close button and reads the post id before
 * building the list. The Otto subscriber builds the list again when a send-post response reports
 * success. Closing opens the home tab and finishes this screen.
 */
package com.melvetro.socialweb.reach;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import app.util.ReachNavigator;
import app.util.StringUtils2;

public class SchedPostConfirmationActivity extends BaseInjectionActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private String scheduledPostId;

    @Inject
    protected ScheduledPostsRepo repo;

    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent event) {

    }

    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent event) {

    }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent event) {

    }

    private void gotoManualPostPendingListView() {
        // Opens the home screen with extra "tab_id" set to 2, then finishes so this screen is not
        // left on the back stack.
        ReachNavigator.Companion.openHomeTab(this, "tab_id", 2);
        finish();
    }

    private void setupListView() {
        ListView listview = (ListView) findViewById(R.id.postsListView);
        // The empty view is set before the early returns, so a missing id or an unknown post still
        // shows the empty element rather than a blank list.
        listview.setEmptyView(findViewById(R.id.emptyElement));
        if (StringUtils2.isNullOrEmpty(scheduledPostId)) return;

        ScheduledPost schedPost = this.repo.getScheduledPost(this.scheduledPostId);
        if (schedPost == null) {
            return;
        }
        // A new adapter is made on each call, so a repeated call after a send response shows the
        // post's instances as they are now.
        PostConfirmationAdapter postConfirmationAdapter = new PostConfirmationAdapter(this, schedPost.instances);
        listview.setAdapter(postConfirmationAdapter);
    }

    /**
     * Otto calls this for SendPostResponseEvent posts while the activity is registered with the
     * bus. A failed request leaves the current list as it is.
     */
    @Subscribe
    public void adHocPostCreatedResponse(ScheduledPostsRepo.SendPostResponseEvent event) {
        if (!event.didRequestFail()) {
            setupListView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeButton:
                SchedPostConfirmationActivity.this.gotoManualPostPendingListView();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) getApplication()).appComponent.injectSchedPostConfirmationActivity(this);
        // Injection comes first so repo is set before super.onCreate and before setupListView
        // reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sched_post_confirmation_activity);

        mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);
        View closeImageView = mToolbar.findViewById(R.id.closeButton);
        closeImageView.setOnClickListener(this);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(R.string.confirmation_label);

        Intent intent = getIntent();
        // Read before setupListView, which returns early when this extra is missing or empty.
        this.scheduledPostId = intent.getStringExtra("schedPostId");

        setupListView();
    }
}
