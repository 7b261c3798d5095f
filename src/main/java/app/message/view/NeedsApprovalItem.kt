/*
 * Renders one list row for a response draft that awaits approval. bindItem first injects the
 * repositories through the application component, then fills the date, the private marker, the
 * sender line and the response text from the draft, and finally loads an optional image through
 * bindImage. Each bind creates a new ConversationResponder and keeps it together with the row's
 * view. The selection callbacks therefore work on whatever the latest bind set up: they relabel
 * the sender line and store the chosen token's id on the conversation's metadata.
 */
package app.message.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.conversation.permissions.ConversationActionBar
import app.conversation.util.ConversationHelper
import app.util.DateUtils
import app.util.ResourceProvider
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.SelectionListener
import com.melvetro.socialweb.common.SelectorDialog
import com.melvetro.socialweb.conversation.action.responding.ConversationResponder
import com.melvetro.socialweb.di.SocialWebComponent
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.squareup.picasso.Picasso
import conversation.ConversationPlusMeta
import javax.inject.Inject

class NeedsApprovalItem(private val conversationPlusMeta: ConversationPlusMeta) : ListItem(), SelectionListener {

    private var rootView: View? = null
    /**
     * Set once in init from the conversation; bindItem and bindImage require it to be non-null
     * through !!.
     */
    private val responseDraft: ResponseDraft?

    @Inject
    lateinit var responseRepo: TokenRepo
    @Inject
    lateinit var currentConversationRepo: CurrentConversationRepo
    @Inject
    lateinit var accountRepo: ProviderRepository
    /**
     * Nullable, and bindImage tolerates null through ?., but the toSpanned call in bindItem
     * requires it with !!.
     */
    @Inject @JvmField
    var picasso: Picasso? = null
    @Inject
    lateinit var draftRepo: TagRepo
    @Inject
    lateinit var userRepo: UserRepo
    @Inject
    lateinit var conversationRepo: CacheManager
    /**
     * Rebuilt on every bind, so onSelectionSaved acts on the responder from the most recent bind.
     */
    private var responder: ConversationResponder? = null

    private var responseFromView: TextView? = null

    init {
        this.responseDraft = conversationPlusMeta.responseDraft
    }

    private fun bindImage(rootView: View) {
        val imageView = rootView.findViewById<ImageView>(R.id.needsApprovalResponseContentMedia)
        // Hidden first so a recycled view that showed an earlier draft's image stays empty when
        // this draft has no imageUrl.
        imageView.visibility = View.GONE

        val imageUrl = responseDraft!!.imageUrl
        if (imageUrl != null) {
            imageView.visibility = View.VISIBLE
            imageView.setBackgroundColor(ContextCompat.getColor(rootView.context, R.color.white))
            val imageLoader = picasso?.load(imageUrl)
            // The callback makes the image clickable for a preview only after a successful load.
            imageLoader?.into(imageView, ResponseImageCallback(imageView, rootView, imageUrl))
        }
    }

    override fun getViewType(): Int {
        return 4
    }

    override fun getLayoutResId(): Int {
        return R.layout.needs_approval_message
    }

    override fun getItemId(): Long {
        // The last edit timestamp serves as the row id, with 0 when there is no draft or no date,
        // so any two such rows share id 0.
        return if (responseDraft != null) responseDraft.lastEditDate ?: 0L else 0L
    }

