/*
 * Checks that a post's scheduled time falls inside the campaign's start and end window. An exact
 * time is converted to epoch milliseconds and compared directly. When only a day part is set, the
 * comparison is delegated to a date helper together with the day part and the post's optional time
 * zone. Theme campaigns, and posts without a scheduled day or without any time, skip the check.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.ScheduledPostUtil;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.DayPart;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import java.util.TimeZone;

import app.util.StringUtils2;

import app.util.DateUtils;

public class ScheduledDateValidator implements CampaignValidator {
    private ScheduledPostsRepo scheduledPostsRepo;

    public ScheduledDateValidator(ScheduledPostsRepo scheduledPostsRepo) {
        this.scheduledPostsRepo = scheduledPostsRepo;
    }

    @Override
    public CampaignValidatorType getType() {
        return CampaignValidatorType.SCHEDULED_DATE;
    }

    @Override
    public boolean isValid(Campaign campaignField, ScheduledPost scheduledPostField) {
        if (campaignField == null && scheduledPostField == null)
            return false;

        // A missing repository, campaign or campaign details fails the check before the post is
        // examined.
        if (scheduledPostsRepo == null || campaignField == null || campaignField.campaignDetails == null)
            return false;

        // These cases pass: theme campaigns, no post, no scheduled day, or neither an exact time
        // nor a day part.
        if (ScheduledPostUtil.isTheme(campaignField) || scheduledPostField == null || StringUtils2.isEmpty(scheduledPostField.scheduledDay) || (StringUtils2.isEmpty(scheduledPostField.scheduledTime) && StringUtils2.isEmpty(scheduledPostField.dayPartUuid)))
            return true;
        // An exact time takes precedence over a day part when both are set.
        if (!StringUtils2.isEmpty(scheduledPostField.scheduledTime)) {
            long scheduledInMilli = ScheduledPostUtil.getScheduledPostTimeInMillis(scheduledPostField);
            // Both bounds are exclusive: with start 1000 and a post at 1000, the test 1000 < 1000
            // is false and the check fails.
            return campaignField.campaignDetails.startTime < scheduledInMilli && scheduledInMilli < campaignField.campaignDetails.endTime;
        }

        if (!StringUtils2.isEmpty(scheduledPostField.dayPartUuid)) {
            DayPart dayPart = scheduledPostsRepo.getDayPart(scheduledPostField.dayPartUuid);
            if (dayPart != null) {
                // Stays null when the post names no time zone id.
                TimeZone postTimeZone = null;
                if (!StringUtils2.isEmpty(scheduledPostField.scheduledTimeZoneId)) {
                    postTimeZone = TimeZone.getTimeZone(scheduledPostField.scheduledTimeZoneId);
                }
                return DateUtils.Companion.isWithinDayPart(ScheduledPostUtil.getScheduledPostCalendar(scheduledPostField), dayPart, postTimeZone, campaignField.campaignDetails.startTime, campaignField.campaignDetails.endTime);
            }
        }
        // A day part uuid for which the repository returns no DayPart passes.
        return true;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.scheddate_dark;
    }

    @Override
    public int getLabelId() {
        return R.string.scheduled_date_label;
    }
}
