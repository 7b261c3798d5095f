/*
 * Decides which bottom actions an agent or super fan sees on a conversation detail screen and
 * wires their click handlers. updateActionBar reads the active user and the conversation's state,
 * owner, review owner and work queue. It then tests a fixed order of cases: claim, claim for
 * approval, reject plus approve, cancel approval, or hide the bar. The bind helpers fill one or
 * two action slots in the same view. Every click except reject shows a progress dialog on the
 * fragment and then starts a request on CurrentConversationRepo with its own CacheResponseEvent
 * subclass, while reject opens RejectConversationActivity instead.
 */
package app.conversation.permissions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.action.RejectConversationActivity
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.session.User
import conversation.ConversationPlusMeta
import app.conversation.util.ConversationStatus
import app.conversation.util.TokenFilter
import app.util.StringUtils2

object ConversationActionBar {

    /**
     * Hides the second slot and the divider so a view last bound with two actions shows only one.
     * The listener goes on the first slot's container, not on its text.
     */
    private fun bindSingleAction(view: View, title: String, listener: View.OnClickListener) {
        val dividerView = view.findViewById<View>(R.id.bottomActionDividerView)
        dividerView.visibility = View.GONE

        val action2View = view.findViewById<View>(R.id.bottomAction2View)
        action2View.visibility = View.GONE

        val action1View = view.findViewById<View>(R.id.bottomAction1View)
        action1View.setOnClickListener(listener)

        val action1Text = view.findViewById<TextView>(R.id.bottomAction1Text)
        action1Text.text = title
    }

    /**
     * Sets both slots and the divider back to VISIBLE, undoing an earlier single-action state.
     */
    private fun bindDualActions(
        view: View,
        title1: String,
        listener1: View.OnClickListener,
        title2: String,
        listener2: View.OnClickListener
    ) {
        val dividerView = view.findViewById<View>(R.id.bottomActionDividerView)
        dividerView.visibility = View.VISIBLE

        val action1View = view.findViewById<View>(R.id.bottomAction1View)
        action1View.setOnClickListener(listener1)

        val action1Text = view.findViewById<TextView>(R.id.bottomAction1Text)
        action1Text.text = title1

        val action2View = view.findViewById<View>(R.id.bottomAction2View)
        action2View.visibility = View.VISIBLE
        action2View.setOnClickListener(listener2)

        val action2Text = view.findViewById<TextView>(R.id.bottomAction2Text)
        action2Text.text = title2
    }

    /**
     * True only for an agent or super fan on an INREVIEW conversation whose review owner id is
     * non-null and equals the active user's id. A null reviewOwnerId is swapped for false, which
     * never equals a user id. In that state the active user must exist, or !! throws.
     */
    private fun isInReviewByUser(
        isAgentOrSuperFan: Boolean,
        activeUser: User?,
        conversationStatus: ConversationStatus,
        reviewOwnerId: Long?
    ): Boolean {
        if (isAgentOrSuperFan && conversationStatus === ConversationStatus.INREVIEW) {
            val userId = activeUser!!.id
            return userId == (reviewOwnerId ?: false)
        }
        return false
    }

    /**
     * Uses the same state and role gate but compares against an id the caller gives.
     * updateActionBar passes the conversation owner id, so this detects the owner of a
     * conversation that is in review. A null user id gives false.
     */
    private fun isInReviewByUserId(
        isAgentOrSuperFan: Boolean,
        activeUser: User?,
        conversationStatus: ConversationStatus,
        expectedUserId: Long
    ): Boolean {
        if (isAgentOrSuperFan && conversationStatus === ConversationStatus.INREVIEW) {
            val userId = activeUser!!.id
            return userId != null && userId == expectedUserId
        }
        return false
    }

    /**
     * Claiming needs the agent or super fan role, AVAILABLE state and membership in the
     * conversation's work queue. The queue check runs last, and only when the first two hold.
     */
    private fun isClaimable(
        isAgentOrSuperFan: Boolean,
        status: ConversationStatus,
        activeUser: User?,
        workQueueId: Long
    ): Boolean {
        return isAgentOrSuperFan && status === ConversationStatus.AVAILABLE && hasClaimableWorkQueue(
            activeUser,
            workQueueId
        )
    }

    /**
     * Offers approval claiming in INREVIEW state to a user who is neither the conversation owner
     * nor the current review owner, and then only if
     * userRepo.activeUserHasReviewerReviewRule(reviewRuleId) is true. With a null reviewOwnerId
     * the review-owner test always passes. For example, with owner 5, user 9 and no review owner,
     * the rule check alone decides.
     */
    private fun canRequestApproval(
        isAgentOrSuperFan: Boolean,
        activeUser: User?,
        status: ConversationStatus,
        conversationOwnerId: Long,
        reviewOwnerId: Long?,
        reviewRuleId: Long?,
        userRepo: UserRepo?
    ): Boolean {
        if (isAgentOrSuperFan && status === ConversationStatus.INREVIEW) {
            val activeUserId = activeUser!!.id
            if (activeUserId == null || activeUserId != conversationOwnerId) {
                val userId = activeUser.id
                if (userId != (reviewOwnerId ?: false)) {
                    return userRepo!!.activeUserHasReviewerReviewRule(reviewRuleId)
                }
            }
        }
        return false
    }

