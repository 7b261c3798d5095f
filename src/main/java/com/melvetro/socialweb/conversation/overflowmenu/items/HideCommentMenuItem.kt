/*
 * Drives the overflow entry for hiding or unhiding a message: the toggle shows as on when the
 * action is UNHIDE, and a tap logs which of the two actions was chosen and then asks
 * CurrentConversationRepo to perform the social action. The repo is handed
 * PerformSocialActionResponseEvent as the type for its reply, and the inherited inProgress flag
 * stops later taps from sending the request again.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.content.Context
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.SocialActionFragment
import com.melvetro.socialweb.conversation.action.ConversationAction
import com.melvetro.socialweb.conversation.overflowmenu.ToggleOverFlowMenuItem
import com.melvetro.socialweb.repo.CurrentConversationRepo

class HideCommentMenuItem(private val currentConversationRepo: CurrentConversationRepo,
                          private val messageId: Long?,
                          private val tokenId: Long?,
                          private val actionType: ConversationAction?,
                          private val actionId: Int?,
                          private val context: Context?)
    : ToggleOverFlowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.overflow_menu_hide)

    override fun getItemIcon(): Int = R.drawable.hide_menu_icon

    /**
     * On only for UNHIDE; HIDE, any other action or a null action all give off.
     */
    override fun isOptionEnabled(): Boolean {
        return actionType === ConversationAction.UNHIDE
    }

    override fun onMenuItemClicked() {
        // Analytics runs before the inProgress check, so every tap is logged even when no request
        // goes out; context must be non-null or `!!` throws.
        if (this.actionType == ConversationAction.HIDE) {
            AnalyticsTracker(context!!).track(
                    AnalyticsEvent2("tapped hide", HashMap()))
        } else {
            AnalyticsTracker(context!!).track(
                    AnalyticsEvent2("tapped unhide", HashMap()))
        }
        if(!inProgress) {
            currentConversationRepo.performSocialAction(SocialActionFragment.PerformSocialActionResponseEvent::class.java,
                                                        this.messageId,
                                                        this.tokenId,
                                                        this.actionId)
            inProgress = true
        }
    }
}
