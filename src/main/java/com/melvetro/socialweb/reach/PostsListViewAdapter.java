/*
 * Renders one row per scheduled post for a ListView, with subclasses supplying the post, its
 * instance and the previous post for each position. getView fills a recycled or new row:
 * background by scheduling type, campaign color chip, group divider, title, body, time text, a
 * month and day header shown only when the day changes from the previous post, the first asset's
 * thumbnail, an assigned-to-me icon, the approval message and social channel tags. The list and
 * divider position come from a ListWithDivider, and updatePostsList replaces them together.
 */
package com.melvetro.socialweb.reach;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.common.MediaType2;
import com.melvetro.socialweb.reach.models.Asset;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CampaignType;
import com.melvetro.socialweb.reach.models.DayPart;
import com.melvetro.socialweb.reach.models.Instance;
import com.melvetro.socialweb.reach.models.PostInstanceType;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.SchedulingType;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialweb.thirdparty.FlowLayout;
import com.melvetro.socialwebanalytics.utils.ConvertToDp;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.StringUtils2;

import app.util.DateUtils;
import app.util.ImagePicker;

/**
 * To use this adapter, simply create a subclass that will be able to extract the appropriate
 * ScheduledPost and Instance from the list you use.
 */
public abstract class PostsListViewAdapter<T> extends ArrayAdapter<T> {
    /**
     * May return null; the title icon and time text treat a null instance as having no custom type
     * and no post time.
     */
    protected abstract Instance getInstance(int position);

    /**
     * Must not return null, since getView reads its fields without checks.
     */
    protected abstract ScheduledPost getScheduledPost(int position);

    /**
     * May return null; with no previous post the month and day header stays blank.
     */
    protected abstract ScheduledPost getPreviousScheduledPostForTab(int position);

    /**
     * When true, the row tags only the channel of this position's instance; otherwise it tags the
     * distinct channels of all the post's instances.
     */
    protected abstract boolean showOnlyPendingPosts();

    private final ScheduledPostsRepo scheduledPostsRepo;
    private final Picasso picasso;
    /**
     * The same list object given to ArrayAdapter, so updatePostsList edits it in place and the
     * superclass sees the change.
     */
    private List<T> postsList;
    /**
     * Row index where the divider between groups appears; row 0 never shows it, so a value of 0
     * means no divider.
     */
    private int dividerPosition = 0;