    /**
     * Event class handed to the approve request. Its text is private and can only be read through
     * getText.
     */
    class ApproveResponseEvent() : CacheResponseEvent() {

        private var text: String? = null

        fun getText(): String? {
            return text
        }


    }

    private fun createApproveListener(
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long,
        conversationPlusMeta: ConversationPlusMeta,
        tokenRepo: TokenRepo?
    ): View.OnClickListener {
        return View.OnClickListener {
            approveConversation(
                fragment,
                conversationPlusMeta,
                tokenRepo,
                currentConversationRepo,
                conversationId,
                it
            )
        }
    }

    /**
     * Chooses the token to approve with. An override on the metadata wins. Otherwise the draft's
     * token is used unless it is null or 0. Failing that, the conversation's token is used,
     * replaced by the first entry TokenFilter.selectTokens returns for the provider when that
     * result is not empty. For example, with no override, draft token 0, conversation token 42 and
     * selectTokens giving one token 7, token 7 is used.
     */
    private fun approveConversation(
        fragment: ConversationDetailFragment,
        conversationPlusMeta: ConversationPlusMeta,
        tokenRepo: TokenRepo?,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long,
        it: View
    ) {
        fragment.showProgressDialog(R.string.approving_response)

        var tokenId: Long? =
            if (conversationPlusMeta.responseDraft != null) conversationPlusMeta.responseDraft!!.responseTokenId
            else null
        if (conversationPlusMeta.responseTokenIdOverride != null) {
            tokenId = conversationPlusMeta.responseTokenIdOverride
        } else if (tokenId == null || tokenId == 0L) {
            // Without a draft token, use the conversation's token or the first token for its provider
            tokenId = conversationPlusMeta.tokenId
            // On this path a null token repo or a null provider on the metadata throws. The
            // iteration order of the returned map's values decides which token counts as first.
            val providers = TokenFilter.selectTokens(tokenRepo!!, conversationPlusMeta.provider!!)
            if (providers.isNotEmpty()) {
                tokenId = providers.values.iterator().next().id
            }
        }

        // The draft, which may be null, is sent along with the chosen token. The progress dialog
        // shown above is not dismissed in this method.
        currentConversationRepo!!.requestApproveConversationResponse(
            ApproveResponseEvent::class.java,
            conversationId,
            tokenId,
            conversationPlusMeta.responseDraft
        )
    }

    class CancelApprovalEvent() : CacheResponseEvent()

    private fun createCancelApprovalListener(
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long
    ): View.OnClickListener {
        return View.OnClickListener {
            cancelApproval(fragment, currentConversationRepo, conversationId, it)
        }
    }

    private fun cancelApproval(
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long,
        it: View
    ) {
        fragment.showProgressDialog(R.string.canceling_approval_request)
        currentConversationRepo!!.requestCancelConversationApproval(
            CancelApprovalEvent::class.java,
            conversationId
        )
    }

    class ClaimForApprovalEvent() : CacheResponseEvent()

    private fun createClaimForApprovalListener(
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long
    ): View.OnClickListener {
        return View.OnClickListener {
            claimForApproval(fragment, currentConversationRepo, conversationId, it)
        }
    }

    private fun claimForApproval(
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long,
        it: View
    ) {
        fragment.showProgressDialog(R.string.claiming_conversation_for_approval)
        currentConversationRepo!!.requestClaimConversationForApproval(
            ClaimForApprovalEvent::class.java,
            conversationId
        )
    }

    class ClaimConversationEvent() : CacheResponseEvent()

    private fun createClaimListener(
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long,
        analyticsTracker: AnalyticsTracker?
    ): View.OnClickListener {
        return View.OnClickListener {
            claimConversation(
                analyticsTracker,
                fragment,
                currentConversationRepo,
                conversationId,
                it
            )
        }
    }

    private fun claimConversation(
        analyticsTracker: AnalyticsTracker?,
        fragment: ConversationDetailFragment,
        currentConversationRepo: CurrentConversationRepo?,
        conversationId: Long,
        it: View
    ) {
        // The analytics event is tracked before the request, with an empty property map. A null
        // tracker skips only the tracking.
        analyticsTracker?.track(AnalyticsEvent2("tapped claim", HashMap()))
        fragment.showProgressDialog(R.string.claiming_conversation)
        currentConversationRepo!!.requestClaimConversation(
            ClaimConversationEvent::class.java,
            conversationId
        )
    }

    private fun createRejectListener(
        conversationId: Long,
        activity: Activity?
    ): View.OnClickListener {
        return View.OnClickListener {
            rejectConversation(activity, conversationId, it)
        }
    }

    /**
     * Does nothing without an activity. Otherwise it opens the reject screen with the id under
     * CONVERSATION_ID and request code 1, so the result returns to that activity's
     * onActivityResult.
     */
    private fun rejectConversation(
        activity: Activity?,
        conversationId: Long,
        it: View
    ) {
        if (activity != null) {
            val intent = Intent(it.context, RejectConversationActivity::class.java)
            intent.putExtra("CONVERSATION_ID", conversationId)
            activity.startActivityForResult(intent, 1)
        }
    }