    override fun bindItem(context: Context, view: View, showBackground: Boolean, showPrivate: Boolean, showDrilldown: Boolean, showRespond: Boolean) {
        // Injection happens at bind time, not at construction. If appComponent is null, it is
        // skipped and the lateinit repositories stay uninitialized.
        val component: SocialWebComponent? = (context.applicationContext as LSWApplication).appComponent
        if (component != null) {
            component.injectStorageModule(this)
        }

        // Tracks the view from the latest bind, so updates go to the view currently showing this
        // row.
        rootView = view
        val lastEditDateView = rootView!!.findViewById<TextView>(R.id.needsApprovalDate)
        if (responseDraft!!.lastEditDate != null) {
            lastEditDateView.visibility = View.VISIBLE
            lastEditDateView.text = DateUtils.formatTimeOfDayMillis(responseDraft.lastEditDate!!.toLong())
        } else {
            // INVISIBLE keeps the date's space in the layout, whereas the private marker below
            // collapses with GONE.
            lastEditDateView.visibility = View.INVISIBLE
        }

        val privateImageView = rootView!!.findViewById<View>(R.id.needsApprovalPrivateImage)
        if (responseDraft.privateMessage) {
            privateImageView.visibility = View.VISIBLE
        } else {
            privateImageView.visibility = View.GONE
        }

        val resourceProvider = ResourceProvider(context.applicationContext)
        responder = ConversationResponder(
            context, conversationPlusMeta, userRepo, responseRepo, draftRepo,
            conversationRepo, resourceProvider
        ).also { it.loadTokens() }

        responseFromView = rootView!!.findViewById(R.id.needsApprovalResponseFromTextView)
        // Fallback label, replaced only when the responder has tokens and the selected token name
        // is non-empty.
        responseFromView!!.text = context.getString(R.string.no_account_for_responding)

        var showDropDown = false

        val changeFromTextView = rootView!!.findViewById<View>(R.id.needsApprovalResponseFromView)

        if (responder!!.hasTokens()) {
            val tokenName = responder!!.selectedTokenName
            if (!StringUtils2.isEmpty(tokenName)) {
                responseFromView!!.text = context.getString(R.string.needs_approval_response_from_text, tokenName)
                // The change-handle dialog and dropdown icon appear only while the conversation is
                // in review for the active user. The dialog opens at the current token index and
                // reports back to this item as its SelectionListener.
                if (ConversationActionBar.isInReviewForActiveUser(userRepo, conversationPlusMeta.conversation)) {
                    showDropDown = true
                    val selectorDialog = SelectorDialog(context, context.getString(R.string.change_handle), responder!!.getTokenNames()!!, responder!!.getTokenIndex(), false, this)
                    changeFromTextView.setOnClickListener { v -> showHandleDialog(selectorDialog, v) }
                }
            }
        }

        val imageSelectTokenView = rootView!!.findViewById<View>(R.id.needsApprovalResponseFromSelectorImage)
        //if we have tokens dropdown is ruled by permission only
        //otherwise if we do not have tokens, dropdown icon is never shown
        if (showDropDown) {
            imageSelectTokenView.visibility = View.VISIBLE
        } else {
            imageSelectTokenView.visibility = View.GONE
        }
        val responseTextView = rootView!!.findViewById<TextView>(R.id.needsApprovalResponseText)
        var responseText = responseDraft.responseText
        val respondToDocDisplayId = responseDraft.respondToDocDisplayId
        // respondToDocDisplayId must be non-null. The referenced message may still be missing, in
        // which case the placeholder is left as literal text.
        val message = conversationPlusMeta.findMessageByDocId(respondToDocDisplayId!!.toLong())
        if (responseText.contains("{{screenName}}") && message != null) {
            val screenName = ConversationHelper.toMention(message.author.screenName)
            // String.replace swaps every occurrence. For example, "Hi {{screenName}}, thanks"
            // becomes "Hi " + toMention(author screenName) + ", thanks".
            responseText = responseText.replace("{{screenName}}", screenName)
        }
        // Requires the responder's provider to be set, since its providerType selects how the text
        // is converted to spans.
        responseTextView.text = ConversationHelper.toSpanned(responseText,
                responder!!.provider!!.providerType, picasso!!, responseTextView)
        bindImage(rootView!!)
    }

    private fun showHandleDialog(selectorDialog: SelectorDialog, view: View) {
        selectorDialog.show()
    }

    override fun onItemSelected(name: String) {
        responseFromView!!.text = responseFromView!!.context.getString(R.string.needs_approval_response_from_text, name)
    }

    /**
     * Records the saved choice on the responder, then stores that token's id as preferredTokenId
     * on the conversation's metadata. Nothing is stored if the metadata lookup or the current
     * token returns null.
     */
    override fun onSelectionSaved(oldIndex: Int, selectedIndex: Int) {
        responder!!.setTokenIndex(selectedIndex)
        val meta = currentConversationRepo.getConversationPlusMeta(responder!!.getDisplayNumber())
        val token = responder!!.getCurrentToken()
        if (meta != null && token != null) {
            meta.preferredTokenId = token.id
        }
    }
}