    public PostsListViewAdapter(Context context, ListWithDivider<?> listWithDivider,
                                ScheduledPostsRepo scheduledPostsRepo, Picasso picasso) {
        // The cast is unchecked; the caller must pass a list whose elements are of type T.
        super(context, 0, (List<T>) listWithDivider.list);
        this.picasso = picasso;
        this.scheduledPostsRepo = scheduledPostsRepo;

        this.postsList = (List<T>) listWithDivider.list;
        this.dividerPosition = listWithDivider.dividerPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Instance instance = getInstance(position);
        ScheduledPost scheduledPost = getScheduledPost(position);

        ScheduledPostViewHolder viewHolder = null;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        View rowView;
        if (convertView == null) {
            rowView = inflater.inflate(R.layout.list_item_posts, null);
        } else {
            // A recycled row is reused as is; its spinner is shown again below before the image
            // logic decides whether to hide it.
            rowView = convertView;
        }
        ProgressBar progressBar = null;
        if (rowView != null) {
            progressBar = (ProgressBar) rowView.findViewById(R.id.progressBar);
            progressBar.setVisibility(View.VISIBLE);
        }
        // Unscheduled posts get their own background so they stand apart from scheduled ones.
        if (scheduledPost.schedulingType == SchedulingType.UNSCHEDULED) {
            rowView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.list_item_unscheduled_bg_color));
        } else {
            rowView.setBackgroundColor(
                    ContextCompat.getColor(getContext(), R.color.posts_list_item_bg_color));
        }

        View campaignColorView = rowView.findViewById(R.id.campaign_color);
        Campaign campaign = scheduledPostsRepo.getCampaign(scheduledPost.campaignUuid);
        // Continuous campaigns use the theme drawable and all others the campaign drawable; both
        // are then tinted with the campaign color.
        if (campaign != null && campaign.campaignDetails != null
                && campaign.campaignDetails.campaignType
                == CampaignType.CONTINUOUS) {
            campaignColorView.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.theme_color_rounded_background));
        } else {
            campaignColorView.setBackground(
                    ContextCompat.getDrawable(getContext(), R.drawable.campaign_color_rounded_background));
        }
        // The cast requires both drawables to be GradientDrawable, and parseColor throws on a
        // string it cannot parse, such as a hex value without the leading #.
        GradientDrawable gradientDrawable =
                (GradientDrawable) campaignColorView.getBackground();
        gradientDrawable.setColor(
                Color.parseColor(
                        scheduledPostsRepo.getCampaignColor(scheduledPost.campaignUuid)));

        //Show the divider only at the divider position
        RelativeLayout postDateLayout = (RelativeLayout) rowView.findViewById(R.id.post_date_container);
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) postDateLayout.getLayoutParams();
        // Example: with dividerPosition 3, row 3 shows the divider and drops its date top margin;
        // every other row gets the margin ConvertToDp gives for 5, and so does row 0 even when
        // dividerPosition is 0.
        if (position == dividerPosition && position != 0) {
            rowView.findViewById(R.id.posts_state_divider).setVisibility(View.VISIBLE);
            layoutParams.topMargin = 0;
        } else {
            rowView.findViewById(R.id.posts_state_divider).setVisibility(View.GONE);
            layoutParams.topMargin =
                    ConvertToDp.convertPixelsToDp(5, getContext().getResources());
        }
        postDateLayout.setLayoutParams(layoutParams);

        TextView postTitleView = (TextView) rowView.findViewById(R.id.post_title);
        // A null or empty title hides the view; the custom-post icon at the right end appears only
        // when the instance type name matches CUSTOM, ignoring case.
        if (scheduledPost.title != null && scheduledPost.title.length() != 0) {
            postTitleView.setText(scheduledPost.title);
            postTitleView.setVisibility(View.VISIBLE);
            if ( instance != null && instance.postInstanceType != null &&
                    instance.postInstanceType.equalsIgnoreCase(PostInstanceType.CUSTOM.getPostInstanceTypeName())) {
                postTitleView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.custompost, 0);
            } else {
                postTitleView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, 0, 0);
            }
        } else {
            postTitleView.setVisibility(View.GONE);
        }

        TextView postBody = (TextView) rowView.findViewById(R.id.post_description);
        if (scheduledPost.defaultBody != null && scheduledPost.defaultBody.length() != 0) {
            postBody.setText(
                    ScheduledPostUtil.getSanitizedSchedPostBody(getContext(), scheduledPost, false));

            postBody.setVisibility(View.VISIBLE);
        } else {
            postBody.setVisibility(View.GONE);
        }

        TextView postTime = (TextView) rowView.findViewById(R.id.post_time);
        // Looked up only when the post has a day part id; it later helps pick the time text.
        DayPart dayPart = StringUtils2.isEmpty(scheduledPost.dayPartUuid) ? null :
                scheduledPostsRepo.getDayPart(scheduledPost.dayPartUuid);
        // Priority of the time text: managed ad interval, then Unscheduled, then a fallback for
        // immediate posts, a missing instance or time, a time that formats to empty, or any day
        // part, and last the formatted instance time.
        if (ScheduledPostUtil.isManagedAdPost(scheduledPost)) {
            postTime.setText(ScheduledPostUtil.getIntervalDisplayText(getContext(), scheduledPost));
        } else if (scheduledPost.schedulingType == SchedulingType.UNSCHEDULED) {
            postTime.setText(getContext().getString(R.string.post_unscheduled));
            postTime.setVisibility(View.VISIBLE);
        } else if (scheduledPost.schedulingType == SchedulingType.IMMEDIATE||instance==null ||instance.timeToPostDt == null || StringUtils2.isEmpty(DateUtils.Companion.formatIsoToTimeOfDay(instance.timeToPostDt))||dayPart != null) {
            // Inside the fallback, only AUTO posts with a day part show its label; everything
            // else, including a non-AUTO post with a day part, reads as posted immediately.
            if (scheduledPost.schedulingType == SchedulingType.AUTO &&  dayPart != null) {
                postTime.setText(dayPart.label);
            } else {
                postTime.setText(getContext().getString(R.string.post_immediately));
                postTime.setVisibility(View.VISIBLE);
            }
        } else {
            postTime.setText(DateUtils.Companion.formatIsoToTimeOfDay(instance.timeToPostDt));
            postTime.setVisibility(View.VISIBLE);
        }

        TextView monthTextView = (TextView) rowView.findViewById(R.id.post_month);
        TextView dateTextView = (TextView) rowView.findViewById(R.id.post_date);
        // The header is shown when there is a previous post, this post has a calendar and the two
        // fall on different days; a previous post with no calendar counts as a different day.
        ScheduledPost prevScheduledPost = getPreviousScheduledPostForTab(position);

        Calendar postCalendar = ScheduledPostUtil.getScheduledPostCalendar(scheduledPost);

        Calendar prevPostCalendar =
                ScheduledPostUtil.getScheduledPostCalendar(prevScheduledPost);

        boolean isSameDay = false;
        if (prevScheduledPost != null && postCalendar != null && prevPostCalendar != null) {
            isSameDay = DateUtils.Companion.isSameDay(postCalendar, prevPostCalendar);
        }

        if (prevScheduledPost == null || postCalendar == null || isSameDay) {
            monthTextView.setText("");
            dateTextView.setText("");
        } else {
            monthTextView.setText(ScheduledPostUtil.getScheduledPostMonth(scheduledPost));
            monthTextView.setVisibility(View.VISIBLE);

            dateTextView.setText(ScheduledPostUtil.getScheduledPostDate(scheduledPost));
            dateTextView.setVisibility(View.VISIBLE);

            // Posts scheduled for today get the enabled date color and all others the disabled
            // one.
            boolean isPastDate = ScheduledPostUtil.isScheduledForToday(scheduledPost);
            if (isPastDate) {
                monthTextView.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.scheduled_posts_date_color_enabled));
                dateTextView.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.scheduled_posts_date_color_enabled));
            } else {
                monthTextView.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.scheduled_posts_date_color_disabled));
                dateTextView.setTextColor(
                        ContextCompat.getColor(getContext(), R.color.scheduled_posts_date_color_disabled));
            }
        }

        RelativeLayout postImageContainer =
                (RelativeLayout) rowView.findViewById(R.id.post_image_container);
        ImageView postImage = (ImageView) rowView.findViewById(R.id.post_image);
        TextView errorView = (TextView) rowView.findViewById(R.id.error_view);
        TextView videoIndicator = (TextView) rowView.findViewById(R.id.video_indicator);
        // Only the first asset id is used: a local file gives a thumbnail at once, otherwise
        // Picasso loads the thumbnail URL without reading or filling its memory cache, passing
        // ImageLoadedCallback the spinner, video badge, error view and image views.
        if (scheduledPost.assets != null && scheduledPost.assets.size() > 0) {
            Asset asset = this.scheduledPostsRepo.getAsset(scheduledPost.assets.get(0));
            ImageLoadedCallback imageLoadedCallback = new ImageLoadedCallback(progressBar,
                    videoIndicator,
                    errorView, postImage, postImageContainer,
                    asset != null ? asset.mediaType : null);
            if (asset != null) {
                String localFilePath = this.scheduledPostsRepo.getLocalFilePath(asset.uuid);
                if (localFilePath != null) {
                    postImage.setImageBitmap(
                            ImagePicker.Companion.getThumbnailBitmap(getContext(), localFilePath,
                                    asset.mediaType));
                    // A local thumbnail needs no load, so the spinner is hidden here and the video
                    // badge is set directly.
                    progressBar.setVisibility(View.GONE);
                    if (asset.mediaType == MediaType2.VIDEO) {
                        videoIndicator.setVisibility(View.VISIBLE);
                    } else {
                        videoIndicator.setVisibility(View.GONE);
                    }
                } else {
                    String thumbnailUrl =
                            this.scheduledPostsRepo.getAssetThumbnail(
                                    scheduledPost.assets.get(0));
                    picasso.load(thumbnailUrl)
                            .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                            .into(postImage, imageLoadedCallback);
                }
            } else {
                // An asset id the repo cannot resolve goes straight to the callback's error view.
                imageLoadedCallback.showErrorView();
            }
            TextView textSeeMore = (TextView) rowView.findViewById(R.id.text_see_more);
            // More than one asset shows the see-more label; the thumbnail still comes from the
            // first asset only.
            if (scheduledPost.assets.size() > 1) {
                textSeeMore.setVisibility(View.VISIBLE);
            } else {
                textSeeMore.setVisibility(View.GONE);
            }
        } else {
            postImageContainer.setVisibility(View.GONE);
        }
        ImageView actionableIconView = (ImageView) rowView.findViewById(R.id.actionable_by_me_icon);
        // The icon shows only when the post has an assignee and it matches the current user's
        // uuid.
        if (scheduledPost.assigneeUuid != null && scheduledPostsRepo.getCurrentUser() != null && scheduledPost.assigneeUuid.equals(scheduledPostsRepo.getCurrentUser().uuid)) {
            actionableIconView.setVisibility(View.VISIBLE);
        } else {
            actionableIconView.setVisibility(View.GONE);
        }

        // Uses the short format resource, unlike the longer message resource used on the status
        // screen.
        TextView postStateMsgView = rowView.findViewById(R.id.approvalStatus);
        String statusMessage = ScheduledPostUtil.getStatusMessage(getContext(), scheduledPost, scheduledPostsRepo, R.string.approval_status_format_text);
        if (!StringUtils2.isEmpty(statusMessage)) {
            postStateMsgView.setText(statusMessage);
            postStateMsgView.setVisibility(View.VISIBLE);
        } else {
            postStateMsgView.setVisibility(View.GONE);
        }

        FlowLayout socialHandleTagFlowLayout = (FlowLayout) rowView.findViewById(R.id.socialHandleTags);
        // Cleared first because a recycled row still holds the previous post's tags.
        socialHandleTagFlowLayout.removeAllViews();

        if (showOnlyPendingPosts()) {
            SocialChannel socialChannel = this.scheduledPostsRepo.getSocialChannel(instance);
            if (socialChannel != null) {
                SocialHandleTag socialHandleTag = new SocialHandleTag(getContext(), socialChannel, false, null);
                socialHandleTagFlowLayout.addView(socialHandleTag.getView());
            }
        } else if (scheduledPost.instances != null && scheduledPost.instances.size() > 0) {
            // Keeps one tag per channel when several instances share it; duplicates are found
            // through SocialChannel's equals and hashCode.
            Set<SocialChannel> socialChannelList = new HashSet<SocialChannel>();
            for (com.melvetro.socialweb.reach.models.Instance scheduledPostInstance : scheduledPost.instances) {
                SocialChannel socialChannel = this.scheduledPostsRepo.getSocialChannel(scheduledPostInstance);
                if (socialChannel != null && !socialChannelList.contains(socialChannel)) {
                    SocialHandleTag socialHandleTag = new SocialHandleTag(getContext(), socialChannel, false, null);
                    socialHandleTagFlowLayout.addView(socialHandleTag.getView());
                    socialChannelList.add(socialChannel);
                }
            }
        }

        // Reuses the row's holder when it has one; only the month and day views are stored in it,
        // and every other view is still found by id on each call.
        if (rowView.getTag() != null && rowView.getTag() instanceof ScheduledPostViewHolder) {
            viewHolder = (ScheduledPostViewHolder) rowView.getTag();
        } else {
            viewHolder = new ScheduledPostViewHolder();
        }
        viewHolder.postMonthTextView = monthTextView;
        viewHolder.postDateTextView = dateTextView;
        rowView.setTag(viewHolder);
        return rowView;
    }

    /**
     * Edits the shared list in place so the superclass sees the new items, then moves the divider
     * and redraws the list.
     */
    public void updatePostsList(ListWithDivider<?> listWithDivider) {
        this.postsList.clear();
        this.postsList.addAll((List<T>) listWithDivider.list);
        this.dividerPosition = listWithDivider.dividerPosition;
        notifyDataSetChanged();
    }

    public static class ScheduledPostViewHolder {
        public TextView postMonthTextView;
        public TextView postDateTextView;
    }
}
