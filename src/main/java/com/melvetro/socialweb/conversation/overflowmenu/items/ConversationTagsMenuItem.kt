/*
 * Menu entry that shows how many tags the conversation has and, when tapped, opens
 * ConversationTagsActivity in view-only mode. Both the count and the tag list passed on are read
 * from CurrentConversationRepo at the time of each call.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.tags.ConversationTagsActivity
import java.lang.ref.WeakReference
import java.util.HashMap

class ConversationTagsMenuItem(
    private val currentConversationRepo: CurrentConversationRepo,
    private val conversationId: Long?,
    private val activity: WeakReference<Activity>?
) : DrillDownOverflowMenuItem() {

    /**
     * A missing conversation or a null tag list counts as zero; three tag ids, for example,
     * display as "3".
     */
    override fun getDrillDownItemText(context: Context): String? =
        (currentConversationRepo.getConversationPlusMeta(conversationId)?.tagIds?.size ?: 0).toString()

    override fun getItemLabel(context: Context): String = context.getString(R.string.overflow_menu_conversation_tags)

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped show conversation tags", HashMap()))
        val docPlus = currentConversationRepo.getConversationPlusMeta(conversationId)
        val intent = Intent(this.activity?.get(), ConversationTagsActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        // Tag ids are sent as strings in an ArrayList, the type putStringArrayListExtra takes. A
        // missing conversation sends null, not an empty list.
        intent.putStringArrayListExtra("DOCUMENT_TAG_IDS_LIST", docPlus?.tagIds?.map { it.toString() }?.toCollection(ArrayList()))

        // Boolean to signify that the activity we are starting should only view tags
        intent.putExtra("VIEW_TAGS_ONLY", true)
        activity?.get()?.startActivity(intent)
    }

    override fun getItemIcon(): Int = R.drawable.icon_tag_off
}
