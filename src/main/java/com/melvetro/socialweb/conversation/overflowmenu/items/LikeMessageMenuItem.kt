/*
 * Opens the like screen for one message: the entry shows the like count beside its label, and a
 * tap logs the event and starts SocialActionActivity with the conversation, message and provider
 * details plus FAVORITE as the action.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.content.Context
import android.content.Intent
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.SocialActionActivity
import com.melvetro.socialweb.conversation.action.ConversationAction
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.serialization.api.v2.conversation.Message

class LikeMessageMenuItem(private val context: Context?,
                          private val conversationId: Long?,
                          private val providerInstance: String?,
                          private val providerType: String?,
                          private val message: Message?,
                          private val likesCount: Int) : DrillDownOverflowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.overflow_menu_like)

    /**
     * The count shows only when positive, so 3 likes reads "3" while 0 reads as an empty string.
     */
    override fun getDrillDownItemText(context: Context): String = if (likesCount > 0) likesCount.toString() else ""

    override fun getItemIcon(): Int = R.drawable.like

    override fun onMenuItemClicked() {
        // Context is required here; `!!` throws if it is null, so the safe call that starts the
        // activity never sees null.
        AnalyticsTracker(context!!).track(
                AnalyticsEvent2("tapped like", HashMap()))

        val likeIntent = Intent(context, SocialActionActivity::class.java)
        likeIntent.putExtra("CONVERSATION_ID", conversationId)
        // A null message leaves both DOCUMENT_ID and DOCUMENT_ATTACHMENT_URL null in the extras.
        likeIntent.putExtra("DOCUMENT_ID", message?.documentId)
        likeIntent.putExtra("PROVIDER_TYPE", providerType)
        likeIntent.putExtra("PROVIDER_INSTANCE", providerInstance)
        likeIntent.putExtra("DOCUMENT_ATTACHMENT_URL", message?.url)
        // The action travels as the enum's name string, not as the enum value itself.
        likeIntent.putExtra("SOCIAL_ACTION", ConversationAction.FAVORITE.name)
        context?.startActivity(likeIntent)
    }

}
