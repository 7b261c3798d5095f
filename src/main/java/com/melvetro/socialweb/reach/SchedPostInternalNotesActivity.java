/*
 * Shows the internal notes of one scheduled post, whose id comes from the launching intent, and
 * lets the user add new ones. The list is fetched through ScheduledPostsRepo when the screen
 * resumes, on pull-to-refresh and after a note is added successfully. Results come back as bus
 * events rather than return values. The activity listens on the bus only between onResume and
 * onPause, and the onResume fetch covers any response missed while it was paused. The submit
 * button is disabled while the input is empty, and a back-to-top view appears while rows are below
 * the visible part of the list.
 */
package com.melvetro.socialweb.reach;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.TagRepo;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

public class SchedPostInternalNotesActivity extends BaseInjectionActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private ListView commentsListView;
    private PostActivitiesAdapter commentsAdapter;
    /**
     * Read once in onCreate from the "schedPostId" extra; if the extra is missing this stays null,
     * and no PostActivityResponseEvent will then pass the id check.
     */
    private String scheduledPostId;
    private SwipeRefreshLayout swipeLayout;
    private TextView backToTopView;
    private EditText addNoteEditText;
    private ImageButton submitNoteButton;
    @Inject
    ScheduledPostsRepo repo;
    @Inject
    TagRepo tagRepo;
    /**
     * Set by the injector apart from the bus given to the base class; this is the instance
     * registered in onResume and unregistered in onPause.
     */
    @Inject
    Bus bus;

    /**
     * Nothing is read from the call; the list changes only when onPostCommentsReceived handles the
     * matching response.
     */
    private void makeRequest() {
        repo.fetchPostComments(scheduledPostId);
    }

    private void setupAddNoteView() {
        submitNoteButton = (ImageButton) findViewById(R.id.submitButton);
        submitNoteButton.setEnabled(false);
        submitNoteButton.setOnClickListener(this);

        addNoteEditText = (EditText) findViewById(R.id.inputEdittext);
        addNoteEditText.addTextChangedListener(addInternalNoteWatcher);
    }
    /**
     * The adapter gets the injected repo and tagRepo, and the scroll listener shows or hides the
     * back-to-top view according to scroll position.
     */
    private void setupPostCommentsList() {
        commentsListView = (ListView) findViewById(R.id.comments_list);
        backToTopView = (TextView) findViewById(R.id.backToTop);
        backToTopView.setOnClickListener(this);
        commentsAdapter = new PostActivitiesAdapter(this, repo, tagRepo);
        commentsListView.setAdapter(commentsAdapter);
        commentsListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Shown while rows remain below the visible window. With 20 notes, 5 as the first
                // visible row and 8 visible gives 13 < 20, so it shows; 12 and 8 gives 20, which
                // is not less than 20, so it hides.
                if (firstVisibleItem + visibleItemCount < commentsAdapter.getCount()) {
                    backToTopView.post(new Runnable() {
                        public void run() {
                            backToTopView.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    backToTopView.post(new Runnable() {
                        public void run() {
                            backToTopView.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Four copies of one colour give the spinner a single colour; each pull re-runs the fetch, and
     * onPostCommentsReceived stops the spinner.
     */
    private void setupSwipeToRefresh() {
        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.postDetailSwipeRefreshLayout);
        swipeLayout.setColorSchemeResources(R.color.khorosBlue,
                R.color.khorosBlue,
                R.color.khorosBlue,
                R.color.khorosBlue);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                makeRequest();
            }
        });

    }

    /**
     * A successful add triggers a new fetch so the new note appears; a failed add leaves the list
     * unchanged.
     */
    @Subscribe
    public void onAddCommentResponse(ScheduledPostsRepo.AddInternalNoteResponseEvent event) {
        if (!event.didRequestFail()) {
            makeRequest();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                // Sends the field's current text; the button is enabled only for non-empty text,
                // so at least one character, possibly whitespace, is sent.
                repo.addInternalNote(scheduledPostId, addNoteEditText.getText().toString());
                // Clearing the field fires the text watcher with empty text, which disables the
                // button again.
                addNoteEditText.setText("");
                break;
            case R.id.backToTop:
                // Scrolls to the last row, the same position onPostCommentsReceived selects after
                // a fetch.
                commentsListView.smoothScrollToPosition(commentsAdapter.getCount()-1);
                break;
        }
    }

    /**
     * Injection runs before super.onCreate so every injected field is set when the base class's
     * onCreate runs; the setup helpers come after setContentView because they look up views by id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) getApplication()).appComponent.injectSchedPostInternalNotesActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sched_post_internal_notes_layout);
        scheduledPostId = getIntent().getStringExtra("schedPostId");
        mToolbar = (Toolbar) findViewById(R.id.toolbarLayout);
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.black));
        mToolbar.setTitleTextAppearance(getApplicationContext(), R.style.light_theme_title_text);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(getString(R.string.internal_notes_label));
        setupAddNoteView();
        setupPostCommentsList();
        setupSwipeToRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow acts like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the register in onResume; after this no bus events reach the activity until
        // it resumes.
        bus.unregister(this);
    }

    /**
     * All three agent-state callbacks have empty bodies, so this screen takes no action on
     * agent-state events.
     */
    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent e) {

    }

    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent e) {

    }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent e) {

    }

    @Subscribe
    public void onPostCommentsReceived(ScheduledPostsRepo.PostActivityResponseEvent event) {
        // The list changes only for a successful response whose getComment value equals this
        // post's id; other responses leave it as it is.
        if(!event.didRequestFail() && event.getComment()!=null && event.getComment().equals(scheduledPostId)) {
            commentsAdapter.updateCommentsList(repo.getPostActivities());
            // Selecting the last row is posted so it runs after the list handles the new data;
            // with an empty adapter the position passed is -1.
            commentsListView.post(new Runnable() {
                @Override
                public void run() {
                    commentsListView.setSelection(commentsAdapter.getCount() - 1);
                }
            });
        }
        // Runs for every response, failed or for another post, so the spinner stops after any
        // reply.
        if(swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering before the fetch lets the activity receive the reply to that fetch.
        bus.register(this);
        makeRequest();
    }

    /**
     * Created as a field initializer, so it already exists when onCreate attaches it to the input.
     */
    private TextWatcher addInternalNoteWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text, whitespace included, enables submit; empty text, as after
            // clearing, disables it.
            submitNoteButton.setEnabled(s.length() > 0 ? true : false);
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

}
