/*
 * Opens the share screen for one message: a tap logs the event, then starts SocialActionActivity
 * with the conversation id, document id, provider type and instance, attachment URL and SHARE as
 * the action. It differs from the like entry only in its label, icon, empty drill-down text and
 * action name.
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

class ShareMessageMenuItem(private val context: Context?,
                           private val conversationId: Long?,
                           private val providerInstance: String?,
                           private val providerType: String?,
                           private val message: Message?) : DrillDownOverflowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.retweet_text)

    /**
     * No count is shown beside the label.
     */
    override fun getDrillDownItemText(context: Context): String = ""

    override fun getItemIcon(): Int = R.drawable.retweet

    override fun onMenuItemClicked() {
        // Context must be non-null; `!!` throws otherwise.
        AnalyticsTracker(context!!).track(
                AnalyticsEvent2("tapped share", HashMap()))

        val shareIntent = Intent(context, SocialActionActivity::class.java)
        shareIntent.putExtra("CONVERSATION_ID", conversationId)
        shareIntent.putExtra("DOCUMENT_ID", message?.documentId)
        shareIntent.putExtra("PROVIDER_TYPE", providerType)
        shareIntent.putExtra("PROVIDER_INSTANCE", providerInstance)
        shareIntent.putExtra("DOCUMENT_ATTACHMENT_URL", message?.url)
        // SHARE is sent as its name string; a null message leaves the document id and attachment
        // URL extras null.
        shareIntent.putExtra("SOCIAL_ACTION", ConversationAction.SHARE.name)
        context?.startActivity(shareIntent)
    }

}
