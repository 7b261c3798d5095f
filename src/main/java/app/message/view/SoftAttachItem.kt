/*
 * Shows a message that may belong to the current conversation and asks whether the post is part of
 * it. It builds on DrilldownMessageView2's binding but hides the drilldown, skips the background,
 * and uses its own date view, avatar view, text color and layout. The bus is injected in the
 * constructor. A Yes or No click posts a SoftAttachEvent with the answer, parentId, the message's
 * documentId as a Long, and the message id, so the message must be non-null.
 */
package app.message.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.DiscussionStyle
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.squareup.otto.Bus
import javax.inject.Inject

class SoftAttachItem constructor(parentId: Long, message: Message?,
                                 discussionStyle: DiscussionStyle, showAuthor: Boolean)
    : DrilldownMessageView2(parentId, message, discussionStyle, showAuthor, false, false) {

    /**
     * Injected from the init block through injectClockModule. It stays null when the application
     * instance or its component is missing, and then the click handlers throw.
     */
    @Inject @JvmField var bus: Bus? = null

    // No-op override of the base class injection
    @Inject override fun setConversationRepo(currentConversationRepo: CurrentConversationRepo?) { }

    /**
     * Runs when the item is constructed, so injection happens once per item rather than on every
     * bind.
     */
    init {
        val app = LSWApplication.getInstance()
        app?.appComponent?.injectClockModule(this)
    }

    override fun bindPublishDate(v: View, showThisMode: Boolean) {
        val d = v.findViewById<TextView>(R.id.docDate)
        // The docDate view is hidden before the base binding runs, keeping its space in the
        // layout.
        d.visibility = View.INVISIBLE
        super.bindPublishDate(v, showThisMode)
    }

    override fun hideDrilldown(v: View, compact: Boolean, first: Boolean,
                               last: Boolean, waiting: Boolean, linkedToParent: Boolean,
                               context: Context) {
        val drilldownView = v.findViewById<View>(R.id.drilldownView)
        // Hides the drilldown outright without calling super, ignoring every layout flag passed
        // in.
        drilldownView.visibility = View.GONE
    }

    override fun getTextColorRes(): Int = R.color.needs_attention_soft_attach_content_color

    override fun getViewType(): Int = 8

    override fun bindItem(context: Context, view: View, compact: Boolean, first: Boolean, last: Boolean, waiting: Boolean) {
        super.bindItem(context, view, compact, first, last, waiting)
        // bindActions runs after the base binding, so each rebind reattaches the Yes/No labels and
        // listeners for this item.
        bindActions(view)
    }

    // Leaves out the base class background
    override fun applyBackground(convertView: View, context: Context) { }

    override fun getDateViewId() : Int = R.id.needsAttentionDate

    override fun getAvatarViewId(): Int = R.id.needsAttentionSoftAttachProfileImage

    override fun getLayoutResId(): Int = R.layout.needs_attention_soft_attach_message

    protected fun bindActions(view: View) {
        val res = view.resources
        val twoActionDescription = view.findViewById<TextView>(R.id.twoActionSummary)
        twoActionDescription.text = res.getString(R.string.isPostPartOfConvo)
        val twoActionCancel = view.findViewById<TextView>(R.id.twoActionCancelButton)
        twoActionCancel.text = res.getString(R.string.no)
        twoActionCancel.setOnClickListener { onNoClick(this, it) }
        val twoActionOk = view.findViewById<TextView>(R.id.twoActionOkButton)
        twoActionOk.text = res.getString(R.string.yes)
        twoActionOk.setOnClickListener { onYesClick(this, it) }
    }

    private fun onNoClick(item: SoftAttachItem, view: View) {
        // The message, its documentId and its id must all be non-null or the !! throws. documentId
        // is converted with toLong.
        item.bus!!.post(SoftAttachEvent(false, item.parentId, item.message!!.documentId!!.toLong(), item.message!!.id!!))
    }

    private fun onYesClick(item: SoftAttachItem, view: View) {
        item.bus!!.post(SoftAttachEvent(true, item.parentId, item.message!!.documentId!!.toLong(), item.message!!.id!!))
    }

    /**
     * Holds one answer: attach is true for Yes and false for No, alongside the parent, document
     * and message source ids.
     */
    class SoftAttachEvent (private val attach: Boolean,
                           private val parentId: Long,
                           private val documentId: Long,
                           private val messageSourceId: String) {
        fun getParentId(): Long = parentId
        fun getDocumentId(): Long = documentId
        fun getMessageSourceId(): String = messageSourceId
        fun isAttach(): Boolean = attach
    }
}
