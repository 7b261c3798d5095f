/*
 * Shows a response draft that failed to send. The row holds the draft's last edit time, a private
 * marker, the sending token name, the rendered draft text, and Cancel and Retry buttons. bindItem
 * injects picasso and bus through the application component first, because the text rendering and
 * the click handlers use both with !!. The buttons post a CancelEvent or RetryEvent on the Otto
 * bus, and neither event carries any fields.
 */
package app.message.view

import android.content.Context
import android.view.View
import android.widget.TextView
import app.conversation.util.ConversationHelper
import app.util.DateUtils
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso
import conversation.ConversationPlusMeta
import javax.inject.Inject

class ResponseFailedItem(private val conversationPlusMeta: ConversationPlusMeta) : ListItem() {

    /**
     * Set by injectSchedulerModule during bindItem and null before the first bind.
     */
    @Inject @JvmField var picasso: Picasso? = null
    @Inject @JvmField var bus: Bus? = null

    /**
     * Read once at construction, so a later reassignment of the meta's draft isn't picked up.
     */
    private val responseDraft: ResponseDraft? = conversationPlusMeta.responseDraft

    /**
     * The id is the draft's last edit time, or 0 when the draft or its date is missing.
     */
    override fun getItemId(): Long = responseDraft?.lastEditDate ?: 0

    override fun bindItem(context: Context, view: View, isCompact: Boolean, isFirst: Boolean,
                          isLast: Boolean, isSelected: Boolean) {
        val app = context.applicationContext as LSWApplication
        app.appComponent?.injectSchedulerModule(this)

        val dateText  = view.findViewById<TextView>(R.id.needsAttentionDate)
        // Binding requires a draft, and a null draft throws here.
        val _responseDraft = responseDraft!!
        if (_responseDraft.lastEditDate != null) {
            dateText.visibility = View.VISIBLE
            val draftDate = DateUtils.formatTimeOfDayMillis(_responseDraft.lastEditDate!!)
            dateText.text = draftDate
        } else {
            // INVISIBLE rather than GONE keeps the date's space in the layout, so the row doesn't
            // shift.
            dateText.visibility = View.INVISIBLE
        }

        val privateImage = view.findViewById<View>(R.id.needsAttentionResponseFailedPrivateImage)
        if (_responseDraft.privateMessage) {
            privateImage.visibility = View.VISIBLE
        } else {
            // GONE collapses the private marker's space when the draft isn't private.
            privateImage.visibility = View.GONE
        }

        val fromText: TextView = view.findViewById(R.id.needsAttentionResponseFailedFromTextView)
        if (!StringUtils2.isEmpty(_responseDraft.responseTokenName)) {
            val fromContent = context.getString(R.string.needs_attention_response_from_text,
                    _responseDraft.responseTokenName)
            fromText.text = fromContent
            fromText.visibility = View.VISIBLE
        } else {
            fromText.visibility = View.INVISIBLE
        }

        val docText = view.findViewById<TextView>(R.id.needsAttentionResponseFailedText)
        // The screen name in the draft is first expanded using the conversation. The result is
        // then turned into styled text for the provider's type, with picasso and the target view
        // passed along. The provider must be non-null.
        val expandedScreenName = ConversationHelper.expandScreenName(conversationPlusMeta, _responseDraft)
        docText.text = ConversationHelper.toSpanned(expandedScreenName,
                conversationPlusMeta.provider!!.providerType, picasso!!, docText)


        bindFailedActions(view)
    }

    private fun bindFailedActions(view: View) {
        val res = view.resources
        val twoActionDescription = view.findViewById<TextView>(R.id.twoActionSummary)
        twoActionDescription.text = res.getString(R.string.response_failed_action_text)
        val twoActionCancel = view.findViewById<TextView>(R.id.twoActionCancelButton)
        twoActionCancel.text = res.getString(R.string.response_failed_cancel_action)
        // Each click posts a new CancelEvent, and a Retry click below posts a new RetryEvent.
        twoActionCancel.setOnClickListener {  onCancelClick(this, it)  }
        val twoActionOk = view.findViewById<TextView>(R.id.twoActionOkButton)
        twoActionOk.text = res.getString(R.string.response_failed_retry_action)
        twoActionOk.setOnClickListener { onRetryClick(this, it) }
    }

    private fun onCancelClick(item: ResponseFailedItem, view: View) {
        item.bus!!.post(CancelEvent())
    }

    private fun onRetryClick(item: ResponseFailedItem, view: View) {
        item.bus!!.post(RetryEvent())
    }

    override fun getViewType(): Int = 9

    override fun getLayoutResId(): Int = R.layout.needs_attention_response_failed_message

    /**
     * These are marker events with no fields, so subscribers tell them apart only by class.
     */
    class CancelEvent

    class RetryEvent
}
