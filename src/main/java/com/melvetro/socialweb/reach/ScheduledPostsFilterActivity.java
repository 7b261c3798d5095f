/*
 * Lets the user edit the scheduled-post filters and save them to SharedPreferenceManager. The
 * filters are an actionable-by-me switch, a date range, a set of campaigns and a set of social
 * handles. onCreate copies the saved filters into local fields and draws them. After that, each
 * edit changes only those fields and sets configChanged, which enables the apply button. Campaign
 * and social handle selections come back from picker screens through onActivityResult. Apply
 * writes all four filters back to preferences and asks the repo to reload; a PostsAvailableEvent
 * on the Otto bus then sets RESULT_OK and finishes the screen.
 */
package com.melvetro.socialweb.reach;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.util.DateUtils;
import app.util.ReachNavigator;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SharedPreferenceManager;
import com.melvetro.socialweb.thirdparty.CollapsibleFlowLayout;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import app.util.StringUtils2;

public class ScheduledPostsFilterActivity extends BaseInjectionActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Both injected fields are set by ScheduledPostsFilterActivity_MembersInjector before
     * super.onCreate runs. This bus stays registered from the end of onCreate until onDestroy.
     */
    @Inject Bus bus;
    /**
     * Resolves saved keys to Campaign and SocialChannel objects for the tags, and reloads posts
     * after apply.
     */
    @Inject ScheduledPostsRepo repo;
    private Toolbar mToolbar;
    private Switch actionableByMeToggle;
    private RelativeLayout dateFilterLayout;
    private RelativeLayout campaignFilterLayout;
    private RelativeLayout socialHandleFilterLayout;
    private LinearLayout selectedDateRangeLayout;
    private TextView dateRangeTextView;
    private ImageButton clearDateRangeButton;
    private Button applyButton;
    private CollapsibleFlowLayout campaignTagsLayout;
    private CollapsibleFlowLayout socialHandleTagsLayout;

    private DatePickerDialog datePickerDialog;
    private ProgressDialog progressDialog;

    /**
     * Working copies of the filters; nothing here reaches preferences until applyAllFilters. A
     * date of 0 means unset, and a range counts only when both ends are non-zero.
     */
    private boolean isActionableByMeChecked;
    private long startRangeDate = 0;
    private long endRangeDate = 0;
    /**
     * The start date picked last. It becomes startRangeDate only once an end date completes the range.
     */
    private long pickedStartDate = 0;
    /**
     * Holds campaign uuids and channel uniqueKeys, the same keys the tag delete listeners remove.
     * Being sets, a key picked twice is kept once.
     */
    private Set<String> filteredCampaigns = new HashSet<>();
    private Set<String> filteredSocialHandles = new HashSet<>();

    /**
     * True once anything has been edited since the screen opened. It enables apply and keeps reset
     * enabled.
     */
    private boolean configChanged = false;

    /**
     * Injection happens before super.onCreate so bus and repo are ready for every later step.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) this.getApplication()).appComponent.injectScheduledPostsFilterActivity(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.sched_post_filter_layout);

        mToolbar = findViewById(R.id.toolbarLayout);
        mToolbar.setNavigationIcon(R.drawable.close_dark);
        // The reset action sits inside the toolbar view, so it is found through mToolbar and
        // routed to onClick like the other controls.
        mToolbar.findViewById(R.id.resetAllOption).setOnClickListener(this);
        setSupportActionBar(mToolbar);

        actionableByMeToggle = findViewById(R.id.actionableToggleSwitch);
        actionableByMeToggle.setOnCheckedChangeListener(this);

        dateFilterLayout = findViewById(R.id.dateFilter);
        campaignFilterLayout = findViewById(R.id.campaignFilter);
        // Add onClick listener
        campaignFilterLayout.setOnClickListener(this);
        dateFilterLayout.setOnClickListener(this);

        selectedDateRangeLayout = findViewById(R.id.selectedDateRange);
        dateRangeTextView = findViewById(R.id.scheduled_date_range);
        clearDateRangeButton = findViewById(R.id.clearDateRange);
        clearDateRangeButton.setOnClickListener(this);

        applyButton = findViewById(R.id.apply);
        applyButton.setOnClickListener(this);

        campaignTagsLayout = findViewById(R.id.campaignTags);
        socialHandleTagsLayout = findViewById(R.id.socialHandleTags);
        socialHandleFilterLayout = findViewById(R.id.socialHandleFilter);
        socialHandleFilterLayout.setOnClickListener(this);

        // Order matters: the fields must be loaded before updateUI draws them, and both button
        // states read the loaded fields.
        updateLocalData();
        updateUI();
        updateAppyButton();
        updateResetButton();
        bus.register(this);
    }

    /**
     * Reloads every filter from preferences, replacing any local edits.
     */
    private void updateLocalData() {
        isActionableByMeChecked = SharedPreferenceManager.isActionableByMe(getApplicationContext());

        updateDateRangeData();

        updateCampaignData();

        updateSocialHandleData();
    }

    private void updateSocialHandleData() {
        // local data of filtered social handles from the source of truth, shared preferences
        filteredSocialHandles.clear();
        filteredSocialHandles.addAll(SharedPreferenceManager.getSocialHandleFilters(getApplicationContext()));
    }

    private void updateDateRangeData() {
        // local data from the source of truth, shared preferences
        startRangeDate = SharedPreferenceManager.getStartDateRange(getApplicationContext());
        endRangeDate = SharedPreferenceManager.getEndDateRange(getApplicationContext());
    }

    private void updateCampaignData() {
        // local data of filtered campaigns from the source of truth, shared preferences
        filteredCampaigns.clear();
        filteredCampaigns.addAll(SharedPreferenceManager.getCampaignFilters(getApplicationContext()));
    }

    private void updateUI() {
        actionableByMeToggle.setChecked(isActionableByMeChecked);
        updateDateRangeUI();
        updateFilteredCampaignsUI();
        updateSocialHandlesUI();
    }

    private void updateAppyButton() {
        applyButton.setEnabled(hasConfigChanged());
    }

    private void updateResetButton() {
        mToolbar.findViewById(R.id.resetAllOption).setEnabled(anyActiveFilters());
    }

    private boolean anyActiveFilters() {
        // The date range counts only with both ends set; a start of 0 with any end is not active.
        return configChanged || isActionableByMeChecked || filteredCampaigns.size() > 0 || filteredSocialHandles.size() > 0 || (startRangeDate != 0 && endRangeDate != 0);
    }

    private boolean hasConfigChanged() {
        return configChanged;
    }


    private void updateApplyAndResetButton() {
        // configChanged is set first because both button updates read it.
        configChanged = true;
        updateAppyButton();
        updateResetButton();
    }

    private void updateFilteredCampaignsUI() {
        // Tags are rebuilt from the set on every call. A key whose campaign is missing or has no
        // name gets no tag but stays in filteredCampaigns, so it is still saved on apply.
        campaignTagsLayout.reset();
        for (String key : filteredCampaigns) {
            Campaign campaign = repo.getCampaign(key);
            if (campaign != null && campaign.campaignDetails != null && !StringUtils2.isEmpty(campaign.campaignDetails.name)) {
                CampaignTag tag = new CampaignTag(getApplicationContext(), campaign, new TagDeleteClickListener<Campaign>() {
                    @Override
                    public void onDeleteClicked(Campaign campaign) {
                        // Removing the uuid and redrawing from the set is what makes the tag
                        // disappear.
                        filteredCampaigns.remove(campaign.uuid);
                        updateApplyAndResetButton();
                        updateFilteredCampaignsUI();
                    }
                });
                campaignTagsLayout.addView(tag.getView());
            }
        }
    }

    private void updateSocialHandlesUI() {
        socialHandleTagsLayout.reset();
        for (String key : filteredSocialHandles) {
            SocialChannel channel = repo.getSocialChannelByKey(key);
            // A key with no matching channel gets no tag but stays in filteredSocialHandles.
            if (channel != null) {
                SocialHandleTag tag = new SocialHandleTag(getApplicationContext(), channel, true, new TagDeleteClickListener<SocialChannel>() {
                    @Override
                    public void onDeleteClicked(SocialChannel channel) {
                        filteredSocialHandles.remove(channel.uniqueKey);
                        updateApplyAndResetButton();
                        updateSocialHandlesUI();
                    }
                });
                socialHandleTagsLayout.addView(tag.getView());
            }
        }
    }

    private void updateDateRangeUI() {
        // The range row is shown only when both ends are non-zero; otherwise it is hidden.
        if (startRangeDate != 0 && endRangeDate != 0) {
            Calendar startCal = Calendar.getInstance();
            startCal.setTimeInMillis(startRangeDate);
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(endRangeDate);


            selectedDateRangeLayout.setVisibility(View.VISIBLE);
            dateRangeTextView.setText(DateUtils.Companion.formatDateRange(getApplicationContext(), startCal, endCal));
        } else {
            selectedDateRangeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without a "bundle" extra is dropped entirely, and super is not called for it.
        // When the bundle is present, resultCode is not checked.
        if (data != null && data.hasExtra("bundle")) {
            Bundle bundle = data.getBundleExtra("bundle");
            switch (requestCode) {
                // Request 1003 carries "campaignList", which replaces the whole campaign
                // selection. A null list leaves the selection and configChanged as they were.
                case 1003:
                    ArrayList<String> list = bundle.getStringArrayList("campaignList");

                    if (list != null) {

                        configChanged = true;
                        filteredCampaigns.clear();
                        filteredCampaigns.addAll(list);

                        updateFilteredCampaignsUI();
                        updateAppyButton();
                        updateResetButton();
                    }
                    break;
                // Request 1004 does the same for social handles with "socialChannelList".
                case 1004:
                    ArrayList<String> socialChannelList = bundle.getStringArrayList("socialChannelList");

                    if (socialChannelList != null) {
                        configChanged = true;
                        filteredSocialHandles.clear();
                        filteredSocialHandles.addAll(socialChannelList);
                        updateSocialHandlesUI();
                        updateAppyButton();
                        updateResetButton();
                    }
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * title is a string resource id. minDate and maxDate are epoch milliseconds that bound the
     * days the picker allows.
     */
    private void launchDatePickerDialog(DatePickerDialog.OnDateSetListener onDateSetListener, int title, long minDate, long maxDate, boolean todayMonth) {
        // picker opens on today's date, or on minDate when todayMonth is false
        Calendar calendar = Calendar.getInstance();
        if (!todayMonth) {
            calendar.setTimeInMillis(minDate);
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        datePickerDialog = new DatePickerDialog(this, onDateSetListener, year, month, day);
        datePickerDialog.setTitle(getString(title));

        datePickerDialog.getDatePicker().setMinDate(minDate);
        datePickerDialog.getDatePicker().setMaxDate(maxDate);
        datePickerDialog.show();

    }

    // End date can't be before the start date nor later than one year from today
    private void launchEndDatePickerDialog() {
        // The upper bound is this moment one year ahead.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, 1); // to get previous year add -1
        long nextYear = cal.getTimeInMillis();
        // The lower bound is pickedStartDate, the start of the picked day, so the end may fall on
        // the same day as the start. Passing false opens the picker on the start date rather than
        // today.
        launchDatePickerDialog(endRangeSetListener, R.string.end_date_title, pickedStartDate, nextYear, false);
    }

    // Start date may be from one month ago up to one year from today
    private void launchStartDatePickerDialog() {
        // minimum date is 1 month before current date
        Calendar cal = Calendar.getInstance();
        // The lower bound is this moment one month back. The upper bound is one year ahead, and
        // the picker opens on today.
        cal.add(Calendar.MONTH, -1);
        long lastMonth = cal.getTimeInMillis();

        Calendar cal1 = Calendar.getInstance();
        cal1.add(Calendar.YEAR, 1); // to get previous year add -1
        long nextYear = cal1.getTimeInMillis();

        launchDatePickerDialog(startRangeSetListener, R.string.start_date_title, lastMonth, nextYear, true);
    }

    // Start date picker
    DatePickerDialog.OnDateSetListener startRangeSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            Calendar startCal = Calendar.getInstance();
            // The hour, minute and second are set to the start of the chosen day. Example: picking
            // day D gives D at 00:00:00.
            startCal.set(year, month, dayOfMonth, 0, 0, 0);
            pickedStartDate = startCal.getTimeInMillis();
            // Picking a start date opens the end picker right away. The range and configChanged
            // change only once an end date is picked, so cancelling it keeps the earlier range.
            launchEndDatePickerDialog();
        }
    };

    // End date picker
    DatePickerDialog.OnDateSetListener endRangeSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            Calendar endCal = Calendar.getInstance();
            // 23:59:59 makes the range include the whole end day. Example: start D and end D give
            // D 00:00:00 to D 23:59:59, which is a one-day range.
            endCal.set(year, month, dayOfMonth, 23, 59, 59);
            // The picked start is committed only here, together with the end.
            startRangeDate = pickedStartDate;
            endRangeDate = endCal.getTimeInMillis();

            // Update UI
            configChanged = true;
            updateDateRangeUI();
            updateAppyButton();
            updateResetButton();
        }
    };

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // When updateUI pushes the loaded value into the switch, b equals the field, so loading
        // the saved state does not count as an edit.
        if (isActionableByMeChecked != b) {
            configChanged = true;
        } else {
            configChanged = false;
        }

        this.isActionableByMeChecked = b;
        updateAppyButton();
        updateResetButton();
    }

    @Override
    public void onClick(View view) {
        // Dispatches clicks from the toolbar reset action, the filter rows, the clear-date button
        // and apply.
        switch (view.getId()) {
            case R.id.dateFilter:
                launchStartDatePickerDialog();
                break;
            case R.id.resetAllOption:
                resetAllFilters();
                break;
            case R.id.clearDateRange:
                clearScheduledPostDateRange();
                break;
            case R.id.campaignFilter:
                // The current selection is passed to the picker, and its answer returns through
                // onActivityResult.
                ReachNavigator.Companion.openCampaignPicker(this, filteredCampaigns, false);
                break;
            case R.id.socialHandleFilter:
                ReachNavigator.Companion.openSocialHandlePicker(this, filteredSocialHandles);
                break;
            case R.id.apply:
                applyAllFilters();
                break;
            default:    // do nothing
                break;
        }
    }

    /***
     * Discard all filters and refresh the UI
     */
    private void resetAllFilters() {
        // Only the local fields are cleared; preferences keep the old filters until apply.
        resetActionableByMe();
        resetScheduledPostDateRange();
        resetCampaignFilters();
        resetSocialHandles();
        updateUI();
        // This is set after updateUI because updateUI's setChecked can fire onCheckedChanged and
        // overwrite configChanged. Setting it last keeps apply enabled so the cleared state can be
        // saved.
        configChanged = true;
        updateAppyButton();
    }

    private void resetSocialHandles() {
        filteredSocialHandles.clear();
    }

    private void applyAllFilters() {
        // Stays up until postsAvailableEvent dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.progress_message));

        SharedPreferenceManager.setActionableByMe(getApplicationContext(), this.isActionableByMeChecked);

        // Set scheduled posts filter
        applyScheduledPostRangeFilter();

        // Apply campaign and social handle filters
        SharedPreferenceManager.setCampaignFilters(getApplicationContext(), filteredCampaigns);
        SharedPreferenceManager.setSocialHandleFilters(getApplicationContext(), filteredSocialHandles);

        // Completion is signalled by a PostsAvailableEvent on the bus, which closes this screen.
        repo.loadPublisherData();
    }

    private void applyScheduledPostRangeFilter() {
        // A partial range, with only one end non-zero, is stored as 0 and 0, the same as no range.
        if (startRangeDate != 0 && endRangeDate != 0) {
            SharedPreferenceManager.setStartDateRange(this.getApplicationContext(), startRangeDate);
            SharedPreferenceManager.setEndDateRange(this.getApplicationContext(), endRangeDate);
        } else {
            SharedPreferenceManager.setStartDateRange(this.getApplicationContext(), 0);
            SharedPreferenceManager.setEndDateRange(this.getApplicationContext(), 0);
        }
    }

    private void resetCampaignFilters() {
        filteredCampaigns.clear();
    }

    /**
     * Clears only the date range, then hides its row and enables apply.
     */
    private void clearScheduledPostDateRange() {
        resetScheduledPostDateRange();
        updateDateRangeUI();
        configChanged = true;
        updateAppyButton();
    }

    private void resetScheduledPostDateRange() {
        startRangeDate = 0;
        endRangeDate = 0;
    }

    private void resetActionableByMe() {
        isActionableByMeChecked = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        // Home is the close icon set in onCreate. It leaves like back, so unapplied edits are not
        // saved.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus is registered from onCreate to onDestroy, so a PostsAvailableEvent posted while
        // the user is away still closes the screen.
        bus.unregister(this);
    }

    /**
     * These agent-state callbacks are overridden from the base class; this screen has no use for
     * them.
     */
    @Override
    public void agentStateUpdateEventResponse(AgentStateRepository.AgentStateUpdateEvent agentStateUpdateEvent) {
        // not needed
    }

    @Override
    public void agentStateGetEventResponse(AgentStateRepository.AgentStateFetchEvent agentStateFetchEvent) {
        // not needed here
    }

    @Override
    public void agentStateDurationUpdateEventResponse(AgentStateRepository.AgentStateOtherEvent agentStateOtherEvent) {
        // not needed here
    }

    /**
     * Any PostsAvailableEvent received while registered finishes the screen. The null check covers
     * an event that arrives before apply created the dialog.
     */
    @Subscribe
    public void postsAvailableEvent(ScheduledPostsRepo.PostsAvailableEvent availableEvent) {
        setResult(RESULT_OK);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }
}
