/*
 * Contract shared by each campaign field check: its type, a pass/fail test against a campaign and
 * post, and icon and label resource ids for display.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.ScheduledPost;

public interface CampaignValidator {
    CampaignValidatorType getType();
    boolean isValid(Campaign campaignField, ScheduledPost scheduledPostField);
    public int getIconDrawableId();
    public int getLabelId();
}
