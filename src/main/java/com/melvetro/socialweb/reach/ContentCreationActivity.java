/*
 * Holds the post being edited in two places, the widgets and the post object. readPostFromViews
 * copies the widgets into the object before each action, and updateViews redraws the widgets from
 * the object afterwards. Pickers are started through ReachNavigator, and onActivityResult merges
 * their answers back. Saving is a chain of repo requests whose answers arrive as bus events while
 * the screen is resumed. A new post goes create, then scheduling type if needed, then fields,
 * mentions, and a final step. An existing post goes scheduling type or fields, then mentions, and
 * a final step. saveAction chooses the final step: approval, send, or refetch and close. Any
 * failure re-enables the buttons.
 */
package com.melvetro.socialweb.reach;

import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melvetro.socialweb.LSWApplication;
import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.AnalyticsTracker;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.di.BaseInjectionActivity;
import com.melvetro.socialweb.reach.campaign.validation.CampaignValidator;
import com.melvetro.socialweb.reach.campaign.validation.PostValidatorForCampaign;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.AssetVisibility;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.DayPart;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.NetworkType;
import com.melvetro.socialweb.reach.models.ReachUser;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.ScheduledPostType;
import com.melvetro.socialweb.reach.models.SchedulingType;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.repo.AgentStateRepository;
import com.melvetro.socialweb.repo.ScheduledPostParameters;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.session.SharedPreferenceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import app.util.DateUtils;
import app.util.ImagePicker;
import app.util.MediaPathResolver;
import app.util.PostEventTracker;
import app.util.ReachNavigator;
import app.util.ScheduledPostTextFormatter;
import app.util.StringUtils2;

/**
 * Creates a post, or edits the one named by the "scheduledPostId" extra: title and body (with
 * mentions), campaign, channels, assignee, date / time / day part and assets. The post is then
 * saved, submitted for approval or sent now. A new post is created ad hoc; an existing one is
 * saved through the repo (scheduling type, channels, fields, instances, mentions).
 */
public class ContentCreationActivity extends BaseInjectionActivity implements View.OnClickListener {

    /**
     * onActivityResult dispatches on these request codes, and the campaign code also triggers
     * removal of the temp post.
     */
    private static final int REQUEST_ASSET_SOURCE = 1001;
    private static final int REQUEST_ASSIGNEE = 1002;
    private static final int REQUEST_CAMPAIGN = 1003;
    private static final int REQUEST_SOCIAL_HANDLES = 1004;
    private static final int REQUEST_ASSET_LIBRARY = 1005;
    /**
     * Upper limit on assets per post. The asset source dialog is given the room left; for example,
     * 3 attached assets leave 7.
     */
    private static final int MAX_ASSET_COUNT = 10;

    /**
     * Records which button started the save, so afterSaved and the bus handlers know whether to
     * submit, send or just refetch and close.
     */
    private enum SaveAction { SAVE, SUBMIT, SEND }

    @Inject
    protected ScheduledPostsRepo scheduledPostsRepo;
    @Inject
    protected Bus bus;
    @Inject
    protected Picasso picasso;
    @Inject
    protected AnalyticsTracker analyticsEventsTracker;

    /**
     * Null for a new post until adHocPostCreated takes it from the response; every later request
     * in the chain uses it.
     */
    private String scheduledPostId;
    /** The post as last saved; null for a new post. */
    private ScheduledPost originalPost;
    /** The post being edited. */
    private ScheduledPost post;
    /**
     * Unique keys of the chosen channels; save refuses to run while this set is empty.
     */
    private final Set<String> channelKeys = new HashSet<>();
    /**
     * Keys on the post as last saved. It is passed to saveScheduledPost together with channelKeys,
     * and it is filled with the current keys once an ad hoc post exists.
     */
    private final Set<String> previousChannelKeys = new HashSet<>();
    /** Wall-clock date and time of the post, in the device zone. */
    private final Calendar scheduleCalendar = Calendar.getInstance();
    /**
     * dateSet and timeSet tell whether the calendar's date and time were actually chosen. The
     * calendar always holds some value, the current moment by default.
     */
    private boolean dateSet;
    private boolean timeSet;
    /**
     * Id of the copy of the post the repo holds while the campaign picker is open. It is removed
     * when that picker returns, whatever the result.
     */
    private String tempPostId;
    private SaveAction saveAction;
    /**
     * Built when a save starts and rebuilt once a new post has its id; the fields-saving steps
     * send it.
     */
    private ScheduledPostParameters postParameters;

    private EditText titleEditText;
    private EditText bodyEditText;
    private TextView campaignNameView;
    private View campaignColorView;
    private com.melvetro.socialweb.thirdparty.FlowLayout socialHandleTagsLayout;
    private Spinner schedulingTimeSpinner;
    private TextView scheduledDateView;
    private TextView assigneeView;
    private LinearLayout assetsContainer;
    private View progressBar;
    private MentionsHandler mentionsHandler;

