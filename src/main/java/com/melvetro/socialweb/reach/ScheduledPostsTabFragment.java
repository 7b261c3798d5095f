/*
 * Shows the scheduled-posts screen: a tabbed ViewPager with one child fragment per supported post
 * status, a create-post button and a banner shown while publishing is disabled. Dependencies are
 * injected in onAttach, before onCreateView needs the repos. The Otto bus is registered only
 * between onResume and onPause, so campaign and publishing-status events refresh the button
 * container and banner only while the fragment is in the foreground. Each resume also re-checks
 * the banner and asks the publishing status repo to refresh, and its answer arrives as a bus
 * event.
 */
package com.melvetro.socialweb.reach;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.repo.PublishingStatusRepo;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.repo.UserRepo;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import app.util.ReachNavigator;

public class ScheduledPostsTabFragment extends Fragment {

    @Inject
    protected UserRepo userRepo;
    @Inject
    protected ScheduledPostsRepo scheduledPostsRepo;
    @Inject
    protected Bus bus;
    @Inject
    protected PublishingStatusRepo publishingStatusRepo;

    private SchedPostsPagerAdapter homeScreenPagerAdapter;
    private FloatingActionButton createOrEditPostButton;
    private View rootView;
    private ViewPager queuesPager;
    private TabLayout homeScreenPagerTabs;
    private View killSwitchLayout;

    /**
     * Injection has to happen here, because onCreateView calls setupContentCreationView, which
     * reads scheduledPostsRepo.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((LSWApplication) activity.getApplication()).appComponent.injectScheduledPostsTabFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sched_post_tab_layout, container, false);

        queuesPager = rootView.findViewById(R.id.queues_pager);
        // Keeps up to three pages on each side of the current one alive, so switching between the
        // status tabs does not recreate their fragments.
        queuesPager.setOffscreenPageLimit(3);
        homeScreenPagerTabs = rootView.findViewById(R.id.tabs);
        createOrEditPostButton = rootView.findViewById(R.id.create_or_edit_post);
        killSwitchLayout = rootView.findViewById(R.id.kill_switch_indicator);
        loadContent();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Matches the register in onResume, so events posted while paused are not delivered to
        // this fragment.
        bus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        bus.register(this);
        // Re-checks on every resume, since a PublishingDisabledEvent posted while paused is not
        // received, and asks the server again; its reply comes as a PublishingDisabledEvent.
        setupKillSwitchLayout();
        publishingStatusRepo.requestDisabledStatus();
    }

    /**
     * Campaign data can arrive after the view is built, so the create button container is shown
     * once this event comes.
     */
    @Subscribe
    public void userCampaignsResponseEvent(ScheduledPostsRepo.UserCampaignsAvailableNotifyEvent event) {
        setupContentCreationView();
    }

    @Subscribe
    public void publishingStatusResponseEvent(PublishingStatusRepo.PublishingDisabledEvent event) {
        setupKillSwitchLayout();
    }

    /**
     * Builds the page list in the order of getSupportedPostStatuses and skips statuses for which
     * the factory returns null, so the tab count can be lower than the status count.
     */
    private void loadContent() {
        List<ScheduledPostsFragment> fragments = new ArrayList<>();
        for (PostStatuses postStatuses : PostStatuses.getSupportedPostStatuses()) {
            ScheduledPostsFragment fragment = ScheduledPostsFragmentFactory.getScheduledPostsFragment(postStatuses);
            if (fragment != null) {
                fragments.add(fragment);
            }
        }

        // The adapter is created only once per fragment instance; when the view is recreated, the
        // old adapter and its original fragment list are reused and the list built above is
        // discarded.
        if (homeScreenPagerAdapter == null) {
            homeScreenPagerAdapter = new SchedPostsPagerAdapter(getActivity(), getChildFragmentManager(), fragments);
        }

        queuesPager.setAdapter(homeScreenPagerAdapter);
        homeScreenPagerTabs.setupWithViewPager(queuesPager);

        // Tab i takes its label from adapter item i, relying on setupWithViewPager having made one
        // tab per adapter page.
        for (int i = 0; i < homeScreenPagerTabs.getTabCount(); i++) {
            TabLayout.Tab tab = homeScreenPagerTabs.getTabAt(i);
            tab.setText(getResources().getString(homeScreenPagerAdapter.getItem(i).getTabLabelResId()));
        }

        homeScreenPagerTabs.setVisibility(View.VISIBLE);

        // On selection, the indicator colour follows the selected page's highlight colour and the
        // pager scrolls to that page.
        homeScreenPagerTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                homeScreenPagerTabs.setSelectedTabIndicatorColor(getResources().getColor(homeScreenPagerAdapter.getItem(tab.getPosition()).getTabHighlightColor()));
                queuesPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        createOrEditPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View objectView) {
                Intent intentCreatePost = new Intent(getActivity(), ContentCreationActivity.class);
                startActivity(intentCreatePost);
            }
        });
        // Called here so the button container shows at once when campaigns are already known;
        // otherwise the campaigns event shows it later.
        setupContentCreationView();
    }

    /**
     * Only ever makes the container visible; nothing here hides it again if campaigns later become
     * unavailable.
     */
    private void setupContentCreationView() {
        if (scheduledPostsRepo.hasCampaigns()) {
            rootView.findViewById(R.id.create_or_edit_post_container).setVisibility(View.VISIBLE);
        }
    }

    /**
     * When publishing is disabled, shows the banner, makes a tap open the publishing-disabled
     * screen, and opens that screen once on its own if hasSeenDisabled is false. The activity
     * checks skip navigation while the fragment is detached.
     */
    private void setupKillSwitchLayout() {
        if (publishingStatusRepo.isPublishingDisabled()) {
            killSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        ReachNavigator.Companion.showPublishingDisabled(getActivity());
                    }
                }
            });
            killSwitchLayout.setVisibility(View.VISIBLE);

            if (!publishingStatusRepo.hasSeenDisabled() && getActivity() != null) {
                ReachNavigator.Companion.showPublishingDisabled(getActivity());
            }
        } else {
            killSwitchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Selects the tab at index 2, which is the third page in the order built by loadContent.
     */
    public void switchTabs(){
        homeScreenPagerTabs.getTabAt(2).select();
    }
}
