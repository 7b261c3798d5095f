/*
 * Runs the screen where a user composes and sends a reply to one conversation. onResume reads the
 * intent extras, builds a ConversationResponder from the cached conversation and calls
 * makeRequest. makeRequest either starts a token, friendship or private-messaging info request or
 * shows the form at once; replies arrive on the Otto bus, and responseInfo may chain one more
 * request before showResponseForm builds the ResponseComposer and binds the ReplyScopePopup.
 * Sending, image upload and delete, and the approved-with-edits acknowledgement follow one
 * pattern: a repo request names an event class, and the @Subscribe method taking that class
 * handles the result. The bus is registered only between resume and pause, and the
 * mentionPickerOpen flag keeps the session alive during the trip to MentionSelectionActivity.
 */
package com.melvetro.socialweb.conversation.action.responding

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.MediaType2
import com.melvetro.socialweb.common.PermissionCallback
import com.melvetro.socialweb.common.ProviderType2
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.common.ResponseTemplatesFragment
import com.melvetro.socialweb.common.SelectionListener
import com.melvetro.socialweb.common.SelectorDialog
import com.melvetro.socialweb.conversation.ConversationDetailChildActivity
import com.melvetro.socialweb.conversation.detail.MessageListFragment
import com.melvetro.socialweb.conversation.request.DefaultTokenRequest
import com.melvetro.socialweb.conversation.request.FriendshipRequest
import com.melvetro.socialweb.conversation.request.LiaPrivateMessageInfoRequestAction
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.ResponseDraftRepo
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.utils.SelectionControlEditText
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import app.conversation.permissions.ConversationItem
import app.conversation.permissions.ConversationPermissions
import app.message.view.ApprovalEditMessage
import app.util.ActionBarUtils
import app.util.AlertDialogs
import app.util.CollectionUtils
import app.util.ConversationLauncher
import app.util.ImagePicker
import app.util.LocaleUtils
import app.util.Logger
import app.util.PermissionHelper
import app.util.PostEventTracker
import app.util.ResourceProvider
import app.util.ToastHelper
import mentions.DmPermissionDialogController
import mentions.ReplyScopePopup
import mentions.ResponseComposer
import app.util.StringUtils2
import java.util.ArrayList
import javax.inject.Inject

class RespondActivity : ConversationDetailChildActivity(), ConversationItem, RequestMaker, SelectionListener, PermissionCallback {
    /**
     * Injected tracker; responseComplete null-checks it and the companion click handlers safe-call
     * it, so a missing tracker only skips analytics.
     */
    @Inject
    @JvmField
    var analyticsTracker: AnalyticsTracker? = null
    /**
     * Set just after MentionSelectionActivity is started. While true, onPause skips its teardown
     * and the next onResume skips the full reload; onResume then clears it, so it covers exactly
     * one pause and resume pair.
     */
    private var mentionPickerOpen = false

    @Inject
    override lateinit var bus: Bus

    @Inject
    @JvmField
    var imageLoader: Picasso? = null

    /**
     * Filled from the CONVERSATION_ID extra in onResume. getDraft, getRank and
     * openMentionSelection force-unwrap it, so they rely on onResume having run first.
     */
    private var conversationId: Long? = null
    private var portalIcon: ImageView? = null
    private var publicIcon: ImageView? = null
    private var sendIcon: ImageView? = null
    private var textCountView: TextView? = null
    private var responseEditText: SelectionControlEditText? = null
    private var fromLabel: TextView? = null
    private var fromNameView: TextView? = null
    private var screenNameView: TextView? = null
    private var fromSignatureIndicator: ImageView? = null
    private var enableSignatureIcon: ImageView? = null
    private var attachImageIcon: ImageView? = null
    private var addTemplateIcon: ImageView? = null
    private var imageDraftView: ImageView? = null
    private var imageDeleteIcon: ImageView? = null
    private var imageParentContainer: RelativeLayout? = null
    private var imageContainer: RelativeLayout? = null
    private var progressBarContainer: View? = null
    private var imageDraftErrorView: View? = null
    private var responseOptionView: View? = null

    @Inject
    @JvmField
    var currentConversationRepo: CurrentConversationRepo? = null
    /**
     * Created in onCreate and bound in setupResponseViews; its scope controller becomes
     * privateMessagingController.
     */
    private var responsePresenter: ReplyScopePopup? = null

    @Inject
    @JvmField
    var providerRepository: ProviderRepository? = null

    @Inject
    @JvmField
    var userRepo: UserRepo? = null

    @Inject
    @JvmField
    var tokenRepo: TokenRepo? = null
    /**
     * Stays null until setupResponseViews runs with a presenter. The three private-messaging bus
     * handlers return at once while it is null.
     */
    private var privateMessagingController: DmPermissionDialogController? = null
    /**
     * Built in showResponseForm only when portalIcon was found; many later calls null-check it or
     * use safe calls.
     */
    private var responseController: ResponseComposer? = null
    private var responseLayout: View? = null
    private var loadingView: View? = null
    private var noRespondingTokenView: View? = null
    private var messagePlusResponseView: View? = null
    /**
     * Built in onResume for each full reload and set to null by responseComplete before leaving
     * the screen after a successful send. Most methods force-unwrap it, so they expect a
     * successful build first.
     */
    private var responseMeta: ConversationResponder? = null
    /**
     * Non-null while a send or acknowledgement is waiting for its bus reply. onPause keeps the bus
     * registered while it is set, so the reply can still dismiss it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Guards against double registration: onResume runs on every return, while onPause may leave
     * the registration in place when a dialog is up.
     */
    private var busRegistered = false
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Set by setupActionBar and passed to the ConversationResponder constructor; stays null when
     * there is no support action bar.
     */
    private var actionBarHeight: Int? = null
    private var showKeyboard = false
    /**
     * From the STAY_ON_VIEW_ON_RESPONSE extra. After a successful send it decides between clearing
     * the editor in place and leaving the screen.
     */
    private var stayOnViewOnResponse = false

