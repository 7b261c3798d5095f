/*
 * Binds one conversation's card view: it fills the title, content, author, avatar, source icon,
 * priority, date, needs-attention, status and watch views, and sets up swipe actions on the row.
 * Callers construct it with a conversation, call the setters, then call bind or bindWithMessage on
 * a view. Each bind resolves the message's provider first, derives deleted/hidden/GDPR flags, and
 * passes them to the private binders. A completed swipe toward an allowed edge collapses the row's
 * height, and when the animation ends the CardListener is told which action ran, with the stored
 * view, position and measured height.
 */
package conversation

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.conversation.util.ConversationDisposition
import app.conversation.util.ConversationHelper
import app.conversation.util.ProviderDisplayHelper
import app.util.DeletedMessageStyler
import app.util.StringUtils2
import com.daimajia.swipe.SimpleSwipeListener
import com.daimajia.swipe.SwipeLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.NetworkKey
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.mobile.common.CircleImageView
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.utils.AlignmentSide
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.HashMap
import javax.inject.Inject

class ConversationCardBinder(private val context: Context, private val conversation: Conversation?) {

    /**
     * Filled by the injection call in init; stays null if the application has no component, in
     * which case the source icon binds as no provider.
     */
    @JvmField
    @Inject
    var providerRepo: ProviderRepository? = null

    @JvmField
    @Inject
    var picasso: Picasso? = null

    /**
     * Read in bind for the super-fan check; if injection never ran, that access throws
     * UninitializedPropertyAccessException because the property is lateinit.
     */
    @Inject
    lateinit var userRepo: UserRepo

    /**
     * Optional; a null tracker only skips the tap event, the detail screen still opens.
     */
    @JvmField
    @Inject
    var analyticsTracker: AnalyticsTracker? = null

    /**
     * When true, each bind shows statusText in the status view; when false, the status view is not
     * touched.
     */
    private var showStatus: Boolean = false
    fun setShowStatus(showStatus: Boolean) { this.showStatus = showStatus }

    /**
     * Combined with the conversation's own watching flag; both must be true for the watch flag to
     * show.
     */
    private var watchEnabled: Boolean = false
    fun setWatchEnabled(watchEnabled: Boolean) { this.watchEnabled = watchEnabled }

    private var statusText: String? = null
    fun setStatusText(statusText: String?) { this.statusText = statusText }

    /**
     * Receives claim and close callbacks after the collapse animation; the close path dereferences
     * it with !!, so it must be set before a left-edge swipe can finish.
     */
    private var cardListener: CardListener? = null
    fun setCardListener(cardListener: CardListener?) { this.cardListener = cardListener }

    /**
     * Passed unchanged to the listener callbacks so the receiver knows which row collapsed.
     */
    private var position: Int = 0
    fun setPosition(position: Int) { this.position = position }

    /**
     * Set by runHeightAnimation just before the collapse starts, so listeners get the row's height
     * before it shrank.
     */
    private var measuredHeight: Int = 0

    /**
     * The view last passed to bind or bindWithMessage; listeners report this view, so a later bind
     * on a different view changes what they receive.
     */
    private var boundView: View? = null

    /**
     * Decides which drag edges are registered on the swipe layout and which opened edge is allowed
     * to collapse the row; NONE registers no edge.
     */
    private var swipeDirection: AlignmentSide = AlignmentSide.NONE
    fun setSwipeDirection(swipeDirection: AlignmentSide) { this.swipeDirection = swipeDirection }

    private val resources = context.resources

