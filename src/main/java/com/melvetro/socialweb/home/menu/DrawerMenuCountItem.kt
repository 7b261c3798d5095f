/*
 * A drawer row for a conversation queue. The title is fixed text; when counting is on, the
 * subtitle and the second text view read numbers from ConversationRepo for queueType. The
 * secondary constructor builds a plain label row with no queue, repository or context, and turns
 * counting off.
 */
package com.melvetro.socialweb.home.menu

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.util.ConversationLabels
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.repo.ConversationRepo

open class DrawerMenuCountItem(val text: String, val queueType: ConversationQueue?,
                               val conversationRepo: ConversationRepo?, private val context: Context?,
                               override val fragmentCls: Class<out Fragment>)
    : IDrawerMenuItem {
    /**
     * True for the primary constructor and false for the text-only one. When true,
     * conversationRepo must be non-null, because subtitle and setText2 dereference it with !!.
     */
    private var showCount: Boolean = true

    constructor(text: String, fragmentCls: Class<out Fragment>) : this(text, null, null, null,
            fragmentCls) {
        this.showCount = false
    }

    override val title: String?
        get() {
            return text
        }

    override val subtitle: String?
        get() {
            // The subtitle label is built from getQueueSize, while setText2 shows getQueueTotal.
            return if (showCount) ConversationLabels.buildCountLabel(queueType, conversationRepo!!
                    .getQueueSize(queueType),
                    context) else null
        }

    override val itemId: Long?
        get() {
            return null
        }

    override val itemTypeId: Int
        get() {
            return 0
        }

    override val layoutId: Int
        get() {
            return R.layout.drawer_menu_item_count
        }

    /**
     * This layout has no icon.
     */
    override fun setIcon(view: View) {
    }

    override fun setText1(view: View) {
        val tv = view.findViewById<TextView>(R.id.menuCountItemText)
        tv.text = text
        tv.contentDescription = text
    }

    override fun setText2(view: View) {
        val tv = view.findViewById<TextView>(R.id.menuCountItemCount)
        tv.text = if (showCount) conversationRepo!!.getQueueTotal(queueType).toString() else null
        // Built even when counting is off, so text "Inbox" gets the description "Inbox " followed
        // by the id_count string while the count text is null.
        tv.contentDescription = String.format("%s %s", text, view
                .resources
                .getString(R.string.id_count))
    }

    override fun setBadgeCount(view: View) {

    }
}
