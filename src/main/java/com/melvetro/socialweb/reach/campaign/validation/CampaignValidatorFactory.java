/*
 * Maps each validator type to a new validator instance, passing the repository to those that take
 * one.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.repo.ScheduledPostsRepo;

public class CampaignValidatorFactory {
    public static CampaignValidator getCampaignValidator(CampaignValidatorType type, ScheduledPostsRepo scheduledPostsRepo) {
        switch (type) {
            case SCHEDULED_DATE:
                return new ScheduledDateValidator(scheduledPostsRepo);
            case ASSIGNEE:
                return new AssigneeValidator(scheduledPostsRepo);
            case SOCIAL_HANDLES:
                return new SocialHandlesValidator();
            case ASSETS:
                return new AssetsValidator(scheduledPostsRepo);
        }
        // Reached only for a type with no case, so callers must skip a null result, as
        // PostValidatorForCampaign does.
        return null;
    }
}