    /**
     * True as soon as any workgroup of the active user has the given id and the user's name is
     * non-empty. An empty workgroup list or a blank name gives false, and a null user throws.
     */
    private fun hasClaimableWorkQueue(activeUser: User?, workQueueId: Long): Boolean {
        for (workQueue in activeUser!!.workgroups) {
            if (workQueue.id == workQueueId && !StringUtils2.isNullOrEmpty(activeUser.name)) {
                return true
            }
        }
        return false
    }

    /**
     * Runs the same test that gives the reject and approve pair in updateActionBar, reading the
     * role, active user, state and review owner from the repo and the conversation.
     */
    fun isInReviewForActiveUser(
        userRepo: UserRepo?,
        conversation: Conversation?
    ): Boolean {
        val conversationStatus = ConversationStatus.LOOKUP.fromCode(conversation!!.stateId)
        val isAgentOrSuperFan = userRepo!!.isAgentOrSuperFan()
        val activeUser = userRepo.getActiveUser()
        val reviewOwnerId = conversation.reviewOwnerId
        return isInReviewByUser(
            isAgentOrSuperFan,
            activeUser,
            conversationStatus,
            reviewOwnerId
        )
    }


    /**
     * The first matching case wins, so a user who is both review owner and conversation owner of
     * an INREVIEW case gets reject and approve, not cancel approval. Listeners receive the
     * conversation's displayNumber as their conversation id. The bar is set to VISIBLE whenever an
     * action was bound, so a view hidden by an earlier call shows again.
     */
    fun updateActionBar(
        conversationDetailFragment: ConversationDetailFragment,
        actionBarView: View,
        userRepo: UserRepo?,
        tokenRepo: TokenRepo?,
        currentConversationRepo: CurrentConversationRepo?,
        conversationPlusMeta: ConversationPlusMeta,
        activity: Activity?,
        analyticsTracker: AnalyticsTracker?
    ) {
        val isAgentOrSuperFan = userRepo!!.isAgentOrSuperFan()
        val activeUser = userRepo.getActiveUser()
        val conversation = conversationPlusMeta.conversation
        val conversationStatus = ConversationStatus.LOOKUP.fromCode(conversation!!.stateId)
        val conversationOwnerId = conversation.ownerId
        val reviewOwnerId = conversation.reviewOwnerId
        // reviewRuleId is null when there is no draft, and canRequestApproval passes that null on
        // to the repository check.
        val reviewRuleId: Long? =
            if (conversationPlusMeta.responseDraft != null) conversationPlusMeta.responseDraft?.reviewRuleId
            else null

        var showActionBar = true

        val currentUser = userRepo.getActiveUser()
        val workQueue = conversation.workQueue
        // Throws if the work queue has no id, even when the user could not claim anyway, because
        // this runs before every check.
        val workQueueId = workQueue.id!!
        if (isClaimable(isAgentOrSuperFan, conversationStatus, currentUser, workQueueId)) {
            bindSingleAction(
                actionBarView,
                actionBarView.resources.getString(R.string.claim_available_case),
                createClaimListener(
                    conversationDetailFragment,
                    currentConversationRepo,
                    conversation.displayNumber,
                    analyticsTracker
                )
            )
        } else if (canRequestApproval(
                isAgentOrSuperFan,
                activeUser,
                conversationStatus,
                conversationOwnerId,
                reviewOwnerId,
                reviewRuleId,
                userRepo
            )
        ) {
            bindSingleAction(
                actionBarView,
                actionBarView.resources.getString(R.string.claim_case_for_approval),
                createClaimForApprovalListener(
                    conversationDetailFragment,
                    currentConversationRepo,
                    conversation.displayNumber
                )
            )
        } else if (isInReviewByUser(
                isAgentOrSuperFan,
                activeUser,
                conversationStatus,
                reviewOwnerId
            )
        ) {
            bindDualActions(
                actionBarView,
                actionBarView.resources.getString(R.string.reject_case_in_approval),
                createRejectListener(conversation.displayNumber, activity),
                actionBarView.resources.getString(R.string.approve_case_response),
                createApproveListener(
                    conversationDetailFragment,
                    currentConversationRepo,
                    conversation.displayNumber,
                    conversationPlusMeta,
                    tokenRepo
                )
            )
        } else if (isInReviewByUserId(
                isAgentOrSuperFan,
                activeUser,
                conversationStatus,
                conversationOwnerId
            )
        ) {
            bindSingleAction(
                actionBarView,
                actionBarView.resources.getString(R.string.cancel_approval),
                createCancelApprovalListener(
                    conversationDetailFragment,
                    currentConversationRepo,
                    conversation.displayNumber
                )
            )
        } else {
            showActionBar = false
            actionBarView.visibility = View.GONE
        }
        if (showActionBar) {
            actionBarView.visibility = View.VISIBLE
        }
    }

}
