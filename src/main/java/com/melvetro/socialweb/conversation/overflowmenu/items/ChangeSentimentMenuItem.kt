/*
 * Menu entry for a single message's sentiment: it shows a sentiment icon in place of drill-down
 * text and, when tapped, opens ChangeSentimentActivity for that message with request code 2001.
 */
package com.melvetro.socialweb.conversation.overflowmenu.items

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.ChangeSentimentActivity
import com.melvetro.socialweb.conversation.overflowmenu.DrillDownOverflowMenuItem
import java.lang.ref.WeakReference
import java.util.HashMap

class ChangeSentimentMenuItem(
    private val activity: WeakReference<Activity>?,
    private val conversationId: Long?,
    private val messageId: Long?,
    private val sentimentIcon: Int?
) : DrillDownOverflowMenuItem() {

    override fun getItemIcon(): Int = R.drawable.icon_sentiment

    /**
     * Always empty, so the current sentiment is shown only through drillDownIcon.
     */
    override fun getDrillDownItemText(context: Context): String? = ""

    override fun getItemLabel(context: Context): String = context.getString(R.string.overflow_menu_sentiment)

    /**
     * Fixed at construction, unlike the other items, whose drill-down value is read from the repo
     * on each call; it may be null.
     */
    override val drillDownIcon: Int? get() = sentimentIcon

    override fun onMenuItemClicked() {
        AnalyticsTracker(activity?.get()!!).track(AnalyticsEvent2("tapped change sentiment", HashMap()))
        val intent = Intent(activity?.get(), ChangeSentimentActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        // Both the conversation id and the message id are sent, and either may be null.
        intent.putExtra("DOCUMENT_ID", messageId)
        activity?.get()?.startActivityForResult(intent, 2001)
    }
}