    @Inject
    @JvmField
    var sessionManager: SessionManager? = null

    private var actionBarTitle: String? = null

    @Inject
    @JvmField
    var draftRepo: ResponseDraftRepo? = null
    /**
     * From the BROWSE_ONLY extra, which defaults to true when absent; isClaimed returns it.
     */
    private var browseOnly = true

    @Inject
    @JvmField
    var messageRepo: TagRepo? = null
    /**
     * From SHOW_MESSAGES_EVEN_IF_CANT_RESPOND. It chooses which layout showErrorMessage reveals.
     */
    private var showMessagesEvenIfCantRespond = false
    /**
     * Injected through the setter. onResume passes it to ConversationResponder, and onFromClicked
     * passes it to SelectorDialog.
     */
    override var cacheManager: CacheManager? = null
        @Inject set
    /**
     * From SHOW_STREAM_MESSAGES, defaulting to false; isApproved returns it.
     */
    private var showStreamMessages = false

    /**
     * The three agent-state callbacks are empty, so those events are ignored on this screen.
     */
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
    }

    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {}

    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {}

    /**
     * Only ever switches the attach icon to its "on" drawable, and only for non-Facebook composers
     * once all permissions are held. Nothing here sets it back.
     */
    private fun updateAttachIconState() {
        if (responseController != null && !responseController!!.isFacebookProvider && PermissionHelper.hasAllPermissions(this)) {
            if (attachImageIcon != null) {
                attachImageIcon!!.setImageResource(R.drawable.icon_photo_on)
            }
        }
    }

    /**
     * Returns the responder's response text when a signature is included, otherwise null;
     * showResponseForm passes the result to bindResponse.
     */
    private fun getSignature(responderMeta: ConversationResponder): String? {
        return if (!responderMeta.isIncludeSignature()) {
            null
        } else responderMeta.getResponseText()
    }

    /**
     * Looks in the draft repo first, then falls back to the draft held on the cached conversation.
     * It returns null when neither has one, and it needs conversationId to be set.
     */
    private fun getDraft(): ResponseDraft? {
        var draft: ResponseDraft? = null
        if (draftRepo != null) draft = draftRepo!!.getDraft(conversationId!!)
        if (draft == null) {
            val conversationPlusMeta = currentConversationRepo!!.getConversationPlusMeta(conversationId)
            if (conversationPlusMeta != null) {
                draft = conversationPlusMeta.responseDraft
            }
        }
        return draft
    }

    /**
     * Opens the picker only when the responder has replies to choose from. The current selection
     * and token name are passed in, and request code 101 is the code the matching onActivityResult
     * branch handles.
     */
    private fun openMentionSelection() {
        if (responseMeta!!.hasRepliesTo()) {
            val intent = Intent()
            intent.setClass(applicationContext, MentionSelectionActivity::class.java)
            intent.putExtra("CONVERSATION_ID", conversationId)
            intent.putStringArrayListExtra("key_selected_mentions", ArrayList(responseMeta!!.getIncludedReplyIds()))
            intent.putExtra("key_current_response_token", responseMeta!!.getCurrentTokenName())
            startActivityForResult(intent, 101)
            // The flag is set after the launch so that the onPause caused by leaving this screen
            // keeps the presenter, watcher and responder state.
            mentionPickerOpen = true
        }
    }

    /**
     * Clears the media id and URL on the responder, then refreshes the character count and hides
     * the preview. The delete click handler calls it right after sending its request.
     */
    private fun clearImageAttachment() {
        responseMeta!!.setMediaId(null)
        responseMeta!!.setImageUrl(null)
        responseController!!.updateCharCount()
        responseController!!.hideResponseImage()
    }

    /**
     * Sets the title from the ACTION_BAR_TITLE extra and records the bar height. When there is no
     * support action bar, actionBarHeight is left unchanged.
     */
    private fun setupActionBar() {
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setTitle(actionBarTitle)
            actionBarHeight = ActionBarUtils.getActionBarHeight(this)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Show or hide the image attach button depending on the provider
     */
    private fun updateImageVisibility() {
        // Force-unwraps the responder and its provider, so it must run after responseMeta has been
        // built.
        if (ProviderType2.isImageAttachUnsupported(responseMeta!!.provider!!)) {
            if (attachImageIcon != null) attachImageIcon!!.visibility = View.GONE
        } else {
            if (attachImageIcon != null) attachImageIcon!!.visibility = View.VISIBLE
        }
    }

    /**
     * The template button is shown and wired only for agents; for other users it keeps whatever
     * visibility the layout gives it.
     */
    private fun setupTemplateButton() {
        if (userRepo!!.isActiveUserAgent()) {
            addTemplateIcon!!.visibility = View.VISIBLE
            addTemplateIcon!!.setOnClickListener { v: View ->
                onTemplateClicked(
                    this@RespondActivity,
                    v
                )
            }
        }
    }

    private fun setupImageDeleteButton() {
        imageDeleteIcon!!.setOnClickListener { v: View ->
            onImageDeleteClicked(
                this@RespondActivity,
                v
            )
        }
    }

    private fun setupAttachButton() {
        attachImageIcon!!.setOnClickListener { v: View ->
            onAttachClicked(
                this@RespondActivity,
                v
            )
        }
    }

    /**
     * Binds the presenter to the current editor, composer and responder. It runs from
     * showResponseForm and again after a positive private-messaging permission result, and each
     * run refreshes privateMessagingController.
     */
    private fun setupResponseViews() {
        val responseView = findViewById<View>(R.id.responseViewRoot)
        val bottomActionBar = findViewById<View>(R.id.bottomActionViewPlaceHolder)
        val actionBarDivider = findViewById<View>(R.id.responseActionBarDivider)
        responseOptionView = findViewById(R.id.responseOptionView)
        if (responsePresenter != null) {
            responsePresenter!!.bind(
                this,
                responseView,
                bottomActionBar,
                publicIcon!!,
                responseEditText,
                actionBarDivider,
                responseMeta,
                layoutInflater,
                resources,
                responseController,
                responseOptionView!!,
                showKeyboard,
                fromNameView,
                responseController!!.getResponseHandler()
            )
        }
        // Read after bind, so the controller comes from the latest binding, or is null when there
        // is no presenter.
        privateMessagingController = if (responsePresenter == null) null else responsePresenter!!.getScopeController()
    }

    /**
     * Builds the composer once the responder is ready. It also binds the presenter, wires the
     * buttons and restores any draft image. An early return leaves an error view up instead of the
     * form.
     */
    private fun showResponseForm() {
        if (!responseMeta!!.checkPrivateMessagingAllowed()) {
            val errorMessage = getString(R.string.no_lia_respond_permissions)
            showErrorMessage(errorMessage)
            return
        } else if (responseMeta == null || responseMeta!!.getDocumentId() == null) {
            val errorMessage = getString(R.string.no_message_to_respond_to)
            showErrorMessage(errorMessage)
            return
        }
        // The from selector is set up only when the responder has tokens to choose between.
        if (responseMeta != null && responseMeta!!.hasTokens()) {
            setupFromSelector()
        }
        val signature = getSignature(responseMeta!!)
        // The composer depends on every view looked up in onCreate; portalIcon is used as the
        // signal that the response layout was inflated.
        if (portalIcon != null) {
            responseController = ResponseComposer(
                userRepo!!, responseEditText, textCountView!!,
                portalIcon!!, sendIcon!!, screenNameView!!,
                fromSignatureIndicator!!, enableSignatureIcon!!, imageDraftView!!,
                imageContainer!!, imageParentContainer!!, responseMeta!!,
                imageLoader!!, resources
            )
        } else {
            responseController = null
        }
        // The composer gets the reply label and the signature from getSignature, which is null
        // when no signature is included.
        responseController!!.bindResponse(responseMeta?.respondingToLabel, signature)
        setResponseControlsVisible(true)
        setupResponseViews()
        setupAttachButton()
        setupImageDeleteButton()
        setupTemplateButton()

        // Set the attach icon based on granted permissions
        updateAttachIconState()

        // Show the private messaging prompt when a Twitter follow is required
        if (responseMeta != null && responseMeta!!.isTwitterFollowRequired) {
            privateMessagingController?.show(layoutInflater, this, true)
            responseController?.notifyTextChanged()
        }
        // Passes false here, while onSelectionSaved passes true after a token change.
        responseController?.updateSignatureVisibility(false)
        if (screenNameView != null) {
            screenNameView!!.setOnClickListener { v: View ->
                onScreenNameClicked(
                    this@RespondActivity,
                    v
                )
            }
        }
        // A draft image URL is loaded into the composer. With no draft, or a draft without an
        // image, only the provider decides whether the attach button shows.
        val draft = getDraft()
        if (draft != null) {
            val url = draft.imageUrl
            if (url == null) {
                updateImageVisibility()
            } else {
                responseController!!.loadImage(url)
            }
        } else {
            updateImageVisibility()
        }
    }

    /**
     * Shows the selected token name. For a Facebook private message the from field is disabled and
     * no click listener is attached, so the sending account cannot be changed.
     */
    private fun setupFromSelector() {
        if (fromNameView != null) {
            fromNameView!!.text = responseMeta?.selectedTokenName
        }
        if (responseMeta?.provider?.providerType == ProviderType.FACEBOOK && responseMeta!!.isPrivateMessage()) {
            if (fromNameView != null) fromNameView!!.isEnabled = false
            return
        }
        // The listener goes on the whole responseFromView row, not only on the name text.
        findViewById<View>(R.id.responseFromView).setOnClickListener { v: View ->
            onFromClicked(
                this@RespondActivity,
                v
            )
        }
    }

    override fun isApproved(): Boolean {
        return showStreamMessages
    }

    /**
     * When showMessagesEvenIfCantRespond is set, the response layout is hidden and the message
     * list shown, and msg is not displayed. Otherwise the empty view shows msg in place of the
     * message list.
     */
    private fun showErrorMessage(msg: String) {
        if (showMessagesEvenIfCantRespond) {
            findViewById<View>(R.id.responseLayout).visibility = View.GONE
            if (loadingView != null) loadingView!!.visibility = View.GONE
            noRespondingTokenView!!.visibility = View.GONE
            messagePlusResponseView!!.visibility = View.VISIBLE
        } else {
            if (loadingView != null) loadingView!!.visibility = View.GONE
            noRespondingTokenView!!.visibility = View.VISIBLE
            messagePlusResponseView!!.visibility = View.GONE
            val textView = noRespondingTokenView!!.findViewById<View>(R.id.emptyViewText) as TextView
            textView.text = msg
        }
    }

    /**
     * Shows only the loading view. The failure handlers call it before the unauthorized or
     * loading-error handling.
     */
    private fun showLoadingState() {
        if (loadingView != null) loadingView!!.visibility = View.VISIBLE
        noRespondingTokenView!!.visibility = View.GONE
        messagePlusResponseView!!.visibility = View.GONE
    }

    /**
     * The flag only toggles responseLayout. In both cases the loading and empty views are hidden
     * and the message list is shown.
     */
    private fun setResponseControlsVisible(responseVisible: Boolean) {
        if (responseVisible) {
            if (responseLayout != null) responseLayout!!.visibility = View.VISIBLE
        } else {
            if (responseLayout != null) responseLayout!!.visibility = View.GONE
        }
        if (loadingView != null) loadingView!!.visibility = View.GONE
        if (noRespondingTokenView != null) noRespondingTokenView!!.visibility = View.GONE
        if (messagePlusResponseView != null) messagePlusResponseView!!.visibility = View.VISIBLE
    }

    /**
     * Shows a blocking dialog, then asks the repo to acknowledge the approved-with-edits pair. The
     * reply arrives as ApprovedWithEditsAckResponse in the method below, which dismisses the
     * dialog.
     */
    @Subscribe
    fun approvedWithEditsAck(event: ApprovalEditMessage.IdPair) {
        progressDialog = ProgressDialog.show(
            this,
            null,
            getString(R.string.acking_approved_with_edits)
        )
        currentConversationRepo!!.requestAcknowledgeApproveEdit(
            ApprovedWithEditsAckResponse::class.java,
            event.conversationId,
            event.responseId
        )
    }

    /**
     * The dialog is dismissed first, whatever the outcome. Failures split into unauthorized
     * handling and a plain alert.
     */
    @Subscribe
    fun approvedWithEditsAckResponse(event: ApprovedWithEditsAckResponse) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                showLoadingState()
                LoaderFragment.handleUnauthorized(this)
            } else {
                AlertDialogs.showAlert(
                    this,
                    getString(R.string.acking_approved_with_edits_error),
                    null
                )
            }
        } else {
            // On success the message list is told to refresh through a ConversationUpdateEvent.
            bus.post(MessageListFragment.ConversationUpdateEvent())
        }
    }

    /**
     * Only updates the shown name; the token index itself changes in onSelectionSaved.
     */
    override fun onItemSelected(name: String) {
        if (fromNameView != null) fromNameView!!.text = name
    }

    /**
     * Returns the conversation id as the rank; it throws if onResume has not set it yet.
     */
    override fun getRank(): Long {
        return conversationId!!
    }

    /**
     * The id reported is the document being replied to, or null before the responder exists.
     */
    override fun getId(): Long? {
        return if (responseMeta != null) responseMeta!!.getDocumentId() else null
    }

    override fun isClaimed(): Boolean {
        return browseOnly
    }

    /**
     * Ignores a selection that did not move. Otherwise it stores the new token index and picks a
     * prompt: the Twitter follow prompt takes priority over the private-messaging prompt, which
     * needs both eligibility and the user setting. Then it refreshes the composer for the new
     * account.
     */
    override fun onSelectionSaved(oldPosition: Int, newPosition: Int) {
        if (oldPosition == newPosition) return
        responseMeta?.setTokenIndex(newPosition)
        if (responseMeta!!.isTwitterFollowRequired) {
            privateMessagingController?.show(layoutInflater, this, true)
        } else if (responseMeta!!.isLiaMessagingEligible && userRepo!!.isLiaPrivateMessagingEnabled()) {
            privateMessagingController?.show(layoutInflater, this, false)
        }
        if (responseController != null) {
            responseController!!.notifyTextChanged()
            responseController!!.updateSignatureVisibility(true)
            responseController!!.setReplyLabel(responseMeta!!.respondingTo)
            responseController!!.syncScreenName()
        }
    }

    @Subscribe
    fun handleAddResponseTemplateEvent(event: ResponseTemplatesFragment.SelectedTemplateEvent) {
        // Appends the template to the current text and moves the cursor to the end. For example,
        // "Hi " plus "thanks" gives "Hi thanks", with the selection at 9.
        val textWithTemplate = responseEditText?.text.toString() + event.templateText
        responseEditText?.setText(textWithTemplate)
        responseEditText?.setSelection(textWithTemplate.length)
        // Calling the focus callback directly re-focuses the editor and shows the keyboard after
        // the text replacement.
        onWindowFocusChanged(true)
    }

    @Subscribe
    fun handleMessageFragmentLoadFailEvent(reloadEvent: MessageListFragment.ReloadEvent?) {
        // Report the provider back to the caller
        val intent = Intent()
        // Returns result code 9002 with the provider's display name, to the parent activity when
        // this one is nested, and closes the screen.
        intent.putExtra("PROVIDER_NETWORK", responseMeta!!.provider!!.displayName)

        if (getParent() == null) {
            setResult(9002, intent)
        } else {
            getParent().setResult(9002, intent)
        }
        finish()
    }

    /**
     * On success it clears the media on the responder again and refreshes the composer and attach
     * button. A failed delete changes nothing, since the click handler already cleared the
     * preview.
     */
    @Subscribe
    fun handleResponseImageDeleteEvent(event: ResponseImageDeleteEvent) {
        if (!event.didRequestFail()) {
            if (responseMeta != null) {
                responseMeta!!.setMediaId(null)
                responseMeta!!.setImageUrl(null)
            }
            if (responseController != null) {
                responseController!!.notifyTextChanged()
                responseController!!.updateCharCount()
                responseController!!.hideResponseImage()
            }
            updateImageVisibility()
        }
    }

    /**
     * On success it stores the uploaded id and URL on the responder and hides the progress
     * overlay. On failure the error badge shows and the overlay is left as it is.
     */
    @Subscribe
    fun handleResponseImageUploadEvent(event: ResponseImageUploadEvent) {
        val failed = event.didRequestFail()
        if (!failed) {
            responseMeta?.setMediaId(event.imageId)
            responseMeta?.setImageUrl(event.imageUrl)
            responseController!!.notifyTextChanged()
            responseController!!.updateCharCount()
            if (progressBarContainer != null && progressBarContainer!!.isShown) {
                progressBarContainer?.visibility = View.GONE
            }
        } else {
            imageDraftErrorView?.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the first network step before the form can be shown. No responder means a loading
     * error. No tokens means an error, unless the user has submitter review rules, in which case
     * the form opens with a "no account" label.
     */
    override fun makeRequest() {
        // Quick check to ensure we have everything necessary to respond
        if (responseMeta == null) {
            LoaderFragment.showLoadingError(this)
            return
        } else if (!responseMeta!!.hasTokens() && !userRepo!!.activeUserHasSubmitterReviewRules()) {
            val errorMessage = getString(R.string.no_account_for_responding)
            showErrorMessage(errorMessage)
            return
        }
        var action: RequestAction? = null
        if (!responseMeta!!.hasTokens()) {
            fromLabel!!.text = getString(R.string.no_account_for_responding)
            fromLabel!!.setTextColor(ContextCompat.getColor(this, R.color.no_account_available_text_color))
            fromNameView!!.visibility = View.GONE
        } else if (!responseMeta!!.isTwitter()) {
            // Non-Twitter networks: request info for the conversation's token
            action = DefaultTokenRequest(
                conversationId!!, ResponseInfoEvent::class.java,
                applicationContext
            )
            // markSending tells responseInfo that this reply is the initial default-token one, so
            // it runs the follow-up Twitter and private-messaging checks.
            responseMeta!!.markSending()
        } else {
            // Twitter: load tokens, then check the follow relationship and private messaging state
            responseMeta!!.loadTokens()
            if (responseMeta!!.isTwitterFriendMissing) {
                val token = responseMeta!!.getCurrentToken()
                if (token != null) {
                    action = FriendshipRequest(
                        token.id.toLong(),
                        responseMeta!!.screenName!!,
                        ResponseInfoEvent::class.java,
                        applicationContext
                    )
                }
            } else if (responseMeta!!.updateLiaPrivateState()) {
                val token = responseMeta!!.getCurrentToken()
                if (token != null) {
                    action = LiaPrivateMessageInfoRequestAction(
                        responseMeta!!.userPath,
                        responseMeta!!.provider!!.providerInstance,
                        token.id.toLong(),
                        ResponseInfoEvent::class.java,
                        applicationContext
                    )
                }
            }
        }
        // Every action here names ResponseInfoEvent, so its result comes back through
        // responseInfo.
        if (action != null) {
            action.makeRequest()
        } else {
            showResponseForm()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only a valid image continues. The overlay shows, sending is disabled, the preview is
            // drawn and the upload starts; its result arrives as ResponseImageUploadEvent. An
            // invalid or missing image leaves the screen unchanged.
            9001 -> if (resultCode == RESULT_OK) {
                val imageUri = ImagePicker.getImageFromResult(this, resultCode, data)
                if (imageUri != null) {
                    if (ImagePicker.isValidMedia(applicationContext, imageUri, MediaType2.IMAGE)) {
                        progressBarContainer!!.visibility = View.VISIBLE
                        if (responseController != null) {
                            responseController!!.disableSend()
                            responseController!!.showImage(imageUri, data, this)
                        }
                        currentConversationRepo?.requestImageUploadForResponse(
                            ResponseImageUploadEvent::class.java, imageUri
                        )
                    }
                }
            }
            101 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val mentions = data.getStringArrayListExtra("key_selected_mentions")
                    // The picker's selection replaces the included list rather than merging into
                    // it.
                    responseMeta?.getIncludedReplyIds()?.clear()
                    // orEmpty turns a missing extra into an empty list, so a result without
                    // mentions leaves the included list empty.
                    responseMeta?.getIncludedReplyIds()?.addAll(
                        CollectionUtils.orEmpty(
                            mentions
                        )
                    )
                    if (responseController != null) {
                        // The reply label is rebuilt from the new selection.
                        responseController!!.setReplyLabel(responseMeta?.respondingTo)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Handles the private-messaging info reply. A failure clears the pending state and shows the
     * loading view. A success hands the responder's permission check to the controller and rebinds
     * the views when the controller returns true.
     */
    @Subscribe
    fun liaPrivateMessageInfoResponse(event: DmPermissionDialogController.PmCacheEvent) {
        if (privateMessagingController == null) {
            return
        }
        if (event.didRequestFail()) {
            privateMessagingController!!.resetPending()
            showLoadingState()
            if (event.isUnauthorized) {
                LoaderFragment.handleUnauthorized(this)
            } else {
                LoaderFragment.showLoadingError(this)
            }
        } else {
            val allowed = responseMeta!!.checkPrivateMessagingAllowed()
            if (privateMessagingController!!.onPermissionResult(allowed)) {
                setupResponseViews()
            }
        }
    }

    /**
     * Injection runs before super.onCreate, so injected fields are set for the rest of creation.
     * This method only looks up views; the conversation data is loaded in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectRespondActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.response_conversation)
        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        portalIcon = findViewById<View>(R.id.responsePortalIcon) as ImageView
        publicIcon = findViewById<View>(R.id.responsePublicIcon) as ImageView
        sendIcon = findViewById<View>(R.id.responseSendIcon) as ImageView
        enableSignatureIcon = findViewById<View>(R.id.enableSignatureIcon) as ImageView
        attachImageIcon = findViewById<View>(R.id.attachImageIcon) as ImageView
        addTemplateIcon = findViewById<View>(R.id.addResponseTemplateIcon) as ImageView
        imageDraftView = findViewById<View>(R.id.response_image_draft) as ImageView
        imageDeleteIcon = findViewById<View>(R.id.response_image_delete) as ImageView
        imageParentContainer = findViewById<View>(R.id.response_image_parent_container) as RelativeLayout
        imageContainer = findViewById<View>(R.id.response_image_container) as RelativeLayout
        progressBarContainer = findViewById<View>(R.id.progressBarContainer) as RelativeLayout
        imageDraftErrorView = findViewById<View>(R.id.response_image_draft_error) as ImageView
        textCountView = findViewById<View>(R.id.responseTextCount) as TextView
        responseEditText = findViewById<View>(R.id.responseEditTextView) as SelectionControlEditText
        fromLabel = findViewById<View>(R.id.responseFromLabel) as TextView
        fromNameView = findViewById<View>(R.id.responseFromText) as TextView
        fromSignatureIndicator = findViewById<View>(R.id.fromSignatureIndicator) as ImageView
        screenNameView = findViewById<View>(R.id.screenNameView) as TextView
        responsePresenter = ReplyScopePopup()
        responseLayout = findViewById(R.id.responseLayout)
        loadingView = findViewById(R.id.responseViewLoadingView)
        noRespondingTokenView = findViewById(R.id.noRespondingTokenView)
        messagePlusResponseView = findViewById(R.id.messagePlusResponseView)
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // The loading view's buttons get this activity, which is the RequestMaker, together with
        // the session manager.
        LoaderFragment.bindClickListeners(loadingView, this, sessionManager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The Up arrow behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The bus is unregistered first, unless a progress dialog is up: then the screen stays
     * registered so the reply it waits for can dismiss it. While the mention picker is open, the
     * presenter, text watcher and response state are kept, so returning from the picker continues
     * the same session.
     */
    override fun onPause() {
        super.onPause()
        if (progressDialog == null) {
            bus.unregister(this)
            busRegistered = false
        }
        if (mentionPickerOpen) {
            return
        }
        if (responsePresenter != null) {
            responsePresenter!!.dismiss()
        }
        if (responseController != null) {
            responseController!!.removeWatcher()
        }
        if (responseMeta != null) {
            // The typed text is saved through the responder on every pause that is not caused by
            // the mention picker.
            responseMeta!!.saveResponse(responseEditText?.text.toString())
        }
    }

    override fun onDestroy() {
        // Unregisters only if onPause left the bus registered, for example while a progress dialog
        // was showing.
        if (busRegistered) bus.unregister(this)
        super.onDestroy()
    }

    /**
     * Registers for bus events on every resume. Apart from returning from the mention picker,
     * every resume fully reloads the state, starting from the loading view.
     */
    override fun onResume() {
        super.onResume()
        if (!busRegistered) {
            bus.register(this)
            busRegistered = true
        }
        if (mentionPickerOpen) {
            mentionPickerOpen = false
            return
        }
        showLoadingState()
        // The extras are required; a launch without them throws here.
        val extras = intent.extras!!
        conversationId = extras.getLong("CONVERSATION_ID")
        val responseToDocId = extras.getLong("REPLY_TO_DOC_ID")
        showKeyboard = extras.getBoolean("SHOW_KEYBOARD")
        stayOnViewOnResponse = extras.getBoolean("STAY_ON_VIEW_ON_RESPONSE")
        actionBarTitle = extras.getString("ACTION_BAR_TITLE")
        browseOnly = extras.getBoolean("BROWSE_ONLY", true)
        showMessagesEvenIfCantRespond = extras.getBoolean(
            "SHOW_MESSAGES_EVEN_IF_CANT_RESPOND", false
        )
        showStreamMessages = extras.getBoolean("SHOW_STREAM_MESSAGES", false)
        // setupActionBar must run before ConversationResponder is built, because it sets the
        // actionBarHeight passed to the constructor. actionBarHeight stays null when there is no
        // action bar.
        setupActionBar()
        val conversationPlusMeta = currentConversationRepo!!.getConversationPlusMeta(conversationId)
        if (conversationPlusMeta != null) {
            try {
                responseMeta = ConversationResponder(
                    this, conversationPlusMeta, userRepo!!, tokenRepo!!,
                    messageRepo!!, cacheManager!!, responseToDocId, false, actionBarHeight,
                    draftRepo!!, ResourceProvider(applicationContext)
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
                ToastHelper.show(applicationContext, e.message)
                finish()
            }
            // Only users who may edit the conversation get the send listener and the request
            // chain. Others see the messages with the response controls hidden.
            if (ConversationPermissions.canEditConversation(userRepo, conversationPlusMeta)) {
                if (sendIcon != null) sendIcon!!.setOnClickListener { v: View ->
                    onSendClicked(
                        this@RespondActivity,
                        v
                    )
                }
                makeRequest()
            } else {
                setResponseControlsVisible(false)
            }
        } else {
            // With no cached conversation there is nothing to reply to, so the failure is logged
            // and the loading error shown.
            val message = String.format(
                "Failed to find conversationPlusMeta object for conversationId %d", conversationId
            )
            Logger.error("LSW", message)
            LoaderFragment.showLoadingError(this)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && responseEditText != null) {
            // Posting defers showing the keyboard until the editor has been laid out in the
            // focused window.
            responseEditText!!.post { focusResponseEditor(this@RespondActivity) }
        }
    }

    override fun permissionsDenied() {
        PermissionHelper.onPermissionsDenied(this)
    }

    /**
     * Granted permissions lead to the same image picker that onAttachClicked opens when the
     * permissions are already held.
     */
    override fun permissionsGranted() {
        ConversationLauncher.launchImagePicker(this)
    }

    /**
     * Carries the replies to DefaultTokenRequest, FriendshipRequest and
     * LiaPrivateMessageInfoRequestAction, all handled by responseInfo.
     */
    class ResponseInfoEvent : CacheResponseEvent()
    /**
     * Result of the send request made in onSendClicked.
     */
    class ResponseCompleteEvent : CacheResponseEvent()

    /**
     * The outcome is tracked before anything else, then the sending dialog is dismissed. Failures
     * split into unauthorized handling and an alert.
     */
    @Subscribe
    fun responseComplete(event: ResponseCompleteEvent) {
        if (responseMeta != null && analyticsTracker != null) {
            analyticsTracker!!.track(
                PostEventTracker.responseEvent(
                    !event.didRequestFail(), responseMeta!!
                )
            )
        }
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                showLoadingState()
                LoaderFragment.handleUnauthorized(this)
            } else {
                AlertDialogs.showAlert(this, getString(R.string.failed_to_send_response), null)
            }
        } else {
            // Stays on screen only for a public reply by a user without submitter review rules: it
            // refreshes the list, hides the keyboard and clears the editor. Otherwise it drops the
            // responder and goes back.
            if (stayOnViewOnResponse && !responseMeta!!.isPrivateMessage() && !userRepo!!.activeUserHasSubmitterReviewRules()
            ) {
                bus.post(MessageListFragment.ConversationUpdateEvent())
                val hidden = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                hidden.hideSoftInputFromWindow(responseEditText?.windowToken, 0)
                responseEditText?.setText("")
            } else {
                responseMeta = null
                onBackPressed()
            }
        }
    }

    /**
     * A successful upload fills imageId and imageUrl; the handler stores both on the responder.
     */
    class ResponseImageUploadEvent : CacheResponseEvent() {
        var imageId: Long? = null
        var imageUrl: String? = null
    }

    class ResponseImageDeleteEvent : CacheResponseEvent()

    /**
     * Trace for a non-Twitter reply: makeRequest marks sending, and the reply lands here. Sending
     * is cleared and the token is checked. A missing friendship chains a FriendshipRequest with
     * this same event class, and its reply returns here with isSending false, so the form is then
     * shown.
     */
    @Subscribe
    fun responseInfo(event: ResponseInfoEvent) {
        /**
         * Means "show the form now"; it is set to false when an error view is shown or a further
         * request is still pending.
         */
        var showDialog = true
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                LoaderFragment.handleUnauthorized(this)
            } else {
                LoaderFragment.showLoadingError(this)
            }
        } else {
            if (responseMeta!!.isSending) {
                responseMeta!!.clearSending()
                val tokenId = responseMeta!!.getResponseTokenId()
                if (tokenId == null) {
                    val errorMessage = getString(R.string.no_account_for_responding)
                    showErrorMessage(errorMessage)
                    showDialog = false
                } else {
                    responseMeta!!.loadTokens()
                    if (responseMeta!!.isTwitterFriendMissing) {
                        val followAction: RequestAction = FriendshipRequest(
                            tokenId, responseMeta!!.screenName!!,
                            ResponseInfoEvent::class.java, applicationContext
                        )
                        followAction.makeRequest()
                        showDialog = false
                    } else if (responseMeta!!.updateLiaPrivateState()
                    ) {
                        val liaRequstAction: RequestAction = LiaPrivateMessageInfoRequestAction(
                            responseMeta!!.userPath,
                            responseMeta!!.provider!!.providerInstance,
                            tokenId,
                            ResponseInfoEvent::class.java,
                            applicationContext
                        )
                        liaRequstAction.makeRequest()
                        showDialog = false
                    }
                }
            }
            if (showDialog) {
                showResponseForm()
            }
        }
    }

    /**
     * A failed follow dismisses the pending prompt and shows the loading error or the unauthorized
     * handling; success confirms the private-messaging permission.
     */
    @Subscribe
    fun followResponse(event: DmPermissionDialogController.FollowCacheEvent) {
        if (privateMessagingController == null) return
        if (event.didRequestFail()) {
            privateMessagingController!!.dismissPending()
            showLoadingState()
            if (event.isUnauthorized) {
                LoaderFragment.handleUnauthorized(this)
            } else {
                LoaderFragment.showLoadingError(this)
            }
        } else {
            privateMessagingController!!.confirmDmPermission()
        }
    }

    /**
     * Same shape as followResponse, but failure clears the pending state and success refreshes the
     * permission.
     */
    @Subscribe
    fun friendshipResponse(event: DmPermissionDialogController.FriendshipCacheEvent) {
        if (privateMessagingController == null) return
        if (event.didRequestFail()) {
            privateMessagingController!!.clearPending()
            showLoadingState()
            if (event.isUnauthorized) {
                LoaderFragment.handleUnauthorized(this)
            } else {
                LoaderFragment.showLoadingError(this)
            }
        } else {
            privateMessagingController!!.refreshDmPermission()
        }
    }

    /**
     * Reply to the approved-with-edits acknowledgement requested in approvedWithEditsAck.
     */
    class ApprovedWithEditsAckResponse : CacheResponseEvent()

    /**
     * The click handlers take the activity explicitly, and as companion members they can reach its
     * private fields and methods.
     */
    companion object {
        /**
         * Hides the keyboard and validates the text. It then shows a dialog that stays until
         * responseComplete dismisses it, and requests the send. A request that throws shows a
         * toast and closes the screen.
         */
        private fun onSendClicked(activity: RespondActivity, view: View) {
            activity.inputMethodManager!!.hideSoftInputFromWindow(view.windowToken, 0)
            activity.responseEditText?.clearFocus()
            val trimmedText = activity.responseEditText?.text?.toString()?.let { StringUtils2.trim(it).toString() }
            // Text such as "   " trims to empty. It is refused only when the responder reports no
            // media; with a null responder the comparison to false fails and sending goes ahead.
            if (TextUtils.isEmpty(trimmedText)) {
                if (activity.responseMeta?.hasMedia() == false) {
                    AlertDialogs.showAlert(view.context, activity.getString(R.string.cant_send_empty_response), null)
                    return
                }
            }
            activity.analyticsTracker?.track(AnalyticsEvent2("response_reply", HashMap()))
            activity.progressDialog = ProgressDialog.show(view.context, null, activity.getString(R.string.sending_response))
            try {
                // The draft is built from the untrimmed editor text; trimming is only used for the
                // empty check.
                activity.currentConversationRepo?.requestRespondToConversation(
                    ResponseCompleteEvent::class.java,
                    activity.responseMeta?.buildResponseDraft(activity.responseEditText?.text.toString()),
                    activity.responseMeta?.getResponseType(),
                    false
                )
            } catch (e: RuntimeException) {
                e.printStackTrace()
                ToastHelper.show(activity.applicationContext, e.message)
                activity.finish()
            }
        }

        private fun focusResponseEditor(activity: RespondActivity) {
            LocaleUtils.showKeyboard(activity.responseEditText)
        }

        /**
         * Opens the template list; the chosen template reaches handleAddResponseTemplateEvent as a
         * SelectedTemplateEvent.
         */
        private fun onTemplateClicked(activity: RespondActivity, view: View) {
            activity.analyticsTracker?.track(AnalyticsEvent2("tapped select template", HashMap()))
            ResponseTemplatesFragment().show(activity.supportFragmentManager, ResponseTemplatesFragment.tag)
        }

        /**
         * The media id is the one attached now, uploaded here or restored from the draft.
         */
        private fun onImageDeleteClicked(activity: RespondActivity, view: View) {
            val responder = activity.responseMeta
            if (responder != null) {
                activity.currentConversationRepo!!.requestImageDeleteForResponse(
                    ResponseImageDeleteEvent::class.java,
                    responder.getMediaId()
                )
                // The attachment is cleared locally at once, without waiting for
                // ResponseImageDeleteEvent. The delete request uses the responder's mediaId.
                activity.clearImageAttachment()
            }
        }

        private fun onAttachClicked(activity: RespondActivity, view: View) {
            activity.analyticsTracker?.track(AnalyticsEvent2("tapped select image", HashMap()))
            // Image picking goes ahead only for a non-Facebook composer. A Facebook provider, or a
            // composer that is still null, gets the error dialog.
            if (activity.responseController?.isFacebookProvider == false) {
                if (PermissionHelper.hasAllPermissions(activity)) {
                    ConversationLauncher.launchImagePicker(activity)
                } else {
                    PermissionHelper.requestPermissions(activity)
                }
            } else {
                AlertDialogs.showErrorDialog(
                    activity,
                    activity.getString(R.string.cannot_perform_action_text),
                    activity.getString(R.string.fb_pm_response_error_text),
                    null
                )
            }
        }

        private fun onScreenNameClicked(activity: RespondActivity, view: View) {
            activity.openMentionSelection()
        }

        private fun onFromClicked(activity: RespondActivity, view: View) {
            // The token list is copied, and with no tokens no selector is shown. The dialog gets
            // the names, the current index and this activity as its SelectionListener.
            val tokens = activity.responseMeta?.getTokens()?.let { it.toList() }
            val selector = if (tokens != null) {
                SelectorDialog(
                    activity,
                    activity.cacheManager,
                    activity.userRepo,
                    activity.baseContext.getString(R.string.change_handle),
                    tokens,
                    activity.responseMeta!!.getTokenNames()!!,
                    activity.responseMeta!!.getTokenIndex(),
                    false,
                    activity
                )
            } else {
                null
            }
            selector?.show()
        }
    }
}
