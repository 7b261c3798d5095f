/*
 * Shows one tab's scheduled posts or post instances, read from the injected repository, with a
 * floating month and day header that follows the first visible row. Subclasses choose the tab
 * through getSupportedPostStatus. A status set containing PENDING switches every path to Instance
 * rows, each resolved back to its ScheduledPost. updatePostsList is the one rebuild point: it runs
 * on view creation and on resume, after bus events, after the filter screen returns OK, and when
 * the unscheduled indicator is tapped. Bus handlers are registered only between onResume and
 * onPause.
 */
package com.melvetro.socialweb.reach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.ConvertToDp;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.Set;

import javax.inject.Inject;

import app.util.StringUtils2;

/**
 * Base for one tab; subclasses supply the empty-list text, tab label, highlight color and the
 * status set that decides row type and tap behavior.
 */
public abstract class ScheduledPostsFragment extends Fragment {

    /**
     * Last first-visible position the scroll listener acted on; -1 means none, so the next scroll
     * always refreshes the header. It is reset to -1 in onPause.
     */
    private int prevfirstVisibleItem = -1;

    private ListView listview;

    @Inject
    Bus bus;

    @Inject
    ScheduledPostsRepo scheduledPostsRepo;

    @Inject
    Picasso picasso;

    /**
     * Created on the first updatePostsList and afterwards only given new lists; its concrete type
     * (InstancesAdapter or ScheduledPostsAdapter) follows the status set at that first call.
     */
    private PostsListViewAdapter scheduledPostsAdapter;
    /**
     * Current rows plus the unscheduled count and post ids; elements are Instance when the status
     * set contains PENDING and ScheduledPost otherwise, and the casts below depend on that.
     */
    private ListWithDivider<?> postsList;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Floating header views drawn over the list; their text mirrors the first visible row.
     */
    private TextView postMonthOnTop;
    private TextView postDateOnTop;
    private TextView unscheduledIndicator;
    /**
     * Whether unscheduled posts are included; passed to the repository and flipped by tapping the
     * indicator.
     */
    private boolean showUnscheduledPosts = true;

    private final int REQUEST_POSTS_FILTER = 101;

    /**
     * Separate holder registered with the Otto bus, so only these handlers receive events; each
     * one rebuilds the list.
     */
    private Object busEventListeners = new Object() {
        @Subscribe
        public void postUpdateResponse(ScheduledPostsRepo.ScheduledPostResponseEvent event) {
            // A failed request leaves the list as it is.
            if (!event.didRequestFail()) {
                updatePostsList();
            }
        }

        @Subscribe
        public void postsAvailableEvent(ScheduledPostsRepo.PostsAvailableEvent event) {
            // Stops the pull-to-refresh spinner started by the swipe gesture before rebuilding.
            swipeRefreshLayout.setRefreshing(false);
            updatePostsList();
        }

        @Subscribe
        public void refreshList(ScheduledPostsRepo.MarkAsPostedResponseEvent event) {
            if (!event.didRequestFail()) {
                updatePostsList();
            }
        }
    };