    /**
     * Agent-state events need no handling on this screen, so these three callbacks are empty.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((LSWApplication) getApplication()).appComponent.injectContentCreationActivity(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_creation_activity_layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbarLayout);
        toolbar.setTitleTextAppearance(getApplicationContext(), R.style.light_theme_title_text);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        titleEditText = (EditText) findViewById(R.id.post_title_edit);
        bodyEditText = (EditText) findViewById(R.id.post_body_edit);
        campaignNameView = (TextView) findViewById(R.id.campaign_name_text);
        campaignColorView = findViewById(R.id.campaign_color);
        socialHandleTagsLayout = findViewById(R.id.social_handle_tags);
        schedulingTimeSpinner = (Spinner) findViewById(R.id.scheduling_time_spinner);
        scheduledDateView = (TextView) findViewById(R.id.scheduled_date_text);
        assigneeView = (TextView) findViewById(R.id.assignee_text);
        assetsContainer = (LinearLayout) findViewById(R.id.assets_container);
        progressBar = findViewById(R.id.saving_progress_bar);
        // All eight controls go through onClick, which first copies the screen into the post.
        for (int id : new int[]{R.id.campaign_container, R.id.add_social_handles, R.id.scheduled_date_text, R.id.assignee_text,
                R.id.add_asset_button, R.id.save_post_button, R.id.submit_for_approval_button, R.id.send_now_button}) {
            findViewById(id).setOnClickListener(this);
        }

        scheduledPostId = getIntent().getStringExtra("scheduledPostId");
        // Without the extra, or when the repo has no post under that id, originalPost is null and
        // the screen creates a new post. The id is cleared below so a stale one is not used.
        originalPost = StringUtils2.isEmpty(scheduledPostId) ? null : scheduledPostsRepo.getScheduledPost(scheduledPostId);
        post = new ScheduledPost();
        if (originalPost != null) {
            // The edit copy is kept apart from originalPost, because save compares the two
            // scheduling types to decide the first request.
            copyPost(originalPost, post);
            channelKeys.addAll(scheduledPostsRepo.getInstanceKeys(scheduledPostId));
            // At the start the saved and current channel sets are the same.
            previousChannelKeys.addAll(channelKeys);
        } else {
            scheduledPostId = null;
            // New posts start as standard and unscheduled with no assets, and are assigned to the
            // current user when one is known.
            post.postType = ScheduledPostType.STANDARD.name();
            post.schedulingType = SchedulingType.UNSCHEDULED;
            post.assets = new ArrayList<>();
            if (scheduledPostsRepo.getCurrentUser() != null) {
                post.assigneeUuid = scheduledPostsRepo.getCurrentUser().uuid;
            }
        }
        getSupportActionBar().setTitle(originalPost == null ? R.string.create_post_label : R.string.edit_post_label);
        titleEditText.setText(post.title);
        if (originalPost != null) {
            // For an edited post the body is built from the first instance's text when instances
            // exist, and from defaultBody otherwise.
            bodyEditText.setText(originalPost.instances != null && !originalPost.instances.isEmpty()
                    ? ScheduledPostTextFormatter.Companion.buildPostSpannable(this, originalPost.instances.get(0))
                    : ScheduledPostTextFormatter.Companion.formatBody(originalPost.defaultBody));
        }
        readScheduleFromPost();

        // The handler receives all existing mentions of an edited post, or null for a new one.
        mentionsHandler = new MentionsHandler(getApplication(), (RecyclerView) findViewById(R.id.mentions_recycler_view), bodyEditText,
                (RelativeLayout) findViewById(R.id.full_mention_container),
                originalPost == null ? null : ScheduledPostUtil.getAllMentions(originalPost),
                findViewById(R.id.date_assignee_container), findViewById(R.id.social_handles_container), channelKeys);
        bodyEditText.addTextChangedListener(new BodyTextWatcher());

        // The spinner is set up after readScheduleFromPost, so its stored day part can be selected
        // before the first updateViews.
        setupSchedulingSpinner();
        updateViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The save-chain and upload handlers below run only while this screen is registered, that
        // is, while it is resumed.
        bus.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        bus.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open mention list first and leaves the screen only on a second press.
        if (mentionsHandler.isShowing()) {
            mentionsHandler.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so every branch sees the current text, day part and schedule.
        readPostFromViews();
        switch (v.getId()) {
            case R.id.campaign_container:
                // The campaign picker reads the post through a temporary id; the preselected set
                // holds the current campaign, if there is one.
                tempPostId = scheduledPostsRepo.storeTempPost(post);
                Set<String> campaigns = new HashSet<>();
                if (post.campaignUuid != null) {
                    campaigns.add(post.campaignUuid);
                }
                ReachNavigator.Companion.startCampaignFilterSelectionForPost(this, campaigns, true, tempPostId);
                break;
            case R.id.add_social_handles:
                // Channels and assets both depend on the campaign, so both require one to be
                // chosen first.
                if (post.campaignUuid == null) {
                    Toast.makeText(this, R.string.pick_campaign_first_text, Toast.LENGTH_SHORT).show();
                } else {
                    ReachNavigator.Companion.startSocialHandleSelection(this, post.campaignUuid, channelKeys);
                }
                break;
            case R.id.assignee_text:
                ReachNavigator.Companion.startReachUsersList(this, scheduledPostsRepo.getCampaign(post.campaignUuid));
                break;
            case R.id.scheduled_date_text:
                showDateTimeDialog();
                break;
            case R.id.add_asset_button:
                if (post.campaignUuid == null) {
                    Toast.makeText(this, R.string.pick_campaign_first_text, Toast.LENGTH_SHORT).show();
                } else {
                    // The last argument is the room left below MAX_ASSET_COUNT.
                    ReachNavigator.Companion.showAssetSourceDialog(this, post.campaignUuid,
                            ScheduledPostUtil.canUploadAssetToLibrary(scheduledPostsRepo, scheduledPostsRepo.getCampaign(post.campaignUuid)),
                            MAX_ASSET_COUNT - post.assets.size());
                }
                break;
            case R.id.save_post_button:
                save(SaveAction.SAVE);
                break;
            case R.id.submit_for_approval_button:
                save(SaveAction.SUBMIT);
                break;
            case R.id.send_now_button:
                save(SaveAction.SEND);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code, so the temp post is removed even when the picker was
        // cancelled.
        if (requestCode == REQUEST_CAMPAIGN) {
            scheduledPostsRepo.removeTempPost(tempPostId);
        }
        // A cancelled picker changes nothing, and the screen is not redrawn.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Copies the typed text into the post first, so the final updateViews does not lose it.
        readPostFromViews();
        switch (requestCode) {
            case REQUEST_CAMPAIGN:
                changeCampaign(data.getStringExtra("selected_campaign_id"));
                break;
            case REQUEST_SOCIAL_HANDLES:
                // In content creation the picker keeps its choice as the default picks.
                channelKeys.clear();
                channelKeys.addAll(SharedPreferenceManager.getSocialHandleDefaultPicks(this));
                break;
            case REQUEST_ASSIGNEE:
                String assignee = data.getStringExtra("selected_reach_user_id");
                // An empty selection leaves the post unassigned.
                post.assigneeUuid = StringUtils2.isEmpty(assignee) ? null : assignee;
                break;
            case REQUEST_ASSET_LIBRARY:
                ArrayList<String> assetIds = data.getStringArrayListExtra("selectedAssetIds");
                if (assetIds != null) {
                    for (String assetId : assetIds) {
                        // An asset already on the post is not added again, and the existing order
                        // is kept.
                        if (!post.assets.contains(assetId)) {
                            post.assets.add(assetId);
                        }
                    }
                    scheduledPostsRepo.restoreAssets(assetIds);
                }
                break;
            case REQUEST_ASSET_SOURCE:
                uploadPickedMedia(ImagePicker.Companion.getImageFromResult(this, resultCode, data));
                break;
            default:
                break;
        }
        updateViews();
    }

    private void changeCampaign(String campaignUuid) {
        // A missing id or the same campaign again leaves all fields as they are.
        if (campaignUuid == null || campaignUuid.equals(post.campaignUuid)) {
            return;
        }
        Campaign campaign = scheduledPostsRepo.getCampaign(campaignUuid);
        // Fields the new campaign does not allow were confirmed away in the picker; clear them.
        for (CampaignValidator invalid : new PostValidatorForCampaign(scheduledPostsRepo, campaign, post).getAllInvalidFields()) {
            switch (invalid.getType()) {
                case SCHEDULED_DATE:
                    // Clears the whole schedule. readScheduleFromPost then sets dateSet and
                    // timeSet to false, so the next readPostFromViews keeps the post unscheduled.
                    post.schedulingType = SchedulingType.UNSCHEDULED;
                    post.scheduledDay = null;
                    post.scheduledTime = null;
                    post.dayPartUuid = null;
                    readScheduleFromPost();
                    break;
                case ASSIGNEE:
                    post.assigneeUuid = null;
                    break;
                case SOCIAL_HANDLES:
                    // Keeps only the channels the new campaign has; for example, keys {a,b,c} with
                    // campaign keys {b,c,d} leave {b,c}.
                    channelKeys.retainAll(scheduledPostsRepo.getCampaignChannelKeys(campaign));
                    break;
                case ASSETS:
                    post.assets.clear();
                    break;
            }
        }
        // The campaign id changes only after the validator has checked the post's current fields
        // against the new campaign.
        post.campaignUuid = campaignUuid;
    }

    private void uploadPickedMedia(Uri uri) {
        if (uri == null) {
            return;
        }
        MediaType2 mediaType = MediaPathResolver.Companion.getMediaType(this, uri);
        // An unknown type, or media that fails the picker's checks, shows a toast and uploads
        // nothing.
        if (mediaType == null || !ImagePicker.Companion.isValidMedia(this, uri, mediaType)) {
            Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress bar stays visible until assetUploaded handles the answer.
        progressBar.setVisibility(View.VISIBLE);
        scheduledPostsRepo.uploadAsset(uri, post.campaignUuid, mediaType.getLabel(), assetsContainer.getId(), AssetVisibility.PUBLIC);
    }

    /**
     * Copies the scalar fields and builds a new assets list, so removing assets from the copy
     * leaves originalPost's list untouched. Channels and instances are not copied; channelKeys
     * stands for them.
     */
    private void copyPost(ScheduledPost from, ScheduledPost to) {
        to.uuid = from.uuid;
        to.title = from.title;
        to.campaignUuid = from.campaignUuid;
        to.assigneeUuid = from.assigneeUuid;
        to.postType = from.postType;
        to.postStatus = from.postStatus;
        to.schedulingType = from.schedulingType;
        to.scheduledDay = from.scheduledDay;
        to.scheduledTime = from.scheduledTime;
        to.scheduledTimeZoneId = from.scheduledTimeZoneId;
        to.dayPartUuid = from.dayPartUuid;
        to.defaultBody = from.defaultBody;
        to.assets = from.assets == null ? new ArrayList<String>() : new ArrayList<>(from.assets);
        to.approvalFlow = from.approvalFlow;
    }

