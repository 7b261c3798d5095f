package app.message.view

import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.conversation.Message

/**
 * Inherits FadedMessageItem's binding: drawn at 0.3 alpha with a dimmed avatar border.
 */
class MessageItem(parentId: Long, message: Message?) : FadedMessageItem(parentId, message) {

    override fun getViewType(): Int = 5

    override fun getAvatarViewId(): Int = R.id.docProfileImage

    override fun getLayoutResId(): Int = R.layout.message_view
}
