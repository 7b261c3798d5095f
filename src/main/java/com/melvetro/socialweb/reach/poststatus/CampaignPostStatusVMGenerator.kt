/*
 * Builds the ordered list of post status view models shown for a campaign post. getAllPostStatuses
 * calls one private builder per status, and each builder returns a fresh view model set up with
 * apply. shouldAddNeedsApproval decides whether the two approval entries go between the content
 * entry and the ready entry. Titles come from string resources, and the approval step title also
 * asks ScheduledPostsRepo whether the campaign is a theme campaign.
 */
package com.melvetro.socialweb.reach.poststatus

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.reach.models.Campaign
import com.melvetro.socialweb.reach.models.CampaignCapabilityType
import com.melvetro.socialweb.repo.ScheduledPostsRepo

class CampaignPostStatusVMGenerator(private val context: Context, private val scheduledPostsRepo: ScheduledPostsRepo,
                                    private val campaign : Campaign?) {
    private fun getApprovalStepPostStatus(): PostStatusViewModel {
        val approvalStep = NeedsApprovalStepPostStatusVM().apply {
            type = PostStatusViewType.NEEDS_APPROVAL_STEP
            // The wording switches between theme approval and campaign approval through
            // getStepLabel.
            title = getStepLabel()
            isActive = false
            isDone = false
            isLastActive = false
        }
        return approvalStep
    }
    private fun getNeedsApprovalPostStatusViewModel(): PostStatusViewModel {
        val status = NeedsApprovalPostStatusVM().apply {
            type = PostStatusViewType.NEEDS_APPROVAL
            isActive = false
            isDone = false
            isLastActive = false
            title = context.getString(R.string.post_status_approval_label)
        }
        return status
    }
    private fun getNeedsContentPostStatusViewModel(): PostStatusViewModel {
        val status = NeedsContentPostStatusVM().apply {
            type = PostStatusViewType.NEEDS_CONTENT
            title = context.getString(R.string.content_added_text)
            // eventDescription is set only when the repo has a user whose name is non-null;
            // otherwise it keeps the view model's own default.
            scheduledPostsRepo.user?.let {
                val name = it.name
                if (name != null) {
                    eventDescription = context.getString(R.string.author_note_agent_name_text, name)
                }
            }
            // Needs content is the only entry created active and last active; every other builder
            // here leaves all three flags false.
            isActive = true
            isLastActive = true
            isDone = false
        }
        return status
    }
    private fun getReadyPostStatus(): PostStatusViewModel {
        val status = ReadyPostStatusViewModel().apply {
            type = PostStatusViewType.READY
            title = context.getString(R.string.ready_post_state_text)
            isLastActive = false
            isActive = false
            isDone = false
        }
        return status
    }
    private fun getStepLabel() : String {
        // A null campaign passes a null uuid to isThemeCampaign.
        return if (scheduledPostsRepo.isThemeCampaign(campaign?.uuid))
            context.getString(R.string.prefix_one_text, context.getString(R.string.theme_approval_text))
        else
            context.getString(R.string.prefix_one_text, context.getString(R.string.campaign_approval_text))
    }

    private fun shouldAddNeedsApproval(): Boolean {
        return campaign?.let {campaign ->
            campaign.campaignDetails?.let {
                val approvalCapabilities = it.capabilities?.filter {
                    it.type == CampaignCapabilityType.POST_APPROVAL
                }
                // Elvis binds tighter than >, so this reads (size ?: 0) > 0. Capabilities of
                // [POST_APPROVAL, another type] filter to 1 and give true, while null capabilities
                // give 0 > 0, which is false.
                approvalCapabilities?.size ?: 0 > 0
            }
        } ?: false
    }

    fun getAllPostStatuses(): List<PostStatusViewModel> {
        val statuses = ArrayList<PostStatusViewModel>()
        statuses.add(getNeedsContentPostStatusViewModel())
        // With no campaign or no approval capability the result has two entries, needs content
        // then ready; otherwise it has four.
        if (shouldAddNeedsApproval()) {
            statuses.add(getNeedsApprovalPostStatusViewModel())
            statuses.add(getApprovalStepPostStatus())
        }
        statuses.add(getReadyPostStatus())
        return statuses
    }
}