    /**
     * Hides the date labels of the top row because the floating header shows them, and hides the
     * floating header when the next row, which has its own month label, is about to push into it.
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        // Run through ConvertToDp.convertPixelsToDp and added to the header's bottom as slack when
        // testing whether the first row has nearly scrolled off.
        private final int CONTAINER_MARGIN_BOTTOM = 15;

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            // Runs on every callback, not only when the first position changes, so the top row's
            // labels stay hidden under the header.
            if (listview.getChildAt(0) != null) {
                setListItemDayMonthVisibility(listview.getChildAt(0), View.GONE);
            }

            // A full pass happens only for a new first position that postsList backs; positions at
            // or past its size are skipped.
            if (firstVisibleItem != prevfirstVisibleItem
                    && firstVisibleItem < postsList.list.size()) {
                // Child 0 hides its labels and every other child shows them, which restores the
                // labels on rows that have left the top slot.
                for (int i = 0; i < listview.getChildCount(); ++i) {
                    if (i == 0) {
                        setListItemDayMonthVisibility(listview.getChildAt(i), View.GONE);
                    } else {
                        setListItemDayMonthVisibility(listview.getChildAt(i), View.VISIBLE);
                    }
                }

                updateDateMonthOnTop(firstVisibleItem);
                prevfirstVisibleItem = firstVisibleItem;
            }

            PostsListViewAdapter.ScheduledPostViewHolder scheduledPostViewHolder1 = null;
            if (listview.getChildAt(1) != null) {
                scheduledPostViewHolder1 = getScheduledPostListItemVH(listview.getChildAt(1));
            }
            // Example: with the header bottom at 100 and slack of 10, the header hides once row
            // 0's bottom is at 110 or less and row 1 has a non-empty month label, so row 1's own
            // label shows instead.
            if (listview.getChildAt(0) != null
                    &&
                    postDateOnTop.getBottom() + ConvertToDp.convertPixelsToDp(CONTAINER_MARGIN_BOTTOM,
                            getResources()) >= listview.getChildAt(0).getBottom()
                    && scheduledPostViewHolder1 != null
                    && !StringUtils2.isEmpty(
                    scheduledPostViewHolder1.postMonthTextView.getText().toString())) {
                postMonthOnTop.setVisibility(View.GONE);
                postDateOnTop.setVisibility(View.GONE);
            } else {
                postMonthOnTop.setVisibility(View.VISIBLE);
                postDateOnTop.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }
    };

    /**
     * Returns the row's view holder from its tag, or null for views tagged with anything else.
     */
    private PostsListViewAdapter.ScheduledPostViewHolder getScheduledPostListItemVH(View listItem) {
        Object tag = listItem.getTag();
        if (tag != null && tag instanceof PostsListViewAdapter.ScheduledPostViewHolder) {
            return (PostsListViewAdapter.ScheduledPostViewHolder) tag;
        }
        return null;
    }

    private void makeRequest() {
        scheduledPostsRepo.loadPublisherData();
    }

    private void setListItemDayMonthVisibility(View currentView, int visibility) {
        PostsListViewAdapter.ScheduledPostViewHolder currentViewHolder = getScheduledPostListItemVH(
                currentView);
        if (currentViewHolder != null) {
            currentViewHolder.postMonthTextView.setVisibility(visibility);
            currentViewHolder.postDateTextView.setVisibility(visibility);
        }
    }

    private void toggleUnscheduledPostInidcator() {
        showUnscheduledPosts = !showUnscheduledPosts;
    }

    /**
     * Fills the floating header from the row at the given position; an out-of-range position
     * leaves the header unchanged.
     */
    private void updateDateMonthOnTop(int firstVisibleItemPosition) {
        if (firstVisibleItemPosition >= 0 && firstVisibleItemPosition < postsList.list.size()) {
            ScheduledPost scheduledPost;
            // With PENDING the row is an Instance, so its post is looked up by scheduledPostId.
            if (getSupportedPostStatus().contains(PostStatuses.PENDING)) {
                Instance instance = (Instance) postsList.list.get(firstVisibleItemPosition);
                scheduledPost = scheduledPostsRepo.getScheduledPost(instance.scheduledPostId);
            } else {
                scheduledPost = (ScheduledPost) postsList.list.get(firstVisibleItemPosition);
            }

            final String monthString = ScheduledPostUtil.getScheduledPostMonth(scheduledPost);
            final String dayString = ScheduledPostUtil.getScheduledPostDate(scheduledPost);

            // Both strings must be non-empty, otherwise the header is blanked.
            if (!StringUtils2.isEmpty(monthString) && !StringUtils2.isEmpty(dayString)) {
                postMonthOnTop.post(new Runnable() {
                    @Override
                    public void run() {
                        postMonthOnTop.setText(monthString);
                    }
                });
                postDateOnTop.post(new Runnable() {
                    @Override
                    public void run() {
                        postDateOnTop.setText(dayString);
                    }
                });

                boolean isPostScheduledForToday = ScheduledPostUtil.isScheduledForToday(
                        scheduledPost);
                // A post scheduled for today gets the enabled color on both labels, and any other
                // post gets the disabled color.
                if (isPostScheduledForToday) {
                    postMonthOnTop.setTextColor(
                            ContextCompat.getColor(getActivity().getBaseContext(),
                                    R.color.scheduled_posts_date_color_enabled));
                    postDateOnTop.setTextColor(
                            ContextCompat.getColor(getActivity().getBaseContext(),
                                    R.color.scheduled_posts_date_color_enabled));
                } else {
                    postMonthOnTop.setTextColor(
                            ContextCompat.getColor(getActivity().getBaseContext(),
                                    R.color.scheduled_posts_date_color_disabled));
                    postDateOnTop.setTextColor(
                            ContextCompat.getColor(getActivity().getBaseContext(),
                                    R.color.scheduled_posts_date_color_disabled));
                }
            } else {
                postMonthOnTop.setText("");
                postDateOnTop.setText("");
            }
        }
    }

