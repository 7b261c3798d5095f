/*
 * Opens the tag editor for one message: the entry shows how many tags the message carries, and a
 * tap logs the event and starts ConversationTagsActivity for a result, passing the conversation
 * id, document id and the tag ids that TagChips extracts from the message.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.conversation.util.TagChips
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.tags.ConversationTagsActivity
import java.lang.ref.WeakReference

class MessageTagsMenuItem(private val activity: WeakReference<Activity>?,
                          private val conversationId: Long?,
                          private val message: Message?) : DrillDownOverflowMenuItem() {

    override fun getItemLabel(context: Context): String = context.getString(R.string.tags_default_title)

    /**
     * A null message or null tag list counts as zero and reads empty; a message with two tags
     * reads "2".
     */
    override fun getDrillDownItemText(context: Context) : String = if ((message?.tags?.size ?: 0) > 0)
        message?.tags?.size.toString()
    else
        ""

    override fun getItemIcon(): Int = R.drawable.icon_tag_off

    override fun onMenuItemClicked() {
        // The weak reference must still hold an Activity here, or `!!` throws before any intent is
        // built.
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped post tags", HashMap()))
        val tagsIntent = Intent(activity?.get(), ConversationTagsActivity::class.java)
        tagsIntent.putExtra("CONVERSATION_ID", conversationId)
        tagsIntent.putExtra("DOCUMENT_ID", message?.documentId)
        tagsIntent.putStringArrayListExtra("DOCUMENT_TAG_IDS_LIST", TagChips.tagIds(message?.tags))
        if (activity?.get() != null) {
            // Started for result with request code 2002, so the answer returns to this activity's
            // onActivityResult under that code.
            activity.get()?.startActivityForResult(tagsIntent, 2002)
        }
    }

}