    /**
     * Parses a dash-separated year-month-day and a colon-separated hour:minute into the calendar.
     * A missing part leaves its calendar fields unchanged, and its flag becomes false.
     */
    private void readScheduleFromPost() {
        dateSet = !StringUtils2.isEmpty(post.scheduledDay);
        timeSet = !StringUtils2.isEmpty(post.scheduledTime);
        if (dateSet) {
            String[] day = post.scheduledDay.split("-");
            // Calendar months start at zero, so a month field of "03" becomes index 2.
            scheduleCalendar.set(Integer.parseInt(day[0]), Integer.parseInt(day[1]) - 1, Integer.parseInt(day[2]));
        }
        if (timeSet) {
            String[] time = post.scheduledTime.split(":");
            scheduleCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
            scheduleCalendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        }
        // Seconds are zeroed; milliseconds are left as they are.
        scheduleCalendar.set(Calendar.SECOND, 0);
    }

    /**
     * Copies what the screen shows into the post being edited.
     */
    private void readPostFromViews() {
        post.title = titleEditText.getText().toString();
        post.defaultBody = ScheduledPostUtil.getFormattedBody(this, bodyEditText.getText());
        DayPart dayPart = (DayPart) schedulingTimeSpinner.getSelectedItem();
        post.dayPartUuid = dayPart == null ? null : dayPart.uuid;
        // With a date, a day part gives AUTO, and no day part plus a time gives EXACT. Otherwise a
        // saved IMMEDIATE post stays IMMEDIATE, and anything else is UNSCHEDULED. For example, a
        // date with no time and no day part is UNSCHEDULED, but the day is still stored.
        if (dayPart != null && dateSet) {
            post.schedulingType = SchedulingType.AUTO;
        } else if (dayPart == null && dateSet && timeSet) {
            post.schedulingType = SchedulingType.EXACT;
        } else if (originalPost != null && originalPost.schedulingType == SchedulingType.IMMEDIATE) {
            post.schedulingType = SchedulingType.IMMEDIATE;
        } else {
            post.schedulingType = SchedulingType.UNSCHEDULED;
        }
        post.scheduledDay = dateSet ? DateUtils.Companion.formatIsoDate(scheduleCalendar) : null;
        // The exact time is stored only in the EXACT case; a day part carries its own time.
        post.scheduledTime = dateSet && timeSet && dayPart == null ? DateUtils.Companion.formatIsoTime(scheduleCalendar) : null;
        // No day means no zone. A zone already set is kept, and otherwise the channel zone is
        // used.
        if (post.scheduledDay == null) {
            post.scheduledTimeZoneId = null;
        } else if (post.scheduledTimeZoneId == null) {
            post.scheduledTimeZoneId = getChannelTimeZone();
        }
        post.socialChannels = scheduledPostsRepo.getSocialChannelsByKeys(channelKeys);
    }