    /**
     * Rebuilds postsList for the current status set and unscheduled flag, creates the adapter on
     * the first call or pushes the new list into it, then refreshes the header and the indicator.
     * It uses listview and the header views, so it must run after onCreateView.
     */
    private void updatePostsList() {
        if (getSupportedPostStatus().contains(PostStatuses.PENDING)) {
            postsList = scheduledPostsRepo.getInstancesWithDivider(getSupportedPostStatus(),
                    showUnscheduledPosts);
            if (scheduledPostsAdapter == null) {
                scheduledPostsAdapter = new InstancesAdapter(getActivity(),
                        (ListWithDivider<Instance>) postsList, scheduledPostsRepo, picasso);
                listview.setAdapter((InstancesAdapter) scheduledPostsAdapter);
            } else {
                scheduledPostsAdapter.updatePostsList((ListWithDivider<Instance>) postsList);
            }
        } else {
            postsList = scheduledPostsRepo.getPostsWithDivider(getSupportedPostStatus(),
                    showUnscheduledPosts);
            if (scheduledPostsAdapter == null) {
                scheduledPostsAdapter = new ScheduledPostsAdapter(getActivity(),
                        (ListWithDivider<ScheduledPost>) postsList, scheduledPostsRepo, picasso);
                listview.setAdapter((ScheduledPostsAdapter) scheduledPostsAdapter);
            } else {
                scheduledPostsAdapter.updatePostsList((ListWithDivider<ScheduledPost>) postsList);
            }
        }

        // An empty list hides the header instead of reading a first position.
        if (postsList != null && postsList.list != null && postsList.list.size() > 0) {
            updateDateMonthOnTop(listview.getFirstVisiblePosition());
        } else {
            postMonthOnTop.setVisibility(View.GONE);
            postDateOnTop.setVisibility(View.GONE);
        }
        updateUnscheduledPostIndicator();
    }

