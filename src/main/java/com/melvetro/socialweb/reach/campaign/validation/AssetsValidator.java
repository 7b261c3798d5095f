/*
 * Checks whether a post's attached assets may be assigned within a campaign, for the ASSETS entry
 * of the campaign checks. The actual permission decision is delegated to the repository, keyed by
 * the campaign uuid.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import app.util.StringUtils2;

class AssetsValidator implements CampaignValidator {
    private ScheduledPostsRepo scheduledPostsRepo;

    public AssetsValidator(ScheduledPostsRepo scheduledPostsRepo) {
        this.scheduledPostsRepo = scheduledPostsRepo;
    }

    @Override
    public CampaignValidatorType getType() {
        return CampaignValidatorType.ASSETS;
    }

    @Override
    public boolean isValid(Campaign campaignField, ScheduledPost scheduledPostField) {
        if (campaignField == null && scheduledPostField == null)
            return false;

        // A missing repository, campaign or campaign uuid fails the check, even when the post
        // carries no assets.
        if (scheduledPostsRepo == null || campaignField == null || StringUtils2.isEmpty(campaignField.uuid))
            return false;

        // No post, or a post with an empty or null asset list, passes without consulting the
        // repository.
        if(scheduledPostField != null && scheduledPostField.assets != null && scheduledPostField.assets.size()>0) {
            return scheduledPostsRepo.canAssignAssets(campaignField.uuid);
        }
        return true;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.assets;
    }

    @Override
    public int getLabelId() {
        return R.string.image_assets_label;
    }
}
