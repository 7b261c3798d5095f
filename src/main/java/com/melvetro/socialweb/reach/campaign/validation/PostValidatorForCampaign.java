/*
 * Runs every campaign field check against one campaign and post. It collects the validators that
 * fail so callers can show their icons and labels.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;

import java.util.ArrayList;
import java.util.List;

public class PostValidatorForCampaign {
    private ScheduledPostsRepo scheduledPostsRepo = null;
    private Campaign campaign = null;
    private ScheduledPost scheduledPost = null;

    public PostValidatorForCampaign(ScheduledPostsRepo scheduledPostsRepo, Campaign campaign, ScheduledPost scheduledPost) {
        this.scheduledPostsRepo = scheduledPostsRepo;
        this.campaign = campaign;
        this.scheduledPost = scheduledPost;
    }

    /**
     * Builds a fresh validator for each type on every call, so the returned list is new each time
     * and ordered by the enum declaration. A post that passes every check yields an empty list.
     */
    public List<CampaignValidator> getAllInvalidFields() {
        List<CampaignValidator> invalidCampaignValidators  = new ArrayList<>();
        if (CampaignValidatorType.values().length > 0) {
            for (CampaignValidatorType campaignValidatorType : CampaignValidatorType.values()) {
                CampaignValidator campaignValidator = CampaignValidatorFactory.getCampaignValidator(campaignValidatorType, scheduledPostsRepo);
                // A null validator from the factory is skipped rather than counted as a failure.
                if(campaignValidator != null && !campaignValidator.isValid(campaign, scheduledPost)) {
                    invalidCampaignValidators.add(campaignValidator);
                }
            }
        }
        return invalidCampaignValidators;
    }
}