    /**
     * Shows the unscheduled count with the hide or show text for the current flag, or hides the
     * indicator at zero. Example: a count of 3 with showUnscheduledPosts true shows the hide text
     * formatted with 3.
     */
    private void updateUnscheduledPostIndicator() {
        if (postsList.unscheduledPostCount > 0) {
            unscheduledIndicator.setVisibility(View.VISIBLE);
            if (showUnscheduledPosts) {
                unscheduledIndicator.setText(getString(R.string.hide_unscheduled_post_text,
                        postsList.unscheduledPostCount));
            } else {
                unscheduledIndicator.setText(getString(R.string.show_unscheduled_post_text,
                        postsList.unscheduledPostCount));
            }
        } else {
            unscheduledIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the filter screen rebuilds the list with the filters the repository now
        // holds.
        if (requestCode == REQUEST_POSTS_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                updatePostsList();
            }
        } else if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {
                ((ScheduledPostsTabFragment) getParentFragment()).switchTabs();
            }
        }

    }

    /**
     * Injects bus, repository and Picasso before onCreate and onCreateView, so the fields are set
     * before any later lifecycle method uses them.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((LSWApplication) activity.getApplication()).appComponent.injectScheduledPostsFragment(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for the options-menu callbacks below to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.sched_post_list_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.schedpostQuery);

        // The filter item uses a custom action view, and taps on it do not reach
        // onOptionsItemSelected on their own, so clicks are forwarded.
        View actionView = menuItem.getActionView();
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOptionsItemSelected(menuItem);
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.scheduled_posts_list_view, container, false);

        listview = (ListView) view.findViewById(R.id.postsListView);
        TextView emptyList = (TextView) view.findViewById(R.id.emptyElement);
        emptyList.setText(getEmptyListMessageResId());
        // The list shows the subclass's empty message whenever its adapter has no rows.
        listview.setEmptyView(emptyList);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(
                R.id.activity_main_swipe_refresh_layout);
        postMonthOnTop = (TextView) view.findViewById(R.id.post_month_top);
        postDateOnTop = (TextView) view.findViewById(R.id.post_date_top);

        unscheduledIndicator = (TextView) view.findViewById(R.id.unscheduled_indicator);
        // Tapping flips the unscheduled flag, rebuilds the list, and scrolls to the top once the
        // new rows have been laid out.
        unscheduledIndicator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleUnscheduledPostInidcator();
                updatePostsList();
                listview.post(new Runnable() {
                    @Override
                    public void run() {
                        listview.smoothScrollToPosition(0);
                    }
                });

            }
        });

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.schedpostQuery:
                Intent intent = new Intent();
                intent.setClass(getActivity(), ScheduledPostsFilterActivity.class);
                // The result returns to onActivityResult under REQUEST_POSTS_FILTER.
                startActivityForResult(intent, REQUEST_POSTS_FILTER);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No events reach the handlers while paused; resetting the position forces a header
        // refresh on the next scroll.
        bus.unregister(busEventListeners);
        prevfirstVisibleItem = -1;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // update filter count
        MenuItem sourcesItem = menu.findItem(R.id.schedpostQuery);

        TextView filterCount = (TextView) sourcesItem.getActionView().findViewById(
                R.id.filter_count);
        // The badge on the filter action view shows the number of active filters and is hidden at
        // zero.
        if (scheduledPostsRepo.getActiveFilterCount() > 0) {
            filterCount.setVisibility(View.VISIBLE);
            filterCount.setText(String.valueOf(scheduledPostsRepo.getActiveFilterCount()));
        } else {
            filterCount.setVisibility(View.GONE);
            filterCount.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(busEventListeners);
        // Rebuilds on resume because events sent while paused were not received.
        updatePostsList();

        // Triggers onPrepareOptionsMenu so the filter badge reflects the current count.
        getActivity().invalidateOptionsMenu();

        swipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        updatePostsList();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // check if this is approvals tab
                boolean isApprovalsTab = false;
                Boolean isInstance = false;
                String instanceId = null;
                Intent intent = new Intent(getActivity(), ScheduledPostDetailsActivity.class);
                ScheduledPost scheduledPost;
                // PENDING rows are Instances: the details screen gets the parent post id and the
                // instance id, and is told to show only that instance. NEEDS_APPROVAL also passes
                // the full post id list and the tapped position.
                if (getSupportedPostStatus().contains(PostStatuses.PENDING)) {
                    scheduledPost = scheduledPostsRepo.getScheduledPost(
                            ((Instance) parent.getItemAtPosition(
                                    position)).scheduledPostId);
                    instanceId = ((Instance) parent.getItemAtPosition(position)).id;
                    isInstance = true;
                } else if (getSupportedPostStatus().contains(PostStatuses.NEEDS_APPROVAL)) {
                    isApprovalsTab = true;
                    scheduledPost = (ScheduledPost) parent.getItemAtPosition(position);
                } else {
                    scheduledPost = (ScheduledPost) parent.getItemAtPosition(position);
                }
                // A null post ends the tap without opening the details screen.
                if (scheduledPost == null) {
                    return;
                }
                intent.putExtra("schedPostId", scheduledPost.uuid);
                if (isApprovalsTab) {
                    intent.putExtra("from_approvals", true);
                    intent.putStringArrayListExtra("list_of_post_ids", postsList.scheduledPostIds);
                    intent.putExtra("scheduled_post_position_in_queue", position);
                }
                if (isInstance == true) {
                    intent.putExtra("instanceId", instanceId);
                    intent.putExtra("showOnlyInstance", isInstance.booleanValue());
                }

                startActivityForResult(intent, 2001);
            }
        });

        listview.setOnScrollListener(onScrollListener);

        // Pull-to-refresh asks the repository to reload; the spinner stops in the
        // PostsAvailableEvent handler.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                makeRequest();
            }
        });

    }

    public abstract int getEmptyListMessageResId();

    public abstract int getTabLabelResId();

    /**
     * Decides row type and tap behavior: a set containing PENDING means Instance rows, and
     * NEEDS_APPROVAL adds queue data to the details intent.
     */
    public abstract Set<PostStatuses> getSupportedPostStatus();

    public abstract int getTabHighlightColor();
}
