/*
 * Decides whether a post's assignee is allowed within the campaign. The current user passes when
 * the repository reports publisher admin rights. Otherwise the assignee must be a campaign
 * collaborator holding a POSTS or OWNER role.
 */
package com.melvetro.socialweb.reach.campaign.validation;

import com.melvetro.socialweb.R;
import com.melvetro.socialweb.reach.models.Campaign;
import com.melvetro.socialweb.reach.models.CollaboratorIds;
import com.melvetro.socialweb.reach.models.Role;
import com.melvetro.socialweb.reach.models.RoleTypes;
import com.melvetro.socialweb.reach.models.ScheduledPost;
import com.melvetro.socialweb.repo.ScheduledPostsRepo;
import com.melvetro.socialwebanalytics.utils.CollectionHelperUtil;

import app.util.StringUtils2;

public class AssigneeValidator implements CampaignValidator {
    private ScheduledPostsRepo scheduledPostsRepo;

    public AssigneeValidator(ScheduledPostsRepo scheduledPostsRepo) {
        this.scheduledPostsRepo = scheduledPostsRepo;
    }

    @Override
    public CampaignValidatorType getType() {
        return CampaignValidatorType.ASSIGNEE;
    }

    @Override
    public boolean isValid(Campaign campaignField, ScheduledPost scheduledPostField) {
        if (campaignField == null && scheduledPostField == null)
            return false;

        // Campaign details are required even when the post has no assignee, so a campaign without
        // details fails here.
        if (campaignField == null || campaignField.campaignDetails == null)
            return false;

        // No post, or an unassigned post, leaves nothing to check and passes.
        if (scheduledPostField == null || StringUtils2.isEmpty(scheduledPostField.assigneeUuid))
            return true;

        // The repository is used here without a null test, so once a post has an assignee this
        // validator needs a non-null repository.
        if (scheduledPostsRepo.isCurrentUser(scheduledPostField.assigneeUuid) && scheduledPostsRepo.isPublisherAdmin()) {
            return true;
        }

        // Only the first collaborator entry whose id matches is examined. Because of the break, a
        // later entry with the same id is never consulted, and the post fails unless that first
        // entry holds a qualifying role.
        for (CollaboratorIds collaboratoId : CollectionHelperUtil.nullSafe(campaignField.campaignDetails.collaboratorIds)) {
            if (scheduledPostField.assigneeUuid.equals(collaboratoId.id)) {
                for (Role role: CollectionHelperUtil.nullSafe(collaboratoId.roles)) {
                    if (role.type == RoleTypes.POSTS || role.type == RoleTypes.OWNER) {
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public int getIconDrawableId() {
        return R.drawable.assignee;
    }

    @Override
    public int getLabelId() {
        return R.string.assignee_field_label;
    }
}