    private String getChannelTimeZone() {
        // Returns the zone of the first channel in the order the repo lists them that has one, and
        // the device zone when none has one or no channels are chosen.
        for (SocialChannel channel : scheduledPostsRepo.getSocialChannelsByKeys(channelKeys)) {
            if (channel.timezoneId != null) {
                return channel.timezoneId;
            }
        }
        return TimeZone.getDefault().getID();
    }

    private void setupSchedulingSpinner() {
        List<DayPart> dayParts = scheduledPostsRepo.getSortedDayParts();
        schedulingTimeSpinner.setAdapter(new SchedulingTimeAdapter(this, dayParts));
        for (int i = 0; i < dayParts.size(); i++) {
            if (dayParts.get(i).uuid.equals(post.dayPartUuid)) {
                // Spinner positions are one higher than list indexes; position 0 gives no DayPart,
                // which readPostFromViews treats as no day part.
                schedulingTimeSpinner.setSelection(i + 1);
            }
        }
        schedulingTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each selection change recomputes the scheduling type and redraws the date line
                // and buttons.
                readPostFromViews();
                updateViews();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void showDateTimeDialog() {
        final DayPart dayPart = (DayPart) schedulingTimeSpinner.getSelectedItem();
        final EditDateTimeDialog dialog = new EditDateTimeDialog(this);
        dialog.show();
        // The dialog works on a clone, so closing it without Done leaves the schedule untouched.
        // picks holds the date and time flags in an array so the listeners can change them; a day
        // part counts as a chosen time.
        final Calendar picked = (Calendar) scheduleCalendar.clone();
        final boolean[] picks = {dateSet, dayPart != null || timeSet};
        final String channelZone = getChannelTimeZone();
        dialog.getDeviceTimeZoneRadioButton().setText(TimeZone.getDefault().getID());
        RadioButton postZoneButton = (RadioButton) dialog.getTimezonePickerLayout().findViewById(R.id.radio_post_tz);
        postZoneButton.setText(channelZone);
        boolean deviceZone = TimeZone.getDefault().getID().equals(post.scheduledTimeZoneId);
        // The device button starts checked only when the post's zone equals the device zone;
        // otherwise the channel zone is preselected.
        dialog.getTimezonePickerLayout().check(deviceZone ? R.id.radio_device_tz : R.id.radio_post_tz);
        final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                dialog.setDateDisplayText(picks[0] ? DateUtils.Companion.formatMonthDayYear(ContentCreationActivity.this, picked) : "");
                dialog.setTimeDisplayText(dayPart != null ? DateUtils.Companion.formatDayPartTime(ContentCreationActivity.this, dayPart)
                        : picks[1] ? DateUtils.Companion.formatTimeOfDay(picked) : "");
                // Reports a past pick only once a date is chosen. The check uses the device zone
                // (null) when its button is checked, and the channel zone otherwise.
                dialog.updateEditDateTimeButton(picks[0] && isPast(picked, dayPart, dialog.getDeviceTimeZoneRadioButton().isChecked() ? null : channelZone));
            }
        };
        dialog.findViewById(R.id.pickDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(ContentCreationActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
                        // The date picker already reports months from zero, matching Calendar.
                        picked.set(year, month, dayOfMonth);
                        picks[0] = true;
                        refresh.run();
                    }
                }, picked.get(Calendar.YEAR), picked.get(Calendar.MONTH), picked.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        // With a day part the time comes from that part, so the time picker is not wired.
        if (dayPart == null) {
            dialog.findViewById(R.id.pickTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TimePickerDialog(ContentCreationActivity.this, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
                            picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            picked.set(Calendar.MINUTE, minute);
                            picks[1] = true;
                            refresh.run();
                        }
                    }, picked.get(Calendar.HOUR_OF_DAY), picked.get(Calendar.MINUTE), false).show();
                }
            });
        }
        dialog.getTimezonePickerLayout().setOnCheckedChangeListener(new android.widget.RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
                refresh.run();
            }
        });
        dialog.findViewById(R.id.editDateTimeDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done copies the picked moment and flags back and saves the chosen zone, then
                // updates the post and redraws.
                scheduleCalendar.setTimeInMillis(picked.getTimeInMillis());
                dateSet = picks[0];
                timeSet = picks[1];
                post.scheduledTimeZoneId = dialog.getDeviceTimeZoneRadioButton().isChecked() ? TimeZone.getDefault().getID() : channelZone;
                dialog.dismiss();
                readPostFromViews();
                updateViews();
            }
        });
        refresh.run();
    }

    /**
     * True when the wall-clock time (the end of the day part, if any) has passed in the given zone
     * (the device zone when null).
     */
    private static boolean isPast(Calendar wallClock, DayPart dayPart, String zoneId) {
        // A throwaway post lets ScheduledPostUtil turn day, time and zone into an instant. For
        // example, a day part ending 11:30 picked for today is past from 11:30 onward.
        ScheduledPost probe = new ScheduledPost();
        probe.scheduledDay = DateUtils.Companion.formatIsoDate(wallClock);
        Calendar time = (Calendar) wallClock.clone();
        if (dayPart != null) {
            time.set(Calendar.HOUR_OF_DAY, dayPart.stopHour);
            time.set(Calendar.MINUTE, dayPart.stopMinute);
        }
        probe.scheduledTime = DateUtils.Companion.formatIsoTime(time);
        probe.scheduledTimeZoneId = zoneId;
        return ScheduledPostUtil.getScheduledPostTimeInMillis(probe) < System.currentTimeMillis();
    }

    private void updateViews() {
        // Rebuilds every part of the screen from post, channelKeys and the schedule flags; it is
        // called after each change.
        Campaign campaign = scheduledPostsRepo.getCampaign(post.campaignUuid);
        if (campaign != null && campaign.campaignDetails != null) {
            campaignNameView.setText(campaign.campaignDetails.name);
            campaignColorView.setVisibility(View.VISIBLE);
            ((GradientDrawable) campaignColorView.getBackground().mutate())
                    .setColor(Color.parseColor(scheduledPostsRepo.getCampaignColor(post.campaignUuid)));
        } else {
            campaignNameView.setText(R.string.pick_campaign_text);
            campaignColorView.setVisibility(View.GONE);
        }

        // Tags are rebuilt on each redraw; deleting one removes its key and redraws.
        socialHandleTagsLayout.removeAllViews();
        for (SocialChannel channel : scheduledPostsRepo.getSocialChannelsByKeys(channelKeys)) {
            socialHandleTagsLayout.addView(new SocialHandleTag(this, channel, true, new TagDeleteClickListener<SocialChannel>() {
                @Override
                public void onDeleteClicked(SocialChannel object) {
                    channelKeys.remove(object.uniqueKey);
                    readPostFromViews();
                    updateViews();
                }
            }).getView());
        }

        DayPart dayPart = (DayPart) schedulingTimeSpinner.getSelectedItem();
        // Shows a hint with no date, only the date with a day part or no time, and otherwise date,
        // time and zone.
        if (!dateSet) {
            scheduledDateView.setText(R.string.pick_date_hint);
        } else if (dayPart != null) {
            scheduledDateView.setText(DateUtils.Companion.formatMonthDayYear(this, scheduleCalendar));
        } else if (timeSet) {
            scheduledDateView.setText(getString(R.string.two_string_format, DateUtils.Companion.formatMonthDayYear(this, scheduleCalendar),
                    DateUtils.Companion.formatTimeOfDay(scheduleCalendar) + " " + zoneLabel(post.scheduledTimeZoneId)));
        } else {
            scheduledDateView.setText(DateUtils.Companion.formatMonthDayYear(this, scheduleCalendar));
        }

        ReachUser assignee = scheduledPostsRepo.getReachUser(post.assigneeUuid);
        assigneeView.setText(assignee == null ? getString(R.string.unassigned) : assignee.name);

        assetsContainer.removeAllViews();
        for (final String assetId : post.assets) {
            assetsContainer.addView(getAssetView(assetId));
        }

        // A campaign with approval shows Submit instead of Send now, never both.
        boolean needsApproval = scheduledPostsRepo.hasPostApprovalCapability(post.campaignUuid);
        findViewById(R.id.submit_for_approval_button).setVisibility(needsApproval ? View.VISIBLE : View.GONE);
        findViewById(R.id.send_now_button).setVisibility(needsApproval ? View.GONE : View.VISIBLE);
    }

    private static String zoneLabel(String zoneId) {
        return zoneId == null ? "" : zoneId;
    }

    private View getAssetView(final String assetId) {
        // Inflated with attachToRoot false, so it takes the container's layout params while
        // updateViews adds it.
        ViewGroup assetLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.sched_post_media_card_layout, assetsContainer, false);
        ImageView imageView = (ImageView) assetLayout.findViewById(R.id.post_image);
        Asset asset = scheduledPostsRepo.getAsset(assetId);
        String localPath = scheduledPostsRepo.getLocalFilePath(assetId);
        // A local file thumbnail is preferred, then the repo's remote thumbnail through Picasso;
        // with neither, the image stays blank.
        if (asset != null && localPath != null) {
            imageView.setImageBitmap(ImagePicker.Companion.getThumbnailBitmap(this, localPath, asset.mediaType));
        } else if (scheduledPostsRepo.getAssetThumbnail(assetId) != null) {
            picasso.load(scheduledPostsRepo.getAssetThumbnail(assetId)).into(imageView);
        }
        assetLayout.findViewById(R.id.video_indicator).setVisibility(asset != null && asset.mediaType == MediaType2.VIDEO ? View.VISIBLE : View.GONE);
        // A long press takes the asset off the post.
        assetLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the screen into the post first, so the redraw after removal keeps the
                // text.
                readPostFromViews();
                post.assets.remove(assetId);
                updateViews();
                return true;
            }
        });
        return assetLayout;
    }

    private void save(SaveAction action) {
        // Title, campaign and at least one channel are required. Without them nothing is sent and
        // the buttons stay enabled.
        if (StringUtils2.isEmpty(post.title) || post.campaignUuid == null || channelKeys.isEmpty()) {
            Toast.makeText(this, R.string.post_incomplete_text, Toast.LENGTH_SHORT).show();
            return;
        }
        saveAction = action;
        if (action == SaveAction.SEND) {
            // Send forces IMMEDIATE before the comparison below, so sending a post saved as
            // unscheduled starts with updateSchedulingType.
            post.schedulingType = SchedulingType.IMMEDIATE;
        }
        setSaving(true);
        // Built with the current id, which is null for a new post; adHocPostCreated rebuilds it
        // once the id is known.
        postParameters = buildParameters();
        if (originalPost == null) {
            // A new post is created in one call, and the rest of the chain continues from
            // adHocPostCreated.
            scheduledPostsRepo.createAdHocPost(post, scheduledPostsRepo.getSocialChannelsByKeys(channelKeys), post.assets);
        } else if (post.schedulingType != originalPost.schedulingType) {
            scheduledPostsRepo.updateSchedulingType(scheduledPostId, post.schedulingType);
        } else {
            saveFields();
        }
    }

    private ScheduledPostParameters buildParameters() {
        // Nullable strings become empty text. Title, body, campaign id and assets are passed as
        // they are.
        return new ScheduledPostParameters(nullToEmpty(scheduledPostId), post.title, post.defaultBody,
                nullToEmpty(post.scheduledDay), nullToEmpty(post.scheduledTime), nullToEmpty(post.scheduledTimeZoneId),
                nullToEmpty(post.assigneeUuid), nullToEmpty(post.postType), post.postStatus == null ? "" : post.postStatus.getPostStatus(),
                post.campaignUuid, nullToEmpty(post.dayPartUuid), post.assets);
    }

    private static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    private void saveFields() {
        scheduledPostsRepo.saveScheduledPost(postParameters, channelKeys, previousChannelKeys, true);
    }

    private void setSaving(boolean saving) {
        // The three save buttons are disabled while the chain runs, so a second save cannot start.
        // Each failure handler enables them again.
        progressBar.setVisibility(saving ? View.VISIBLE : View.GONE);
        for (int id : new int[]{R.id.save_post_button, R.id.submit_for_approval_button, R.id.send_now_button}) {
            ((Button) findViewById(id)).setEnabled(!saving);
        }
    }

    private void onSaveFailed() {
        setSaving(false);
        Toast.makeText(this, R.string.save_post_failed_text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The post and its mentions are stored: now submit, send or close.
     */
    private void afterSaved() {
        if (saveAction == SaveAction.SUBMIT) {
            // The answer comes back as ApprovalFlowResponseEvent, handled in submittedForApproval.
            scheduledPostsRepo.fetchApprovalFlow(scheduledPostId);
        } else if (saveAction == SaveAction.SEND) {
            scheduledPostsRepo.sendPost(scheduledPostId);
        } else {
            // The saved post comes into the repo (savedPostFetched), so the list and details show it.
            scheduledPostsRepo.fetchScheduledPost(scheduledPostId);
        }
    }

    @Subscribe
    public void savedPostFetched(ScheduledPostsRepo.ScheduledPostResponseEvent event) {
        // Acts only on a plain save of this post; other fetch answers are ignored.
        if (saveAction != SaveAction.SAVE || !scheduledPostId.equals(event.getUuid())) {
            return;
        }
        ScheduledPost saved = scheduledPostsRepo.getScheduledPost(scheduledPostId);
        if (saved != null) {
            setPostReminders(saved);
        }
        finish();
    }

    /**
     * Instagram instances are posted by hand: each one with a time to post still ahead gets a
     * reminder at that time (AlarmReceiver, then AlarmService's notification).
     */
    private void setPostReminders(ScheduledPost saved) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        for (Instance instance : saved.instances) {
            if (instance.timeToPostDtInMillis > System.currentTimeMillis()
                    && NetworkType.getNetworkType(instance.socialChannelHandle) == NetworkType.INSTAGRAM) {
                Intent reminder = new Intent(this, AlarmReceiver.class).putExtra("instanceId", instance.id)
                        .putExtra("postTitle", saved.title).putExtra("postDescription", saved.defaultBody);
                // The request code comes from the instance id, so saving again replaces that
                // instance's reminder through FLAG_UPDATE_CURRENT.
                alarmManager.set(AlarmManager.RTC_WAKEUP, instance.timeToPostDtInMillis, PendingIntent.getBroadcast(this,
                        instance.id.hashCode(), reminder, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            }
        }
    }

    private void afterFieldsSaved() {
        // Mentions are saved only when there are any; mentionsSaved then continues to afterSaved.
        if (mentionsHandler.hasMentions()) {
            mentionsHandler.requestUpdateMentions(scheduledPostId);
        } else {
            afterSaved();
        }
    }

    @Subscribe
    public void adHocPostCreated(ScheduledPostsRepo.AdHocPostResponseEvent event) {
        if (event.didRequestFail()) {
            onSaveFailed();
            return;
        }
        // From here on every request uses the new id, and the local post carries it too.
        scheduledPostId = event.getPostUuid();
        post.uuid = scheduledPostId;
        ScheduledPost created = scheduledPostsRepo.getScheduledPost(scheduledPostId);
        // Tracks the repo's copy of the new post when present, and the local post otherwise.
        analyticsEventsTracker.track(PostEventTracker.Companion.buildCreateEvent(true,
                scheduledPostsRepo.getCampaign(post.campaignUuid), created == null ? post : created));
        // The ad hoc call takes no scheduling type or day part: those are saved on the new post.
        previousChannelKeys.addAll(channelKeys);
        postParameters = buildParameters();
        // IMMEDIATE and AUTO need a scheduling-type request, which is followed by saveFields.
        // EXACT and UNSCHEDULED go straight to the mentions step.
        if (post.schedulingType == SchedulingType.IMMEDIATE || post.schedulingType == SchedulingType.AUTO) {
            scheduledPostsRepo.updateSchedulingType(scheduledPostId, post.schedulingType);
        } else {
            afterFieldsSaved();
        }
    }

    @Subscribe
    public void schedulingTypeUpdated(ScheduledPostsRepo.SchedulingTypeResponseEvent event) {
        if (event.didRequestFail()) {
            onSaveFailed();
        } else {
            // After the type is stored the fields follow; the repo answers with
            // ProceedToSavingScheduledPostEvent or a saved event.
            saveFields();
        }
    }

    @Subscribe
    public void proceedToSaving(ScheduledPostsRepo.ProceedToSavingScheduledPostEvent event) {
        // The repo's go-ahead: writes the fields with the parameters built at save time.
        scheduledPostsRepo.updateScheduledPostFields(postParameters, true);
    }

    @Subscribe
    public void postSaved(ScheduledPostsRepo.SchedulePostSavedResponseEvent event) {
        if (event.didRequestFail()) {
            onSaveFailed();
        } else {
            // Fields stored: mentions come next, or the final step when there are none.
            afterFieldsSaved();
        }
    }

    @Subscribe
    public void mentionsSaved(ScheduledPostsRepo.PostBodyUpdateResponseEvent event) {
        if (event.didRequestFail()) {
            onSaveFailed();
        } else {
            afterSaved();
        }
    }

    @Subscribe
    public void submittedForApproval(ScheduledPostsRepo.ApprovalFlowResponseEvent event) {
        // Approval answers matter only when the save started with Submit.
        if (saveAction != SaveAction.SUBMIT) {
            return;
        }
        if (event.didRequestFail()) {
            onSaveFailed();
        } else {
            finish();
        }
    }

    @Subscribe
    public void postSent(ScheduledPostsRepo.SendPostResponseEvent event) {
        if (event.didRequestFail()) {
            onSaveFailed();
            return;
        }
        boolean manual = false;
        for (SocialChannel channel : scheduledPostsRepo.getSocialChannelsByKeys(channelKeys)) {
            // One Instagram channel is enough to make the post manual; for example, Instagram plus
            // one other network still opens the details screen.
            manual |= NetworkType.getNetworkType(channel) == NetworkType.INSTAGRAM;
        }
        // Instagram is posted by hand, so the details screen opens ready to share.
        if (manual) {
            ReachNavigator.Companion.startScheduledPostDetails(this, scheduledPostId, true);
        } else {
            ReachNavigator.Companion.startSchedPostConfirmation(this, scheduledPostId);
        }
        finish();
    }

    @Subscribe
    public void assetUploaded(ScheduledPostsRepo.AssetUploadResponseEvent event) {
        // The progress bar hides on success and failure alike.
        progressBar.setVisibility(View.GONE);
        if (event.didRequestFail() || event.getUrl() == null) {
            Toast.makeText(this, R.string.upload_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The uploaded URL becomes the asset id, and its local path is stored so getAssetView can
        // show a local thumbnail.
        scheduledPostsRepo.storeLocalFilePath(event.getUrl(), event.getKey());
        readPostFromViews();
        post.assets.add(event.getUrl());
        updateViews();
    }

    @Subscribe
    public void mentionsLoaded(ScheduledPostsRepo.MentionsResponseEvent event) {
        // The repo has matches for the current query, so the list is shown.
        mentionsHandler.showMentionsList();
    }

    /**
     * Starts mention mode when an "@" word is typed under the cursor, and asks for matches.
     */
    private class BodyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Nothing happens while a mention is being inserted or when mentions cannot be
            // enabled, so the insertion's own edit does not start a new search.
            if (mentionsHandler.isAddingMention() || !mentionsHandler.canEnableMentions()) {
                return;
            }
            String query = mentionsHandler.getCurrentMentionQuery();
            // No mention word at the cursor closes an open list.
            if (query == null) {
                if (mentionsHandler.isShowing()) {
                    mentionsHandler.dismiss();
                }
                return;
            }
            if (!mentionsHandler.isShowing()) {
                mentionsHandler.setMentionStartedState();
            }
            // A bare "@" enters mention mode without a search; the first letter after it starts
            // one.
            if (!query.isEmpty()) {
                mentionsHandler.requestMentionsList(query);
            }
        }
    }
}
