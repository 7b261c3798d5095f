/*
 * Builds the list row for one top-level conversation message, together with the nested rows for
 * its replies. The constructor first injects repositories through the application component and
 * then stores the display flags. addReply wraps each reply message in a nested
 * DrilldownMessageView, and these are exposed as children. hideDrilldown works in one of two ways.
 * If neither the conversation nor the source is deleted, it shows either a reply button (when
 * there are no replies) or a summary with the last replier's name and the reply count, then
 * applies bot styling and the secure layout. Otherwise it delegates to the superclass and then
 * updates the secure layout. Clicks open RespondActivity, and tracker is paused before each
 * launch.
 */
package app.message.view

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.conversation.util.ConversationHelper
import app.util.CountFormatter
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.HandleTimeRepository
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.DiscussionStyle
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import javax.inject.Inject

open class DrilldownMessageView2(
    parentId: Long,
    message: Message?,
    discussionStyle: DiscussionStyle,
    showAuthor: Boolean,
    isNested: Boolean,
    compact: Boolean,
    botHidden: Boolean = false,
    selected: Boolean = false
) : DrilldownMessageView(parentId, message, isNested, compact, selected) {

    /**
     * Paused with !! before either reply screen opens, so a click throws if injection left this
     * null.
     */
    @Inject
    @JvmField
    var tracker: HandleTimeRepository? = null

    /**
     * Backing field for permissionRepo. hideDrilldown and updateBotIndicator read it with !! to
     * decide bot styling, so it must be injected before binding.
     */
    private var currentRepo: TagRepo? = null

    @Inject
    @JvmField
    var tokenRepo: TokenRepo? = null

    /**
     * Filled only by addReply and returned as children. The order of insertion decides which reply
     * the summary treats as the last one.
     */
    private val replies = ArrayList<DrilldownMessageView>()
    private var userRepo2: UserRepo? = null
    private val style: DiscussionStyle
    private val showAuthor: Boolean
    private var compact: Boolean
    private val botHidden: Boolean

    /**
     * Stored in userRepo2 through an injected setter rather than a backing field.
     */
    override var userRepo: UserRepo?
        get() = userRepo2
        @Inject
        set(userRepo) {
            this.userRepo2 = userRepo
        }

    /**
     * Same injected-setter pattern as userRepo, with currentRepo as the storage.
     */
    override var permissionRepo: TagRepo?
        get() = currentRepo
        @Inject
        set(permissionRepo) {
            this.currentRepo = permissionRepo
        }

    // Injection hook only; the repo is not kept.
    @Inject
    open fun setConversationRepo(currentConversationRepo: CurrentConversationRepo?) {
    }

    override val children: List<DrilldownMessageView>
        get() = replies

    override fun getLayoutResId(): Int = R.layout.message_view

    override fun getViewType(): Int = 0

    /**
     * Injection runs before any flag is assigned. If the application instance or its component is
     * null, injection is skipped silently and the repositories stay null.
     */
    init {
        val application = LSWApplication.getInstance()

        application?.appComponent?.injectNetworkModule(this)

        style = discussionStyle
        onExpandedChanged(false)
        this.showAuthor = showAuthor
        this.compact = compact
        this.botHidden = botHidden
        isSelected = selected
    }

    /**
     * Updating compact affects only replies added later, because addReply copies the value when
     * each reply is built.
     */
    final override var isCompact: Boolean
        get() = compact
        set(compact) {
            this.compact = compact
        }

    /**
     * This getter and the ones below dereference message with !!, so they throw when the view was
     * built with a null message.
     */
    val authorId2: Long
        get() {
            return message!!.author.authorId.toLong()
        }

    val authorScreenName: String
        get() {
            return message!!.author.screenName
        }

    val messageId: String
        get() = message!!.id

    val docMeta: Map<String, Any>
        get() = message!!.docMeta

    fun isShowAuthor(): Boolean {
        return showAuthor
    }

    val isPrivate: Boolean
        get() {
            return message!!.isPrivate
        }

    val isSourceDeleted2: Boolean
        get() {
            // A null source-deleted flag is treated as not deleted.
            return message!!.isSourceDeleted ?: false
        }

    override fun getAvatarViewId(): Int = R.id.docProfileImage

    /**
     * Each reply row is built as nested and inherits this row's current compact and selection
     * state. The state is not shared afterwards.
     */
    fun addReply(message: Message?) {
        replies.add(DrilldownMessageView(parentId, message, true, compact, isSelected))
    }

    override fun hideDrilldown(
        view: View,
        showPrivate: Boolean,
        conversationDeleted: Boolean,
        shouldRespond: Boolean,
        showRespond: Boolean,
        removingTopMargin: Boolean,
        context: Context
    ) {
        // Custom binding only happens when both the conversation and the source are live. Any
        // deleted case falls through to the superclass.
        if (!conversationDeleted && !isSourceDeleted) {
            val drilldownView = view.findViewById<View>(R.id.drilldownView)
            val replyView = view.findViewById<TextView>(R.id.respondToMessageText)
            replyView.contentDescription = buildDescription(R.string.id_document_reply_to)

            // With no replies, the drilldown summary is hidden and a direct reply button may be
            // offered instead.
            if (children.size == 0) {
                drilldownView.visibility = View.GONE
                val replyString: String? = ConversationHelper.getReplyButtonText(
                    provider!!,
                    style,
                    view.resources,
                    showAuthor,
                    message!!.isPrivate,
                    isSourceDeleted2
                )

                // Four conditions must all hold before the button can appear: responding is not
                // already underway, the caller allows the button, a button text exists, and the
                // message is not GDPR-deleted. Even then, a documentId of 0 hides it, because
                // startReply would have no document to reply to.
                if (!shouldRespond && showRespond && replyString != null && !isGdprDeleted) {
                    if (message!!.documentId == 0L) {
                        replyView.visibility = View.GONE
                    } else {
                        replyView.text = replyString
                        replyView.visibility = View.VISIBLE
                        replyView.setOnClickListener { startReply(it) }
                    }
                } else {
                    replyView.visibility = View.GONE
                }
            } else {
                replyView.visibility = View.GONE
                if (!shouldRespond && !isGdprDeleted) {
                    drilldownView.setOnClickListener { startRepliesDrilldown(view, removingTopMargin, it) }
                }

                drilldownView.visibility = View.VISIBLE
                val drilldownReplyNameText =
                    view.findViewById<TextView>(R.id.drilldownReplyNameText)
                drilldownReplyNameText.contentDescription =
                    buildDescription(R.string.id_document_reply_name)
                // The summary names the author of the most recently added reply. A missing author
                // or an empty name gives an empty string.
                val lastMessage = children[children.size - 1].message!!
                var lastName: String =
                    if (lastMessage.author == null || StringUtils2.isEmpty(lastMessage.author.name)) "" else lastMessage.author.name
                // Caps the displayed name. For example, a 40-character name keeps its first 35
                // characters plus "...", which gives 38 characters.
                if (lastName.length > 35) {
                    lastName = lastName.substring(0, 35) + "..."
                }
                // The trailing space separates the name from the count text that follows it.
                drilldownReplyNameText.text = String.format("%s ", lastName)
                val drilldownReplyCount =
                    view.findViewById<TextView>(R.id.drilldownReplyCountText)
                drilldownReplyCount.text =
                    CountFormatter.format(children.size)
                drilldownReplyCount.contentDescription =
                    buildDescription(R.string.id_document_reply_count)
                val drilldownReplyCountLabel =
                    view.findViewById<TextView>(R.id.drilldownReplyCountLabelText)
                drilldownReplyCountLabel.contentDescription =
                    buildDescription(R.string.id_document_reply_label)

                // The singular label is used only for exactly one reply. Any larger count gets the
                // plural label.
                if (children.size == 1) {
                    drilldownReplyCountLabel.text = view.context.resources.getString(R.string.reply)
                } else {
                    drilldownReplyCountLabel.text =
                        view.context.resources.getString(R.string.replies)
                }

                if (showPrivate) {
                    drilldownView.setBackgroundResource(R.drawable.drilldown_response_background)
                } else {
                    drilldownView.setBackgroundResource(R.drawable.drilldown_background)
                }
            }

            val docBotImage = view.findViewById<View>(R.id.docBotImage)
            // A message matching a tag in permissionRepo gets a tinted row background and, where
            // the layout includes it, the bot image. docBotImage may be absent from the layout,
            // hence the null checks.
            if (ConversationHelper.hasMatchingTag(message, permissionRepo!!)) {
                view.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.bot_message_bg_color
                    )
                )
                if (docBotImage != null) {
                    docBotImage.visibility = View.VISIBLE
                }
            } else if (docBotImage != null) {
                docBotImage.visibility = View.GONE
            }

            updateBotIndicator(view)
            updateSecureLayout(view)
        } else {
            // Always passes true for conversationDeleted, whether this branch was reached because
            // the conversation or the source was deleted.
            super.hideDrilldown(
                view,
                showPrivate,
                true,
                shouldRespond,
                showRespond,
                removingTopMargin,
                context
            )
            updateSecureLayout(view)
        }
    }

    /**
     * The secure layout is visible only for a selected row whose source is neither deleted nor
     * hidden. The view is expected to contain this id, since the lookup result is used without a
     * null check.
     */
    private fun updateSecureLayout(view: View) {
        if (isSelected && !isSourceDeleted && !isSourceHidden) {
            view.findViewById<View>(R.id.secure_conversation_layout).visibility = View.VISIBLE
        } else {
            view.findViewById<View>(R.id.secure_conversation_layout).visibility = View.GONE
        }
    }

    /**
     * Opens the response screen for a new reply, with the keyboard shown and without staying on
     * the view after responding.
     */
    private fun startReply(view: View) {
        tracker!!.pause()

        val replyIntent = Intent(view.context, RespondActivity::class.java)
        replyIntent.putExtra("CONVERSATION_ID", parentId)
        replyIntent.putExtra("REPLY_TO_DOC_ID", message!!.documentId.toLong())
        replyIntent.putExtra("SHOW_KEYBOARD", true)
        replyIntent.putExtra("STAY_ON_VIEW_ON_RESPONSE", false)
        replyIntent.putExtra("ACTION_BAR_TITLE", view.context.getString(R.string.reply))
        view.context.startActivity(replyIntent)
    }

    /**
     * Opens the response screen for browsing existing replies. The keyboard stays hidden, messages
     * show even when the user can't respond, and the screen remains after a response. The activity
     * is started from the clicked view's context.
     */
    private fun startRepliesDrilldown(view: View, showPrivate: Boolean, clickedView: View) {
        tracker!!.pause()

        val replyIntent = Intent(view.context, RespondActivity::class.java)
        replyIntent.putExtra("CONVERSATION_ID", parentId)
        replyIntent.putExtra("REPLY_TO_DOC_ID", message!!.documentId.toLong())
        replyIntent.putExtra("SHOW_KEYBOARD", false)
        replyIntent.putExtra("SHOW_MESSAGES_EVEN_IF_CANT_RESPOND", true)
        replyIntent.putExtra("STAY_ON_VIEW_ON_RESPONSE", true)
        replyIntent.putExtra("SHOW_STREAM_MESSAGES", showPrivate)
        replyIntent.putExtra("BROWSE_ONLY", false)
        clickedView.context.startActivity(replyIntent)
    }

    /**
     * The side indicator shows for a tag-matched message or when the row was built with botHidden.
     * Layouts without the indicator are skipped.
     */
    private fun updateBotIndicator(view: View) {
        val botIndicator = view.findViewById<View>(R.id.side_indicator)
        if (botIndicator != null) {
            if (ConversationHelper.hasMatchingTag(
                    message,
                    permissionRepo!!
                ) || botHidden
            ) {
                botIndicator.setBackgroundColor(
                    ContextCompat.getColor(
                        view.context,
                        R.color.bot_indicator_color
                    )
                )
                botIndicator.visibility = View.VISIBLE
            } else {
                botIndicator.visibility = View.GONE
            }
        }
    }

    companion object

}