    /**
     * Ending listener for the right-edge (claim) collapse; if no CardListener is set, the
     * animation ends without a callback.
     */
    private val showEndListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            if (cardListener != null) {
                cardListener?.onClaimClicked(conversation, boundView, position, measuredHeight)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Ending listener for the left-edge collapse; it reports onCloseAsClicked and throws if
     * cardListener is null at that point.
     */
    private val hideEndListener = object : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) {}
        override fun onAnimationEnd(animation: Animation) {
            cardListener!!.onCloseAsClicked(conversation, boundView, position, measuredHeight)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    /**
     * Runs the injection once per binder, so a new binder is needed per conversation and the
     * injected fields are only ready after construction.
     */
    init {
        (context.applicationContext as LSWApplication).appComponent?.injectPostRepository(this)
    }

    /**
     * The title is hidden when blank or when any of the three flags is set, so a deleted,
     * restricted or GDPR-marked message never shows its title; otherwise its HTML is reduced to
     * plain text first.
     */
    private fun bindTitle(view: View, message: Message, deleted: Boolean, hidden: Boolean, gdprDeleted: Boolean) {
        val titleView = view.findViewById<TextView>(R.id.caseDocTitleView)
        if (StringUtils2.isBlank(message.title) || deleted || hidden || gdprDeleted) {
            titleView.visibility = View.GONE
        } else {
            val title = ConversationHelper.htmlToPlainText(message.title)
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        // The content description is set in both branches so accessibility labels stay tied to
        // this conversation even when the view is hidden.
        titleView.contentDescription = buildDescription(R.string.id_case_title)
    }

    /**
     * Shows an explanation only for two cases; a conversation flagged as needing attention with
     * any other disposition still gets the text hidden.
     */
    private fun bindNeedsAttention(view: View) {
        val attentionDesc = view.findViewById<TextView>(R.id.caseNeedsAttentionDesc)
        if (conversation?.isNeedsAttention == true) {
            attentionDesc.visibility = View.VISIBLE
            val disposition = ConversationDisposition.LOOKUP.fromCode(conversation.dispositionId)
            val revisedDisposition = ConversationDisposition.LOOKUP
                .fromLongCode(conversation.responseDraftRevisedDispositionId)
            when {
                // The response-failed disposition is checked first, so it wins even if the revised
                // draft disposition is one of the accepted ones.
                disposition === ConversationDisposition.RESPONSE_FAILED ->
                    attentionDesc.text = view.context.getString(R.string.needs_attention_response_failed)
                revisedDisposition === ConversationDisposition.RESPONSE_ACCEPTED_CUSTOM
                        || revisedDisposition === ConversationDisposition.RESPONSE_ACCEPTED_OTHER ->
                    attentionDesc.text = view.context.getString(R.string.needs_attention_approved_with_edits)
                else -> attentionDesc.visibility = View.GONE
            }
        } else {
            attentionDesc.visibility = View.GONE
        }
        attentionDesc.contentDescription = buildDescription(R.string.id_case_needs_attn_desc)
    }

    /**
     * Priorities 0 through 5 map to their icons; any other value makes the image INVISIBLE, which
     * keeps its space in the layout, unlike GONE.
     */
    private fun bindPriority(view: View, priority: Int) {
        val priorityImageView = view.findViewById<ImageView>(R.id.casePriorityImage)
        priorityImageView.visibility = View.VISIBLE
        when (priority) {
            0 -> priorityImageView.setImageResource(R.drawable.icon_p0)
            1 -> priorityImageView.setImageResource(R.drawable.icon_p1)
            2 -> priorityImageView.setImageResource(R.drawable.icon_p2)
            3 -> priorityImageView.setImageResource(R.drawable.icon_p3)
            4 -> priorityImageView.setImageResource(R.drawable.icon_p4)
            5 -> priorityImageView.setImageResource(R.drawable.icon_p5)
            else -> priorityImageView.visibility = View.INVISIBLE
        }
    }

    /**
     * A missing author, a GDPR-marked author or a blank avatar URL all fall back to the default
     * image without any network load.
     */
    private fun bindAuthorAvatar(view: View, author: Author?) {
        val profileImage = view.findViewById<CircleImageView>(R.id.caseProfileImage)
            if (author == null || author.isGdprMarked || StringUtils2.isBlank(author.avatarUrl)) {
            profileImage.setImageResource(R.drawable.default_user_profile_img)
        } else {
            // The default image serves as placeholder and error image. If picasso is null nothing
            // is loaded, and the view keeps whatever image it already had.
            picasso?.load(author.avatarUrl)
                ?.error(R.drawable.default_user_profile_img)
                ?.placeholder(R.drawable.default_user_profile_img)
                ?.into(profileImage)
        }
    }

    /**
     * Looks up the provider by the message's network and network instance and returns it, because
     * the name, content and hide rules in the bind methods need it too.
     */
    private fun bindSourceIcon(view: View, message: Message): Provider? {
        val sourceView = view.findViewById<ImageView>(R.id.caseSocialNetworkImage)
        val provider = providerRepo?.findProvider(message.network, message.networkinstance)
        if (provider == null) {
            // INVISIBLE keeps the icon's space; returning null also makes later binders treat the
            // source as unknown.
            sourceView.visibility = View.INVISIBLE
            return null
        }
        sourceView.visibility = View.VISIBLE
        sourceView.setImageResource(when (provider.providerType) {
            ProviderType.FACEBOOK -> R.drawable.icon_fb_sm
            ProviderType.TWITTER -> R.drawable.icon_twitt_sm
            ProviderType.LITHIUM -> R.drawable.icon_author_lithium
            ProviderType.GOOGLEPLUS -> R.drawable.icon_google_sm
            ProviderType.INSTAGRAM -> R.drawable.icon_insta_sm
            ProviderType.RSS, ProviderType.LITHIUM_RSS -> R.drawable.icon_tab_rss_sm
            ProviderType.YOUTUBE -> R.drawable.icon_youtube_sm
            ProviderType.FORUM -> R.drawable.icon_forum
            ProviderType.BLOG -> R.drawable.icon_blog
            // For UNKNOWN providers, the networks reviews, commentary and trustpilot (matched
            // ignoring case) take their icon from the message's network key; any other takes it
            // from the provider instance key.
            ProviderType.UNKNOWN -> when {
                message.network.equals("reviews", true) ||
                        message.network.equals("commentary", true) ||
                        message.network.equals("trustpilot", true) ->
                    NetworkKey.fromKey(message.network).iconRes
                else -> NetworkKey.fromKey(provider.providerInstance).iconRes
            }
            else -> R.drawable.icon_tag_source_other
        })
        return provider
    }


    private fun bindWatchFlag(view: View, isWatch: Boolean) {
        val watchImage = view.findViewById<ImageView>(R.id.watchFlag)
        watchImage.visibility = if (isWatch) View.VISIBLE else View.GONE
        watchImage.contentDescription = buildDescription(R.string.id_case_watching)
    }

    /**
     * The open is posted 50 ms later on the layout's message queue, so it runs after the current
     * release callback has returned instead of inside it.
     */
    private fun openLater(layout: SwipeLayout) {
        layout.postDelayed({ layout.open(true) }, 50)
    }

    private fun closeLater(layout: SwipeLayout) {
        layout.postDelayed({ layout.close(true) }, 50)
    }

    /**
     * The listener last added is kept in the layout's tag, so a recycled row drops its old
     * listener before the new one is added. Without this, every rebind would stack another
     * listener and each swipe would trigger several collapses.
     */
    private fun replaceSwipeListener(layout: SwipeLayout, listener: SimpleSwipeListener) {
        (layout.getTag(R.id.swipe) as? SwipeLayout.SwipeListener)?.let { layout.removeSwipeListener(it) }
        layout.setTag(R.id.swipe, listener)
        layout.addSwipeListener(listener)
    }

    /**
     * Each tap records an analytics event and opens the detail screen with the conversation's
     * display number under CONVERSATION_ID. Swipe handling removes and reinstalls this listener
     * during drags.
     */
    private fun bindClick(view: View) {
        view.setOnClickListener {

            analyticsTracker?.track(AnalyticsEvent2("tapped conversation", HashMap()))

            val intent = Intent(context, ConversationDetailActivity::class.java)
            intent.putExtra("CONVERSATION_ID", conversation!!.displayNumber)
            context.startActivity(intent)
        }
    }

    /**
     * Builds labels like "<conversation text> <display number> <suffix text>", joined by single
     * spaces; it needs a non-null conversation and throws otherwise.
     */
    private fun buildDescription(id: Int): String {
        val description = resources.getString(R.string.id_conversation)
        return String.format("%s %s %s", description, conversation!!.displayNumber, resources.getString(id))
    }

    /**
     * Returns the message's author, or null when there is none, in which case the name is made
     * INVISIBLE and the bind methods treat the message as not GDPR-deleted.
     */
    private fun bindAuthorName(view: View, message: Message, provider: Provider?, deleted: Boolean, hidden: Boolean): Author? {
        val authorNameView = view.findViewById<TextView>(R.id.caseAuthorName)
        val author = message.author
        if (author == null) {
            authorNameView.visibility = View.INVISIBLE
            return null
        }
        authorNameView.visibility = View.VISIBLE
        authorNameView.text = ProviderDisplayHelper.buildAuthorNameSimple(author, provider,
            view.resources.getDimension(R.dimen.case_author_name_font_size).toInt(),
            view.resources.getDimension(R.dimen.case_author_screen_name_font_size).toInt())

        // The muted color marks deleted, restricted or GDPR-marked authors, but the name itself is
        // still shown.
        if (deleted || hidden || author.isGdprMarked) {
            authorNameView.setTextColor(ContextCompat.getColor(context, R.color.private_or_delete_doc_font_color))
        } else {
            authorNameView.setTextColor(ContextCompat.getColor(context, R.color.black))
        }

        authorNameView.contentDescription = buildDescription(R.string.id_case_screen_name_text)

        return author
    }


    /**
     * Always sets the view VISIBLE with the given text, even a null one; callers invoke it only
     * when showStatus is true.
     */
    private fun bindStatus(view: View, text: String?) {
        val statusText = view.findViewById<TextView>(R.id.caseDocStatus)
        statusText.text = text
        statusText.visibility = View.VISIBLE
        statusText.contentDescription = buildDescription(R.string.id_case_state)
    }

    /**
     * Source deletion takes precedence over every other flag and shows the deleted styling even
     * when the content is blank.
     */
    private fun bindContent(view: View, message: Message, sourceProvider: Provider?, deleted: Boolean, hidden: Boolean, gdprDeleted: Boolean) {
        val contentView = view.findViewById<TextView>(R.id.caseDocContentView)
        if (deleted) {
            DeletedMessageStyler.showDeletedMessage(contentView, view.resources)
            contentView.visibility = View.VISIBLE
        } else {
            if (!StringUtils2.isBlank(message.postContent)) {
                DeletedMessageStyler.applyColor(contentView, ContextCompat.getColor(context, R.color.black))
                // The preview is capped by the 140 passed here. sourceProvider is dereferenced
                // with !!, so a message with non-blank content must have a resolvable provider or
                // binding throws.
                val replyContent = ConversationHelper.getPreviewText(message, sourceProvider!!, 140)
                // Hidden or GDPR-deleted content gets the private styling and placeholder in place
                // of the preview text.
                if (hidden || gdprDeleted) {
                    DeletedMessageStyler.showPrivateMessage(contentView, view.resources)
                } else {
                    contentView.text = replyContent
                }
                // This check runs after the preview or private text is set, so a source-hidden
                // message always ends with the hidden-message text, whatever the hidden and GDPR
                // flags were.
                if (message.isSourceHidden == true) {
                    DeletedMessageStyler.showPrivateMessage(contentView, view.resources)
                    contentView.setText(R.string.message_hidden)
                }
                contentView.visibility = View.VISIBLE
            } else {
                // Blank content with no deletion removes the content view entirely.
                contentView.visibility = View.GONE
            }
        }
        contentView.contentDescription = buildDescription(R.string.id_case_description)
    }

    /**
     * Uses the pattern with the default locale: abbreviated month, day of month, then 12-hour time
     * with AM/PM. A null publish date hides the view.
     */
    private fun bindDate(view: View, message: Message) {
        val dateText = view.findViewById<TextView>(R.id.caseDocDate)
        message.publishDate?.let {
            dateText.text = SimpleDateFormat("MMM d h:mm a").format(it)
            dateText.visibility = View.VISIBLE
        } ?: run { dateText.visibility = View.GONE }
        dateText.contentDescription = buildDescription(R.string.id_case_date)
    }

    /**
     * Returns true for LEFT or BOTH, so onOpen collapses a left-opened row only when that edge is
     * still configured.
     */
    private fun allowsLeft(): Boolean {
        return swipeDirection == AlignmentSide.LEFT || swipeDirection == AlignmentSide.BOTH
    }

    private fun allowsRight(): Boolean {
        return swipeDirection == AlignmentSide.RIGHT || swipeDirection == AlignmentSide.BOTH
    }

    /**
     * Records the current measured height before starting, because the listeners pass that stored
     * value, not the collapsed height, to the CardListener. The collapse runs for 300 ms.
     */
    private fun runHeightAnimation(view: View, listener: Animation.AnimationListener?) {
        measuredHeight = view.measuredHeight
        val animation = CollapseAnimation(measuredHeight, view)
        if (listener != null) {
            animation.setAnimationListener(listener)
        }
        animation.duration = 300
        view.startAnimation(animation)
    }



    /**
     * Binds the conversation's primary message; the conversation must be non-null. The provider is
     * resolved first because the hide flag, author name and content all depend on it.
     */
    fun bind(view: View): View {
        boundView = view
        val message = conversation!!.primaryMessage

        val sourceProvider = bindSourceIcon(view, message)

        // Only an explicit true counts as deleted; a null source-deleted value binds as not
        // deleted.
        val germDeleted = message.isSourceDeleted == true
        val privated = message.isPrivate

        // A private message the user may not view always hides its details; otherwise the helper decides.
        val hideDetailsUntilUserIsEntitled = if (!privated || message.userHasPermissionToView == null || message.userHasPermissionToView == true) {
            ConversationHelper.isReplyAllowed(userRepo.isActiveUserSuperFan(), message.isPrivate, sourceProvider)
        } else {
            true
        }

        // This first call shows the message author's avatar before the name is bound; the call
        // below repeats it with the author bindAuthorName returned.
        bindAuthorAvatar(view, message.author)
        bindPriority(view, conversation.priority)

        val author = bindAuthorName(view, message, sourceProvider, germDeleted, hideDetailsUntilUserIsEntitled)

        // The card counts as GDPR-deleted if the author is marked or the primary message is; with
        // no author it is always false, so null message marks bind as not deleted.
        val gdprDeleted = if (author != null) {
            val authorMarked = author.isGdprMarked
            val gdprMarked = conversation.primaryMessage.isGDPRDeleted ?: false
            authorMarked || gdprMarked
        } else {
            false
        }

        bindAuthorAvatar(view, author)
        bindTitle(view, message, germDeleted, hideDetailsUntilUserIsEntitled, gdprDeleted)
        bindContent(view, message, sourceProvider, germDeleted, hideDetailsUntilUserIsEntitled, gdprDeleted)
        bindDate(view, message)
        bindNeedsAttention(view)

        bindClick(view)

        // The recycled row may still hold edges from an earlier binding with another direction, so
        // the edge map is cleared before the allowed edges are added again.
        val swipeLayout = view.findViewById<SwipeLayout>(R.id.swipe)
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        swipeLayout.setClickToClose(true)
        swipeLayout.dragEdgeMap.clear()

        when (swipeDirection) {
            AlignmentSide.LEFT -> swipeLayout.addDrag(SwipeLayout.DragEdge.Left, view.findViewById(R.id.close_action_container))
            AlignmentSide.RIGHT -> swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.claim_action_container))
            AlignmentSide.BOTH -> {
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, view.findViewById(R.id.close_action_container))
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.claim_action_container))
            }
            else -> {}
        }

        replaceSwipeListener(swipeLayout, object : SimpleSwipeListener() {
            private var offset: Int = 0
            // Existing comment covers the removal; clearing the tap handler keeps a drag from also
            // opening the detail screen.
            override fun onStartOpen(layout: SwipeLayout) {
                // The tap handler is removed here. It is restored in onUpdate and in onOpen.
                view.setOnClickListener(null)
            }

            // The offset is saved for onHandRelease. An offset of 0 or the full measured width
            // means the row is fully closed or fully open, so the tap handler is restored there.
            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                super.onUpdate(layout, leftOffset, topOffset)
                offset = leftOffset
                if (leftOffset == 0 || leftOffset == view.measuredWidth) {
                    bindClick(view)
                }
            }

            // A fast fling above 2000 in either direction closes the row. A slow release short of
            // half the width opens it, e.g. width 1080 and offset 300 gives 300 < 540, so it
            // opens; an offset of 700 triggers neither call.
            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                super.onHandRelease(layout, xvel, yvel)
                if (Math.abs(xvel) > 2000) {
                    closeLater(layout)
                } else if (Math.abs(offset) < view.width / 2) {
                    openLater(layout)
                }
            }

            // The tap handler is restored first, then a fully opened edge collapses the row; the
            // end listener then reports claim or close.
            override fun onOpen(layout: SwipeLayout) {
                bindClick(view)
                when (layout.dragEdge) {
                    // The row collapses only if the edge is still allowed. The left edge ends in
                    // onCloseAsClicked and the right edge in onClaimClicked.
                    SwipeLayout.DragEdge.Left -> if (allowsLeft()) {
                        runHeightAnimation(view, hideEndListener)
                    }
                    SwipeLayout.DragEdge.Right -> if (allowsRight()) {
                        runHeightAnimation(view, showEndListener)
                    }
                    else -> {}
                }
            }

            override fun onClose(layout: SwipeLayout) {}
        })

        if (showStatus) {
            bindStatus(view, statusText)
        }

        // A null watching value counts as not watching.
        val watching = conversation.isUserWatching == true && watchEnabled
        bindWatchFlag(view, watching)

        return view

    }

    /**
     * Same binding as bind, but it shows focalMessage when given and falls back to the primary
     * message when it is null. Here the hide flag is true only for a private message whose
     * permission is explicitly false. GDPR state comes only from the author's mark.
     */
    fun bindWithMessage(view: View, focalMessage: Message?): View {
        boundView = view
        val firstMessage = focalMessage ?: conversation!!.primaryMessage

        val hardDelete = firstMessage.isSourceDeleted == true
        val privateIndicator = firstMessage.isPrivate
        val hideDetailsUntilUserIsEntitled = (privateIndicator && firstMessage.userHasPermissionToView != null && firstMessage.userHasPermissionToView == false)

        bindAuthorAvatar(view, firstMessage.author)
        // The conversation must be non-null; this !! also lets later lines use it without checks.
        bindPriority(view, conversation!!.priority)

        val sourceProvider = bindSourceIcon(view, firstMessage)
        val author = bindAuthorName(view, firstMessage, sourceProvider, hardDelete, hideDetailsUntilUserIsEntitled)
        bindAuthorAvatar(view, author)
        // Without an author the GDPR flag is false here, so title and content follow only the
        // deleted and hidden flags.
        bindTitle(view, firstMessage, hardDelete, hideDetailsUntilUserIsEntitled, author?.isGdprMarked == true)
        bindContent(view, firstMessage, sourceProvider, hardDelete, hideDetailsUntilUserIsEntitled, author?.isGdprMarked == true)
        bindDate(view, firstMessage)
        bindNeedsAttention(view)

        bindClick(view)

        // Swipe setup matches bind: edges are cleared, then re-added for swipeDirection, so
        // recycled rows do not keep stale edges.
        val swipeLayout = view.findViewById<SwipeLayout>(R.id.swipe)
        swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown)
        swipeLayout.setClickToClose(true)
        swipeLayout.dragEdgeMap.clear()

        when (swipeDirection) {
            AlignmentSide.LEFT -> swipeLayout.addDrag(SwipeLayout.DragEdge.Left, view.findViewById(R.id.close_action_container))
            AlignmentSide.RIGHT -> swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.claim_action_container))
            AlignmentSide.BOTH -> {
                swipeLayout.addDrag(SwipeLayout.DragEdge.Left, view.findViewById(R.id.close_action_container))
                swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.claim_action_container))
            }
            else -> {}
        }

        // The previous listener on this layout is removed through its tag, so a swipe is handled
        // only by this binding's listener.
        replaceSwipeListener(swipeLayout, object : SimpleSwipeListener() {
            private var offset: Int = 0
            override fun onStartOpen(layout: SwipeLayout) {
                view.setOnClickListener(null)
            }

            override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {
                super.onUpdate(layout, leftOffset, topOffset)
                offset = leftOffset
                if (leftOffset == 0 || leftOffset == view.measuredWidth) {
                    bindClick(view)
                }
            }

            override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {
                super.onHandRelease(layout, xvel, yvel)
                // Same release rule as in bind: a fling faster than 2000 closes, a release under
                // half the width reopens.
                if (Math.abs(xvel) > 2000) {
                    closeLater(layout)
                } else if (Math.abs(offset) < view.width / 2) {
                    openLater(layout)
                }
            }

            // Restores taps, then collapses only toward an edge that swipeDirection still allows.
            override fun onOpen(layout: SwipeLayout) {
                bindClick(view)
                when (layout.dragEdge) {
                    SwipeLayout.DragEdge.Left -> if (allowsLeft()) {
                        runHeightAnimation(view, hideEndListener)
                    }
                    SwipeLayout.DragEdge.Right -> if (allowsRight()) {
                        runHeightAnimation(view, showEndListener)
                    }
                    else -> {}
                }
            }

            override fun onClose(layout: SwipeLayout) {}
        })

        // Status is bound only when enabled; otherwise the status view keeps its previous state.
        if (showStatus) {
            bindStatus(view, statusText)
        }

        // Both the conversation's watching flag and watchEnabled must be true; a null flag counts
        // as false.
        val watching = conversation.isUserWatching == true && watchEnabled
        bindWatchFlag(view, watching)

        return view

    }

    /**
     * Holds the collapse animation used by runHeightAnimation for both swipe edges.
     */
    companion object {
        // Shrinks the view's height from its measured height down to zero.
        private class CollapseAnimation(private val height: Int, private val view: View) : Animation() {
            /**
             * Each frame replaces the layout params with a full-width spec whose height shrinks
             * linearly, e.g. height 200 at interpolatedTime 0.25 gives 200 - 50 = 150, and at 1.0
             * gives 0.
             */
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                val spec = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                spec.height = height - (height * interpolatedTime).toInt()
                view.layoutParams = spec
                view.requestLayout()
            }
            /**
             * Returning true tells the animation framework the view's bounds change, since the
             * height is altered each frame.
             */
            override fun willChangeBounds(): Boolean {
                return true
            }
        }
    }
}
