/*
 * Lets the user retweet a conversation document with an optional comment, sending from one of the
 * tokens passed in the intent. onCreate injects dependencies, reads the intent extras and sets up
 * the toolbar. Each onResume registers on the event bus and rebuilds the UI: the token picker, the
 * character counter and the bound document (author avatar, name and post text). The counter
 * subtracts the typed length, plus any signature length for the selected token, from a base limit.
 * Sending calls performSocialAction and disables the button until performSocialActionResponseEvent
 * either finishes the activity or shows an error toast.
 */
package com.melvetro.socialweb.conversation.action

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.SelectionListener
import com.melvetro.socialweb.common.SelectorDialog
import com.melvetro.socialweb.common.SocialActionFragment
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.mobile.Token
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import app.conversation.util.ConversationHelper
import app.conversation.util.ProviderDisplayHelper
import app.util.DeletedMessageStyler
import app.util.ResourceProvider
import app.util.StringUtils2
import app.util.ToastHelper
import javax.inject.Inject

class RetweetActivity : BaseInjectionActivity() {

    /**
     * These ids come from intent extras and stay 0 when the extra is missing.
     */
    private var conversationId: Long = 0L
    private var documentId: Long = 0L
    private var tokenId: Long = 0L
    /**
     * Index of the current token in validTokens; it stays 0 when tokenId matches none of them.
     */
    private var selectedTokenPosition = 0
    private lateinit var validTokens: MutableList<Token>
    private var providerActionId = -1
    /**
     * Holds baseCharLimit until the first edit, then baseCharLimit minus the text length and, for
     * non-empty text, minus existingTextLength.
     */
    private var remainingCharCount = -1
    private var baseCharLimit = -1
    /**
     * Signature length for the selected token, or 0 when no signature applies.
     */
    private var existingTextLength = 0
    /**
     * Null when the TOKEN_IDS_LIST extra is absent, which leaves validTokens empty.
     */
    private var tokenIds: List<Long>? = null
    private var documentAttachmentUrl: String? = null
    private lateinit var tokenCache: ResourceProvider

    @Inject
    protected lateinit var userRepo: UserRepo

    @Inject
    protected lateinit var picasso: Picasso

    @Inject
    protected lateinit var currentConversationRepo: CurrentConversationRepo

    @Inject
    protected lateinit var tokenRepo: TokenRepo

    @Inject
    protected lateinit var providerRepo: ProviderRepository

