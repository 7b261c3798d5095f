/*
 * Renders a message row for a response draft that a reviewer approved with edits: the reviewer's
 * name, the revised disposition reason, the reviewer's comment, the draft's original text behind a
 * "view original" toggle, an edit button and an optional clickable "in response to" snippet.
 * bindItem runs the superclass binding first and then four private binders that each set up one
 * section. Click handlers live in the companion object and reach back into the instance for its
 * draft, event bus and Refreshable. Whether the original text is expanded is read from
 * originalResponse.isRefreshing() on each bind, and clicking "view original" expands the section
 * and calls refresh(). The repositories and bus are field-injected in init, and the binders
 * dereference them with !!, so they must be set before binding.
 */
package app.message.view

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.conversation.util.ConversationHelper
import app.conversation.util.labelFor
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.squareup.otto.Bus
import conversation.ConversationPlusMeta
import conversation.Refreshable
import javax.inject.Inject

/**
 * The two reply fields are optional as a pair: the secondary constructor passes null for both, and
 * bindInResponseTo hides its line unless both the snippet and the doc id are present.
 */
class ApprovalEditMessage(
    conversationId: Long, message: Message,
    private val responseDraft: ResponseDraft,
    private val originalResponse: Refreshable,
    private val conversationPlusMeta: ConversationPlusMeta,
    private val replyToDocId : Long?,
    private val replyToSnippet : String?
) :
    DrilldownMessageView(conversationId, message, false, false) {

    /**
     * Event posted on the bus when the edit button is clicked, carrying the inherited parentId and
     * the draft's id converted to a Long.
     */
    class IdPair(val conversationId: Long, val responseId: Long)

    /**
     * Clickable span over the truncated reply snippet that opens RespondActivity for the
     * replied-to document.
     */
    class ReplyClickSpan constructor(private val view : View, private val approval : ApprovalEditMessage,
                                     private val showStreamMessages: Boolean) : ClickableSpan() {

        override fun onClick(v: View) {
            val intent = Intent(view.context, RespondActivity::class.java)
            intent.putExtra("CONVERSATION_ID", approval.parentId)
            // The !! relies on bindInResponseTo attaching this span only after it has checked that
            // replyToDocId is non-null.
            intent.putExtra("REPLY_TO_DOC_ID", approval.replyToDocId!!)
            intent.putExtra("SHOW_KEYBOARD", false)
            intent.putExtra("SHOW_MESSAGES_EVEN_IF_CANT_RESPOND", true)
            intent.putExtra("STAY_ON_VIEW_ON_RESPONSE", true)
            // Only this extra varies with the binding: it forwards the showStreamMessages flag the
            // row was bound with, while the other extras are fixed.
            intent.putExtra("SHOW_STREAM_MESSAGES", showStreamMessages)
            intent.putExtra("BROWSE_ONLY", false)
            view.context.startActivity(intent)
        }

        /**
         * Does not call super, so this span neither recolours nor underlines the text; the
         * ForegroundColorSpan set in bindInResponseTo supplies the colour.
         */
        override fun updateDrawState(textPaint: TextPaint) {
            textPaint.isUnderlineText = false
        }
    }

    /**
     * Secondary constructor for messages with no reply target; both reply fields become null, so
     * the "in response to" line stays hidden.
     */
    constructor(
        conversationId: Long, message: Message,
        responseDraft: ResponseDraft,
        originalResponse: Refreshable,
        conversationPlusMeta: ConversationPlusMeta
    ) : this(
        conversationId,
        message,
        responseDraft,
        originalResponse,
        conversationPlusMeta,
        null,
        null
    )

    /**
     * Receives the IdPair posted by onEditClicked; stays null until injection runs.
     */
    @JvmField
    @Inject
    var eventBus: Bus? = null

    /**
     * Used by bindApprovalDetails to turn revisedDispositionId into a disposition for the reason
     * line.
     */
    @JvmField
    @Inject
    var dispositionRepo: CaseDispositionRepo? = null

    /**
     * Overrides the inherited property so the injector can set it through its setter;
     * bindApprovalDetails resolves the reviewer through it.
     */
    @set:Inject
    override var userRepo: UserRepo? = null

    /**
     * The safe calls skip injection entirely when the application instance or its component is
     * null, and the fields above then keep their null defaults.
     */
    init {
        val lswApplication = LSWApplication.getInstance()
        lswApplication?.appComponent?.injectAnalyticsModule(this)
    } // end of init block

    override fun getLayoutResId(): Int {
        return R.layout.needs_attention_approval_edit_message
    }

    override fun getDateViewId(): Int {
        return R.id.needsAttentionDate
    }

    override fun getViewType(): Int {
        return 7
    }

    override fun getAvatarViewId(): Int {
        return R.id.needsAttentionApprovedWithEditProfileImage
    }

    override fun applyBackground(view: View, context: Context) {
        // No background is applied
    }

    /**
     * Marks docDate INVISIBLE, which keeps its layout space, before delegating to the superclass
     * publish-date binding.
     */
    override fun bindPublishDate(view: View, showPublishDate: Boolean) {
        val dateView = view.findViewById<TextView>(R.id.docDate)
        dateView.visibility = View.INVISIBLE
        super.bindPublishDate(view, showPublishDate)
    }

    /**
     * Each section binder sets visibility in both its shown and hidden branches, so a recycled row
     * view does not keep state from a previously bound message.
     */
    override fun bindItem(
        context: Context, view: View, showDate: Boolean,
        showAvatar: Boolean, showFooter: Boolean, showStreamMessages: Boolean
    ) {
        super.bindItem(context, view, showDate, showAvatar, showFooter, showStreamMessages)
        bindApprovalDetails(view)
        bindOriginalResponse(view)
        bindEditButton(view)
        bindInResponseTo(view, showStreamMessages)
    }

    private fun bindEditButton(view: View) {
        val editButton =
            view.findViewById<View>(R.id.needsAttentionChangesReviewedForApprovalEditButton)
        // A fresh listener is set on every bind so that the click refers to this message object
        // and not one bound earlier to the same view.
        editButton.setOnClickListener { onEditClicked(this, it) }
    }

    private fun bindInResponseTo(view: View, showStreamMessages: Boolean) {
        val inResponseToView =
            view.findViewById<TextView>(R.id.needsAttentionApprovedWithEditInResponseTo)
        // Both the snippet and the doc id are required; if either is missing the line is hidden
        // and no click span is attached.
        if (StringUtils2.isEmpty(replyToSnippet) || replyToDocId == null) {
            inResponseToView.visibility = View.GONE
            return
        }

        // The trailing space separates the prompt from the snippet, and this string's length,
        // space included, is where the styled range starts.
        val inResponseToPrompt = String.format("%s ", view.resources.getString(R.string.in_response_to))

        val truncatedReplyToSnippet = ConversationHelper.truncateText(replyToSnippet!!, 20)
        val prompt = String.format("%s%s", inResponseToPrompt, truncatedReplyToSnippet)
        val spannable = SpannableString(prompt)
        // The colour, italic and click spans all cover the same range from the prompt's length to
        // the end, so only the snippet is styled and clickable; for example, a 15-character prompt
        // and a 12-character snippet give spans over indices 15 to 27.
        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    view.context,
                    R.color.link_style_button_text_color
                )), inResponseToPrompt.length, prompt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(StyleSpan(Typeface.ITALIC), inResponseToPrompt.length, prompt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ReplyClickSpan(view, this, showStreamMessages), inResponseToPrompt.length, prompt.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        inResponseToView.text = spannable
        // Without LinkMovementMethod the TextView does not deliver touches to the ClickableSpan.
        inResponseToView.movementMethod = LinkMovementMethod.getInstance()
        inResponseToView.visibility = View.VISIBLE
    }

    private fun bindApprovalDetails(view: View) {
        val userView = view.findViewById<TextView>(R.id.needsAttentionApprovedWithEditUser)
        // The reviewer line is shown only when the user is found and has a non-empty name.
        val reviewerUser = userRepo!!.getUser(responseDraft.reviewerId)
        if (reviewerUser != null && !StringUtils2.isEmpty(reviewerUser.name)) {
            userView.visibility = View.VISIBLE
            userView.text = view.context.getString(R.string.approved_with_edits_user, reviewerUser.name)
        } else {
            userView.visibility = View.GONE
        }
        val reasonView = view.findViewById<TextView>(R.id.needsAttentionApprovedWithEditReason)
        // The reason is shown only when the draft has a revisedDispositionId and the repository
        // finds that disposition; either kind of miss hides the view.
        val revisedDispositionId = responseDraft.revisedDispositionId
        if (revisedDispositionId != null) {
            val revisedDisposition = dispositionRepo!!.getDispositionById(revisedDispositionId)
            if (revisedDisposition != null) {
                reasonView.visibility = View.VISIBLE
                reasonView.text = view.context.getString(
                    R.string.approved_with_edits_reason,
                    labelFor(
                        revisedDisposition.encodedDispositionId.toLong().toInt(),
                        revisedDisposition.dispositionText,
                        view.resources
                    )
                )
            } else {
                reasonView.visibility = View.GONE
            }
        } else {
            reasonView.visibility = View.GONE
        }
        val commentView = view.findViewById<TextView>(R.id.needsAttentionApprovedWithEditComment)
        // The draft's statusMessage is shown as the reviewer comment, and an empty one hides the
        // view.
        val comment = responseDraft.statusMessage
        if (!StringUtils2.isEmpty(comment)) {
            commentView.visibility = View.VISIBLE
            commentView.text = comment
        } else {
            commentView.visibility = View.GONE
        }
    }

    private fun bindOriginalResponse(view: View) {
        val viewOriginalButton =
            view.findViewById<View>(R.id.needsAttentionViewOriginalResponseButton)
        val divider = view.findViewById<View>(R.id.originalResponseDivider)
        val originResponseView = view.findViewById<View>(R.id.needsAttentionOriginResponseView)
        val originalResponseText =
            view.findViewById<TextView>(R.id.needsAttentionOriginalResponseText)
        // The section appears only when the draft has responseText. Its expanded state mirrors
        // originalResponse.isRefreshing(): while refreshing, the button is hidden and the divider
        // and text are shown; otherwise only the button is shown.
        if (!StringUtils2.isEmpty(responseDraft.responseText)) {
            // Note that this handler gets set on the button irrespective of whether the button is actually visible.
            if (originalResponse.isRefreshing()) {
                viewOriginalButton.visibility = View.GONE
                divider.visibility = View.VISIBLE
                originResponseView.visibility = View.VISIBLE
            } else {
                viewOriginalButton.visibility = View.VISIBLE
                divider.visibility = View.GONE
                originResponseView.visibility = View.GONE
            }
            // Show the draft's original response text
            originalResponseText.text =
                ConversationHelper.htmlToPlainText(ConversationHelper.expandScreenName(conversationPlusMeta, responseDraft))
        } else {
            viewOriginalButton.visibility = View.GONE
            divider.visibility = View.GONE
            originResponseView.visibility = View.GONE
        }
        // The three views found above are passed in so that the handler can toggle them without
        // looking them up again.
        viewOriginalButton.setOnClickListener {
            onViewOriginalClicked(
                viewOriginalButton,
                divider,
                originResponseView,
                this,
                it
            )
        }
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        private fun onEditClicked(approval: ApprovalEditMessage, view: View) {
            // responseDraft.id!! requires the draft to have an id by the time the edit button is
            // clicked.
            approval.eventBus!!.post(IdPair(approval.parentId, approval.responseDraft.id!!.toLong()))
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onViewOriginalClicked(
            viewOriginalButton: View,
            divider: View,
            originResponseView: View,
            approval: ApprovalEditMessage,
            clickedView: View
        ) {
            // These views are set to the same state as the refreshing branch of
            // bindOriginalResponse, so a rebind keeps the section expanded while isRefreshing()
            // returns true; refresh() is called only after the views have been switched.
            viewOriginalButton.visibility = View.GONE
            divider.visibility = View.VISIBLE
            originResponseView.visibility = View.VISIBLE
            approval.originalResponse.refresh()
        }
    }
}
