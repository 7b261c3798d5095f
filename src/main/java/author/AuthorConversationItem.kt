/*
 * Binds one Conversation into a list row and opens the conversation detail screen when the row is
 * tapped. The constructor asks the application's component to inject providerRepository, so it
 * must run before bindView. bindView then looks up the provider from the primary message's network
 * and network instance. That provider decides whether the social icon shows and whether preview
 * text is built. The body falls through three cases in order: deleted, private without permission
 * to view, then the preview. The disposition label and the formatted publish date fill the rest of
 * the row.
 */
package author

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.conversation.util.ConversationHelper
import app.conversation.util.ProviderDisplayHelper
import app.conversation.util.labelFor
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import java.text.SimpleDateFormat
import javax.inject.Inject

/**
 * The context is used here only for injection; bindView and the click handler use the context
 * passed to bindView.
 */
class AuthorConversationItem(context: Context?, private val conversation: Conversation) : ListItemBinder {

    override fun getItemTypeId(): Int = 1
    override fun getLayoutId(): Int = R.layout.author_conversation

    /**
     * The field stays null until injection runs, and bindView dereferences it with !!.
     */
    @JvmField
    @Inject
    var providerRepository: ProviderRepository? = null

    /**
     * When appComponent is null the call is skipped and providerRepository is not set.
     */
    init {
        (context!!.applicationContext as LSWApplication).appComponent?.injectQueueConfig(this)
    }

    override fun bindView(context: Context?, view: View?) {
        // The provider may be null. The icon then hides, and the preview text is left empty.
        val provider = providerRepository!!.findProvider(conversation.primaryMessage.network, conversation.primaryMessage.networkinstance)

        val socialIcon = view!!.findViewById<ImageView>(R.id.authorConversationSocialIcon)
        bindSocialIcon(socialIcon, conversation.primaryMessage, provider)
        bindClickListener(context, view)

        val body = view.findViewById<TextView>(R.id.authorConversationBody)
        // The deleted check comes first, so a deleted private message shows the deleted text.
        if (conversation.primaryMessage.isSourceDeleted) {
            body.text = context!!.resources.getString(R.string.message_deleted)
        } else if (conversation.primaryMessage.isPrivate && !conversation.primaryMessage.userHasPermissionToView) {
            body.text = context!!.resources.getString(R.string.private_message_string)
        } else {
            // With no provider the body is set to an empty string.
            body.text = provider?.let { ConversationHelper.getPreviewText(conversation.primaryMessage, it, 140) } ?: ""
        }

        val disposition = view.findViewById<TextView>(R.id.authorConversationDisposition)
        disposition.text = labelFor(conversation.dispositionId, conversation.customDisposition, view.resources)

        val postedTime = view.findViewById<TextView>(R.id.authorConversationDate)
        // The pattern comes from resources, and a new formatter is built on every bind.
        postedTime.text = SimpleDateFormat(view.resources.getString(R.string.author_conversation_date_format)).format(conversation.primaryMessage.publishDate)
    }

    private fun bindClickListener(context: Context?, view: View?) {
        // The listener captures the context given to bindView and starts the activity from it.
        view!!.setOnClickListener { view1 -> this.launchConversationDetail(context, this@AuthorConversationItem, view1) }
    }

    private fun launchConversationDetail(context: Context?, item: AuthorConversationItem, view: View?) {
        val intent = Intent(context, ConversationDetailActivity::class.java)
        // The detail screen receives the conversation's displayNumber under the extra
        // "CONVERSATION_ID".
        intent.putExtra("CONVERSATION_ID", item.conversation.displayNumber)
        context!!.startActivity(intent)
    }

    /**
     * A null message or provider makes the icon INVISIBLE, so it still takes its space in the
     * layout. Otherwise VISIBLE is set explicitly, because a recycled row may have been hidden
     * before.
     */
    private fun bindSocialIcon(view: ImageView, message: Message?, provider: Provider?) {
        if (message == null) {
            view.visibility = View.INVISIBLE
            return
        }

        if (provider == null) {
            view.visibility = View.INVISIBLE
            return
        }

        view.visibility = View.VISIBLE
        view.setImageResource(ProviderDisplayHelper.providerIconResId(view.context, provider))
    }
}