    private lateinit var toolbar: Toolbar
    private var actionBar: ActionBar? = null
    private lateinit var retweetFromTextView: TextView
    private lateinit var retweetCountTextView: TextView
    private lateinit var commentEditText: EditText
    private lateinit var retweetSendButton: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectRetweetActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.retweet_activity_layout)
        // Resizes the window when the soft keyboard opens, so the layout shrinks instead of being
        // covered.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Must run before onResume calls setupUI, which reads the ids, limits and token list set
        // here.
        readIntentExtras()
        setupActionBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home closes the screen, and the item is still passed on to super.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume, so bus events reach this activity only between
        // onResume and onPause.
        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)

        // Runs on every resume, so the token list and document binding are rebuilt each time the
        // screen returns.
        setupUI()
    }

    private fun readIntentExtras() {
        conversationId = intent.getLongExtra("CONVERSATION_ID", 0)
        documentId = intent.getLongExtra("DOCUMENT_ID", 0)
        tokenId = intent.getLongExtra("TOKEN_ID", 0)
        providerActionId = intent.getIntExtra("PROVIDER_ACTION_ID", -1)
        documentAttachmentUrl = intent.getStringExtra("DOCUMENT_ATTACHMENT_URL")
        // Each entry is parsed with toLong, which throws NumberFormatException on a non-numeric
        // string.
        tokenIds = intent.getStringArrayListExtra("TOKEN_IDS_LIST")?.map { it.toLong() }
        tokenCache = ResourceProvider(applicationContext)
        baseCharLimit = ConversationHelper.getMaxCharCount(false, tokenCache)
        // Reads tokenId, so it must come after tokenId is set above.
        refreshExistingTextLength()
        // The field starts empty, so the signature is not yet subtracted.
        remainingCharCount = baseCharLimit
    }

    private fun setupUI() {
        retweetFromTextView = findViewById(R.id.responseFromText)
        refreshRetweetFromText()

        setupResponseFromView()

        retweetCountTextView = findViewById(R.id.retweetCharCount)
        retweetCountTextView.text = remainingCharCount.toString()

        commentEditText = findViewById(R.id.commentEditText)
        commentEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // With baseCharLimit 100 and existingTextLength 15, a 10-character comment gives
                // 100 - 10 - 15 = 75, while clearing the field shows 100, because the signature is
                // only counted once text exists.
                remainingCharCount = baseCharLimit - s.length
                if (s.isNotEmpty()) {
                    remainingCharCount -= existingTextLength
                }
                retweetCountTextView.text = remainingCharCount.toString()
                // Exactly reaching the limit (0 remaining) still allows sending, and a negative
                // count disables it.
                updateSendButton(remainingCharCount >= 0)
            }
        })

        retweetSendButton = findViewById(R.id.retweetSendButton)
        retweetSendButton.setOnClickListener { onSendClicked(it) }

        bindDocument()
    }

    private fun setupActionBar() {
        toolbar = findViewById(R.id.toolbarLayout)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        if (actionBar != null) {
            actionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        actionBar?.setTitle(getString(R.string.retweet_text))
    }

    private fun bindDocument() {
        // With no cached conversation, or no matching drilldown below, the document views keep
        // their layout defaults.
        val conversationPlusMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
                ?: return

        val document = conversationPlusMeta.findDrilldown(documentId)
        if (document != null) {
            val message = document.message ?: return
            // A null provider leaves only the avatar bound, with no name or post text.
            val provider = providerRepo.findProvider(message.network, message.networkinstance)
            val isGdprMarked = message.author?.isGdprMarked ?: false
            // A GDPR-marked author makes the post count as GDPR-deleted even when the message flag
            // is unset, and the == true check treats a null flag as false.
            val isGDPRDeleted = isGdprMarked || message.isGDPRDeleted == true
            val isSourceDeleted = message.isSourceDeleted
            // && binds tighter than ||, so this is true when the message is private without view
            // permission, or whenever isReplyAllowed returns true.
            val isPrivate = message.isPrivate && !message.getUserHasPermissionToView() || ConversationHelper.isReplyAllowed(userRepo.isActiveUserSuperFan(), message.isPrivate, provider)

            bindAuthorAvatar(message.author)
            if (provider != null) {
                bindAuthorName(message, provider, isSourceDeleted, isPrivate, isGdprMarked)
                bindPostContent(message, isSourceDeleted, isGDPRDeleted, isPrivate, provider)
            }
        }
    }

    private fun bindAuthorAvatar(author: Author?) {
        val authorImageView = findViewById<ImageView>(R.id.authorProfileImage)
        // The pending load is cancelled before the default image is set, so an earlier request
        // cannot overwrite this binding.
        picasso.cancelRequest(authorImageView)
        authorImageView.setImageResource(R.drawable.default_user_profile_img)

        // A GDPR-marked author always keeps the default image.
        if (author?.isGdprMarked != true && !StringUtils2.isNullOrEmpty(author?.avatarUrl)) {
            picasso.load(author?.avatarUrl)
                    .error(R.drawable.default_user_profile_img)
                    .placeholder(R.drawable.default_user_profile_img)
                    .into(authorImageView)
        }
    }

    private fun bindAuthorName(message: Message, provider: Provider, isSourceDeleted: Boolean, isPrivate: Boolean,
                               isGdprMarked: Boolean) {
        val authorNameTextView = findViewById<TextView>(R.id.authorName)
        val author = message.author
        if (author == null) {
            // INVISIBLE rather than GONE keeps the name's space in the layout.
            authorNameTextView.visibility = View.INVISIBLE
            return
        }

        val responseFromAgentName = message.respondingAgent?.name
        val authorNameSpannableString = ProviderDisplayHelper.buildAuthorSpannable(
                author,
                provider,
                resources.getDimension(R.dimen.doc_author_name_font_size).toInt(),
                resources.getDimension(R.dimen.doc_author_screen_name_font_size).toInt(),
                ConversationHelper.hasResponseId(message),
                responseFromAgentName)

        authorNameTextView.visibility = View.VISIBLE
        authorNameTextView.text = authorNameSpannableString

        // Deleted, private or GDPR-marked documents get the muted color, and all others get black.
        if (isSourceDeleted || isPrivate || isGdprMarked) {
            authorNameTextView.setTextColor(ContextCompat.getColor(this, R.color.private_or_delete_doc_font_color))
        } else {
            authorNameTextView.setTextColor(ContextCompat.getColor(this, R.color.black))
        }
    }

    private fun bindPostContent(message: Message, isSourceDeleted: Boolean, isGDPRDeleted: Boolean, isPrivate: Boolean,
                                provider: Provider) {
        val postTextView = findViewById<TextView>(R.id.postContent)

        // A deleted source overrides every other case, including GDPR and private.
        if (isSourceDeleted) {
            DeletedMessageStyler.showDeletedMessage(postTextView, resources)
            postTextView.visibility = View.VISIBLE
        } else {
            val postText = ConversationHelper.getPostText(message, false)
            if (!StringUtils2.isNullOrEmpty(postText)) {
                // The color is reset first because the same view can be restyled on every resume.
                DeletedMessageStyler.applyColor(postTextView, ContextCompat.getColor(this, R.color.black))
                // Order matters: GDPR-deleted posts get the private styling and placeholder in place
                // of their text. Private posts get only the styling.
                when {
                    isGDPRDeleted -> {
                        postTextView.text = postText
                        DeletedMessageStyler.showPrivateMessage(postTextView, resources)
                    }
                    isPrivate -> DeletedMessageStyler.showPrivateMessage(postTextView, resources)
                    // Twitter posts are built from the whole message, while other providers
                    // convert the plain post text with toSpanned, which also receives picasso and
                    // the target view.
                    provider.providerType == ProviderType.TWITTER ->
                        postTextView.text = ConversationHelper.buildSpannableText(applicationContext, message, false)
                    else -> {
                        val providerType = provider.providerType
                        val source = ConversationHelper.toSpanned(postText ?: "", providerType, picasso, postTextView)
                        postTextView.text = source
                    }
                }

                postTextView.visibility = View.VISIBLE
            } else {
                // Empty post text hides the view entirely.
                postTextView.visibility = View.GONE
            }
        }
    }

    private fun setupResponseFromView() {
        // Builds the list before the click listener is set, so the picker always opens with the
        // current tokens.
        buildValidTokens()
        val responseFromView = findViewById<ViewGroup>(R.id.responseFromView) as ViewGroup
        responseFromView.setOnClickListener { openTokenPicker(responseFromView) }
    }

    private fun buildValidTokens() {
        // Tokens missing from tokenRepo are skipped, so positions count only found tokens. For ids
        // [5, 7, 9] with 7 missing and tokenId 9, validTokens holds [5, 9] and
        // selectedTokenPosition becomes 1.
        validTokens = ArrayList()
        tokenIds?.forEachIndexed { i, tokenId ->
            val token = tokenRepo.getToken(tokenId)
            if (token != null) {
                if (token.id != null && token.id == this.tokenId) {
                    selectedTokenPosition = validTokens.size
                }
                validTokens.add(token)
            }
        }
    }

    private fun openTokenPicker(view: View) {
        // The names are mapped from validTokens in the same order, so dialog positions index
        // validTokens directly.
        val dialog = SelectorDialog(this, cacheManager, userRepo, getString(R.string.change_handle),
                validTokens, validTokenNames().toMutableList(), selectedTokenPosition, false, object : SelectionListener {
            override fun onItemSelected(item: String) {
                // Ignore, not needed here
            }

            override fun onSelectionSaved(id: Int, selectedId: Int) {
                // Saving the already selected entry changes nothing.
                if (id == selectedId) return

                selectedTokenPosition = selectedId
                tokenId = validTokens[selectedTokenPosition].id!!.toLong()
                refreshRetweetFromText()
                // The signature length changes here, but the shown count and the send button
                // update only on the next text edit.
                refreshExistingTextLength()
            }
        })
        dialog.show()
    }

    private fun validTokenNames(): List<String> = validTokens.map { it.name }

    private fun refreshRetweetFromText() {
        val token = tokenRepo.getToken(tokenId)
        // A token missing from the repo clears the label.
        retweetFromTextView.text = token?.name
    }

    private fun onSendClicked(view: View) {
        // An empty comment is sent as null rather than an empty string.
        val commentText = if (commentEditText.text.toString().isNotEmpty()) {
            commentEditText.text.toString()
        } else {
            null
        }

        // The event class passed here is the type that performSocialActionResponseEvent below
        // subscribes to.
        currentConversationRepo.performSocialAction(SocialActionFragment.PerformSocialActionResponseEvent::class.java,
                documentId,
                tokenId,
                providerActionId,
                commentText,
                documentAttachmentUrl)
        // Stays disabled until the response event re-enables it, which blocks repeated sends while
        // a request is pending.
        updateSendButton(false)
    }

    private fun refreshExistingTextLength() {
        var length = 0
        val token = tokenRepo.getToken(tokenId)

        // The signature is counted only when a cacheManager exists and the signature is enabled
        // for this token.
        val manager = cacheManager
        if (manager != null) {
            if (ConversationHelper.isSignatureEnabled(manager, token)) {
                length += ConversationHelper.getSignatureFor(userRepo, token, cacheManager!!).length
            }
        }
        existingTextLength = length
    }

    /**
     * A disabled button is shown at half opacity, and an enabled one at full opacity.
     */
    private fun updateSendButton(enabled: Boolean) {
        retweetSendButton.isEnabled = enabled
        if (enabled) {
            retweetSendButton.alpha = 1f
        } else {
            retweetSendButton.alpha = .5f
        }
    }

    /**
     * The agent-state callbacks from the base class are deliberately left empty here.
     */
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        // Not needed for this activity
    }

    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        // Not needed for this activity
    }

    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // Not needed for this activity
    }

    @Subscribe
    fun performSocialActionResponseEvent(event: SocialActionFragment.PerformSocialActionResponseEvent) {
        // Success closes the screen, and failure keeps it open with an error toast.
        if (!event.didRequestFail()) {
            finish()
        } else {
            ToastHelper.show(applicationContext, getString(R.string.retweet_error_text))
        }

        // The button is re-enabled in both cases, so after a failure the user can send again.
        updateSendButton(true)
    }

}
