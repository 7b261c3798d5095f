/*
 * Draws a message row dimmed. It sets the whole row to 30% opacity, then runs the drilldown
 * message binding, and always asks for the dimmed avatar border.
 */
package app.message.view

import android.content.Context
import android.view.View
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Message

open class FadedMessageItem(parentId: Long, message: Message?)
    : DrilldownMessageView(parentId, message, false, false) {

    override fun bindItem(context: Context, view: View, compact: Boolean, first: Boolean, last: Boolean, waiting: Boolean) {
        val alpha = 0.3f
        // Alpha is set on the root view, so every child drawn inside it shares the fade.
        view.alpha = alpha
        super.bindItem(context, view, compact, first, last, waiting)
    }

    override fun bindAvatar(v: View, author: Author, dimBorder: Boolean) {
        // Ignores the caller's dimBorder and always passes true, so the avatar matches the faded
        // row.
        super.bindAvatar(v, author, true)
    }

    override fun getViewType(): Int = 6
}
