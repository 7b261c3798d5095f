/*
 * Checks that every social channel on a post belongs to the campaign's channel set, comparing
 * channels by their unique key.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.reach.models.SocialChannel;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;

import java.util.HashSet;
import java.util.Set;

class SocialHandlesValidator implements CampaignValidator {
    @Override
    public CampaignValidatorType getType() {
        return CampaignValidatorType.SOCIAL_HANDLES;
    }

    @Override
    public boolean isValid(Campaign campaignField, ScheduledPost scheduledPostField) {
        if (campaignField == null && scheduledPostField == null)
            return false;

        // A campaign without details, or with a null or empty channel list, fails even if the post
        // lists no channels.
        if (campaignField == null || campaignField.campaignDetails == null || CollectionHelperUtil.nullSafe(campaignField.campaignDetails.socialChannels).isEmpty())
            return false;

        // Once the campaign checks pass, a post with no channels passes.
        if (scheduledPostField == null || scheduledPostField.socialChannels == null || scheduledPostField.socialChannels.size() <= 0)
            return true;

        // Collecting the campaign keys into a set makes each post-channel lookup constant time;
        // duplicate keys collapse into one entry.
        Set<String> campaignSocialChannels = new HashSet<>();
        for (SocialChannel socialChannel : campaignField.campaignDetails.socialChannels) {
            campaignSocialChannels.add(socialChannel.uniqueKey);
        }
        // The first post channel missing from the campaign set fails the whole check. For example,
        // campaign keys {a, b} with post channels a then c fails at c.
        for (SocialChannel socialChannel : scheduledPostField.socialChannels) {
            if (!campaignSocialChannels.contains(socialChannel.uniqueKey)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.socialhandles;
    }

    @Override
    public int getLabelId() {
        return R.string.social_handles_label;
    }
}
