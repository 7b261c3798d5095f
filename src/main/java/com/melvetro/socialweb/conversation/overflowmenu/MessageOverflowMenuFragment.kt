/*
 * Shows an overflow menu for a single message: a header with the author's avatar, name and text,
 * plus items for sentiment, tags, like, share, hide and delete. Loading runs as an event chain.
 * onResume shows a progress dialog and requests the default token, that event triggers a
 * social-actions request across the provider's tokens, and the social-actions response rebuilds
 * actionMap and actionTokensMap, then the menu, then hides the dialog. The hide and delete items
 * send perform requests whose responses refresh the conversation, queue confirmation toasts for
 * the next rebuild, or show an error and clear the item's spinner.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.SocialActionFragment
import com.melvetro.socialweb.conversation.action.ConversationAction
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.conversation.overflowmenu.items.ChangeSentimentMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.DeleteMessageMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.HideCommentMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.LikeMessageMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.MessageTagsMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.ShareMessageMenuItem
import com.melvetro.socialweb.conversation.request.DefaultTokenRequest
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.mobile.Token
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import app.conversation.permissions.CaseSummaryBinder
import app.conversation.util.ConversationHelper
import app.conversation.util.TokenFilter
import conversation.ConversationPlusMeta
import app.util.CollectionUtils
import app.util.StringUtils2
import app.util.TagDialogs
import app.util.ToastHelper
import java.lang.ref.WeakReference
import javax.inject.Inject

class MessageOverflowMenuFragment : OverflowMenuFragment() {

    /**
     * Maps each parsed action to the actionId of the first token that offered it during the last
     * rebuild. An action no token offers has no entry, so looking it up yields null.
     */
    private val actionMap: MutableMap<ConversationAction, Int?> = LinkedHashMap()
    /**
     * Maps each action to the ids of all tokens offering it. The map is cleared and refilled in
     * place rather than reassigned because the same instance is passed to
     * MessageOverflowMenuHelper in onCreate.
     */
    private val actionTokensMap: MutableMap<ConversationAction, MutableList<Long>> = LinkedHashMap()
    /**
     * Holds action ids of successful hide, unhide or delete performs that wait for a confirmation
     * toast at the next social-actions response. Because it is a set, repeating a perform of the
     * same action before then gives only one toast.
     */
    private val actionMessagesSet: MutableSet<Int?> = LinkedHashSet()

    /**
     * Index of the delete item in overflowMenuItemList, used to tell the adapter to redraw that
     * row when its spinner flag changes. hidePosition plays the same role for the hide item.
     */
    private var deletePosition: Int? = null
    private var hidePosition: Int? = null
    private var deleteMenuItem: OverflowMenuItem? = null
    private var hideMenuItem: OverflowMenuItem? = null

    @Inject lateinit var providerRepo: ProviderRepository
    @Inject lateinit var currentConversationRepo: CurrentConversationRepo
    @Inject lateinit var tagRepo: TagRepo
    @Inject lateinit var userRepo: UserRepo
    @Inject lateinit var tokenRepo: TokenRepo
    @Inject lateinit var picasso: Picasso

    private lateinit var provider: Provider
    private lateinit var messageOverflowMenuHelper: MessageOverflowMenuHelper
    private var progressDialog: ProgressDialog? = null
    private var conversationId: Long? = null
    private var messageId: Long? = null
    private var isPrivate = false
    private lateinit var tokens: Map<Long, Token>
    private var conversationPlusMeta: ConversationPlusMeta? = null
    private var message: Message? = null
    private lateinit var providerType: ProviderType

    /**
     * Second step of the loading chain: once the default token is known, fetch which social
     * actions each token allows on this message.
     */
    @Subscribe
    fun defaultTokenUpdated(defaultTokenUpdatedEvent: DefaultTokenUpdatedEvent){
        makeGetSocialActionsRequest()
    }

    /**
     * Runs after a failed perform and clears the spinner on the hide or delete item that sent it.
     * A null id, or an id of any other action, changes nothing.
     */
    private fun dismissProgress(integer: Int?) {
        if (integer != null && isHideAction(integer)){
            hideMenuItem?.inProgress = false
            hidePosition?.let { overflowMenuAdapter?.notifyItemChanged(it) }
        } else if (integer != null && (integer == actionMap[ConversationAction.DELETE] || integer == actionMap[ConversationAction.MARK_DOCUMENT_DELETE])){
            deleteMenuItem?.inProgress = false
            deletePosition?.let{overflowMenuAdapter?.notifyItemChanged(it)}
        }
    }

    /**
     * Reverses startProgress by showing the menu content again and closing the dialog.
     */
    private fun endProgress(){
        contentView.visibility = View.VISIBLE
        progressDialog?.dismiss()
    }

    private fun getActionId(action: ConversationAction): Int? {
        return actionMap[action]
    }

    /**
     * Scans every tag on the message, and the last sentiment tag with known tag information
     * decides the icon. For example, tags [A sentiment, B plain, C sentiment] give C's image. The
     * result is null when the message is null or has no sentiment tag.
     */
    private fun getSentimentIcon(): Int? {
        var sentimentIcon: Int? = null
        for (attachedTag in CollectionUtils.orEmpty(message?.tags)) {
            if (tagRepo.containsSentimentTag(attachedTag.tagId)) {
                val tagInformation = tagRepo.getTagById(attachedTag.tagId)
                if (tagInformation != null) {
                    sentimentIcon = TagDialogs.getTagImageResource(tagInformation)
                }
            }
        }
        return sentimentIcon
    }

    /**
     * An action absent from actionMap looks up as null, so callers check the id for null before
     * calling this.
     */
    private fun isHideAction(integer: Int?): Boolean {
        return integer == actionMap[ConversationAction.HIDE] || integer == actionMap[ConversationAction.UNHIDE]
    }

    /**
     * Does nothing when the fragment is detached and has no context. A missing conversation id is
     * sent as 0. DefaultTokenUpdatedEvent is named as the event to post when the request
     * completes.
     */
    private fun makeDefaultTokenRequest(){
        val applicationContext = context?.applicationContext
        if (applicationContext != null){
            val defaultTokenRequest = DefaultTokenRequest(conversationId ?: 0L, DefaultTokenUpdatedEvent::class.java, applicationContext)
            defaultTokenRequest.makeRequest()
        }
    }

    private fun makeGetSocialActionsRequest(){
        // Collects the ids of all tokens chosen for this provider in onCreate. The response comes
        // back as SocialActionsResponseEvent.
        val tokenIdsList = tokens.values.filterNotNull().map { it.id }
        currentConversationRepo.makeGetSocialActionsRequest(SocialActionFragment.SocialActionsResponseEvent::class.java, messageId, tokenIdsList)
    }

    /**
     * Method used to map each social action to the tokens it is associated with.
     */
    private fun setSocialActionTokenMap() {
        // Both maps are cleared first so that actions no longer offered drop out. Worked example:
        // token 11 offers HIDE with id 5 and token 12 offers HIDE with id 7. The result is
        // actionMap HIDE=5 and actionTokensMap HIDE=[11, 12], given that the entries of
        // socialActions come back in that order.
        actionTokensMap.clear()
        actionMap.clear()
        for (entry in currentConversationRepo.socialActions.entries) {
            for (providerAction in entry.value) {
                // Provider actions whose name parseAction cannot map come back null and are
                // skipped entirely.
                val conversationAction = ConversationAction.parseAction(providerAction.action)
                if (conversationAction != null) {
                    // Only the first token's actionId is kept, so later tokens offering the same
                    // action do not overwrite it.
                    if (!actionMap.containsKey(conversationAction)) {
                        actionMap[conversationAction] = providerAction.actionId
                    }
                    var tokenList = actionTokensMap[conversationAction]
                    if (tokenList != null) {
                        tokenList.add(entry.key)
                    } else {
                        tokenList = arrayListOf(entry.key)
                        actionTokensMap[conversationAction] = tokenList
                    }
                }
            }
        }
    }

    /**
     * Checks HIDE, then UNHIDE, then either delete variant. Any other id, including an action
     * missing from actionMap, gets the generic error text.
     */
    private fun showErrorMessages(integer: Int?){
        if (integer == actionMap[ConversationAction.HIDE]){
            ToastHelper.show(context, getString(R.string.hide_error_message))
        }
        else if (integer == actionMap[ConversationAction.UNHIDE]){
            ToastHelper.show(context, getString(R.string.unhide_error_message))
        }
        else if (integer == actionMap[ConversationAction.DELETE] || integer == actionMap[ConversationAction.MARK_DOCUMENT_DELETE]){
            ToastHelper.show(context, getString(R.string.delete_error_message))
        }
        else{
            ToastHelper.show(context, getString(R.string.perform_social_action_error_text))
        }
    }

    /**
     * Method responsible for checking for each social action that has been performed
     * so that, if needed, show the user an appropriate confirmation message.
     */
    private fun showSuccessMessages(){
        // Only HIDE and the two delete actions produce a toast. UNHIDE ids are queued too, but
        // they match no branch here.
        for (i in actionMessagesSet){
            if(i == actionMap[ConversationAction.HIDE]){
                ToastHelper.show(context, getString(R.string.hide_confirmation_message))
            } else if(i == actionMap[ConversationAction.DELETE] || i == actionMap[ConversationAction.MARK_DOCUMENT_DELETE]){
                ToastHelper.show(context, getString(R.string.delete_confirmation_message))
            }
        }
        // Clearing the set ensures each confirmation is shown once, on the first social-actions
        // response after the perform.
        actionMessagesSet.clear()
    }

    private fun startProgress(){
        contentView.visibility = View.GONE
        // Any earlier dialog is closed first, so that a repeated onResume does not stack a second
        // dialog over it.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog.show(activity, null, getString(R.string.progress_message))
        progressDialog?.show()
    }

    @Override
    override fun buildMenuOptions() {
        // Re-reads the conversation and message before building, so that the items and sentiment
        // icon reflect current data. The sentiment and tags items are always added. Like, share,
        // hide and delete depend on the helper's checks against the current action maps.
        setupData()
        overflowMenuItemList.clear()
        // Items receive a weak reference to the activity, so holding the items does not keep the
        // activity alive.
        val weakReney = WeakReference<Activity>(activity)
        val sentimentIcon = getSentimentIcon()
        val changeSentimentMenuItem = ChangeSentimentMenuItem(weakReney, conversationId, messageId, sentimentIcon)
        overflowMenuItemList.add(changeSentimentMenuItem)
        val messageTagsMenuItem = MessageTagsMenuItem(weakReney, conversationId, message)
        overflowMenuItemList.add(messageTagsMenuItem)
        if (messageOverflowMenuHelper.canShowLikeOption()){
            val likeMessageMenuItem = LikeMessageMenuItem(context, conversationId, provider.getProviderInstance(), provider.providerType.name, message, messageOverflowMenuHelper.likesCount)
            overflowMenuItemList.add(likeMessageMenuItem)
        }
        if (messageOverflowMenuHelper.canShowShareOption()){
            val shareMessageMenuItem = ShareMessageMenuItem(context, conversationId, provider.getProviderInstance(), provider.providerType.name, message)
            overflowMenuItemList.add(shareMessageMenuItem)
        }
        val hideAction = messageOverflowMenuHelper.getHideAction()
        // This flag only gates the delete item. It becomes false for restricted Twitter
        // conversations, which then show no delete option.
        var isAllowed = true
        if (hideAction != null){
            if(messageOverflowMenuHelper.canShowHideOrDeleteOption(hideAction)){
                val conversationOwnerId = conversationPlusMeta?.getOwnerId()
                val actionId = getActionId(hideAction)
                val hideCommentMenuItem = HideCommentMenuItem(currentConversationRepo, messageId, conversationOwnerId, hideAction, actionId, context)
                hideMenuItem = hideCommentMenuItem
                overflowMenuItemList.add(hideCommentMenuItem)
                // Taken after the add, so size-1 is the hide item's index.
                hidePosition = overflowMenuItemList.size-1
            }
        }
        val deleteAction = messageOverflowMenuHelper.getDeleteAction()
        if (conversationPlusMeta?.isRestricted() == true && providerType == ProviderType.TWITTER){
            isAllowed = false
        }
        if (deleteAction != null){
            if(messageOverflowMenuHelper.canShowHideOrDeleteOption(deleteAction) && isAllowed){
                // Taken before the add, so the current size equals the index the delete item will
                // occupy.
                deletePosition = overflowMenuItemList.size
                // The lambda runs when delete is confirmed. It sends the delete action for the
                // message's document and owner, closes the dialog, and marks the item in progress.
                // The outcome arrives in performSocialActionResponseEvent.
                val deleteMessageMenuItem = DeleteMessageMenuItem(weakReney, provider,
                        { dialog: DialogInterface ->
                    currentConversationRepo.performSocialAction(SocialActionFragment.PerformSocialActionResponseEvent::class.java,
                            message?.documentId,
                            conversationPlusMeta?.getOwnerId(),
                            getActionId(deleteAction))
                    dialog.dismiss()
                    deleteMenuItem?.inProgress = true
                    overflowMenuAdapter?.notifyItemChanged(deletePosition!!)
                })
                deleteMenuItem = deleteMessageMenuItem
                overflowMenuItemList.add(deleteMessageMenuItem)
            }
        }
    }

    /**
     * The avatar loads only when the author exists and isGdprMarked is explicitly false, and the
     * URL is non-empty. Otherwise the layout's own image stays. Picasso shows the default profile
     * image while loading and on failure.
     */
    override fun getHeaderView(): View {
        val inflator = LayoutInflater.from(context)
        val view = inflator.inflate(R.layout.message_overflow_header_layout, headerViewContainer, false)
        CaseSummaryBinder.bindSocialNetworkIcon(view, conversationPlusMeta?.getConversation(), providerRepo)
        val profileImageView = view.findViewById<ImageView>(R.id.docProfileImage)
        if(message?.author?.isGdprMarked == false){
            val avatarUrl = message?.author?.avatarUrl
            if (!StringUtils2.isNullOrEmpty(avatarUrl)){
                picasso.load(avatarUrl)
                        .error(R.drawable.default_user_profile_img)
                        .placeholder(R.drawable.default_user_profile_img)
                        .into(profileImageView)
            }
        }
        val authorTextView = view.findViewById<TextView>(R.id.docAuthorName)
        authorTextView.text = message?.author?.name
        val messageTextView = view.findViewById<TextView>(R.id.docContent)
        messageTextView.text = ConversationHelper.getPostText(message, false)
        return view
    }

    /**
     * Injection happens here so that the repositories are set before onCreate uses them. The
     * application must be an LSWApplication, or the cast throws.
     */
    @Override
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val application = activity.application
        var appComponent = (application as LSWApplication).appComponent
        appComponent?.injectMessageOverflowMenuFragment(this)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        conversationId = arguments?.getLong("CONVERSATION_ID")
        messageId = arguments?.getLong("DOCUMENT_ID")
        val provType = arguments?.getString("PROVIDER_TYPE")
        val provInst = arguments?.getString("PROVIDER_INSTANCE")
        providerType = ProviderType.createProviderTypeFromString(provType)
        provider = providerRepo.getProvider(providerType, provInst)!!
        tokens = TokenFilter.selectTokens(tokenRepo, provider)
        isPrivate = arguments?.getBoolean("IS_PRIVATE") ?: false
        // The helper gets the live actionTokensMap, which is empty until the first social-actions
        // response.
        messageOverflowMenuHelper = MessageOverflowMenuHelper(currentConversationRepo, actionTokensMap, userRepo, provider, isPrivate)
    }

    @Override
    override fun onResume() {
        super.onResume()
        makeDefaultTokenRequest()
        startProgress()
    }

    @Subscribe
    fun performSocialActionResponseEvent(event: SocialActionFragment.PerformSocialActionResponseEvent) {
        if(!event.didRequestFail()) {
            if (event.actionId != null && isHideAction(event.actionId)){
                bus.post(ConversationDetailFragment.ConversationRefreshEvent())
                actionMessagesSet.add(event.actionId!!)
            }
            else if (event.actionId != null && (event.actionId == actionMap[ConversationAction.DELETE] || event.actionId == actionMap[ConversationAction.MARK_DOCUMENT_DELETE])){
                bus.post(ConversationDetailFragment.ConversationRefreshEvent())
                actionMessagesSet.add(event.actionId!!)
                dismiss()
            }
            else {
                makeGetSocialActionsRequest()
            }
        }
        else{
            showErrorMessages(event.actionId)
            dismissProgress(event.actionId)
        }
    }

    @Override
    override fun setupData() {
        conversationPlusMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        message = conversationPlusMeta?.findMessage(messageId)
    }

    /**
     * Otto picks between the two socialActionsResponse overloads by event type. A conversation
     * update restarts the chain from the default-token request.
     */
    @Subscribe
    fun socialActionsResponse(conversationDetailsAvailableEvent: ConversationDetailFragment.ConversationUpdatedEvent){
        makeDefaultTokenRequest()
    }

    @Subscribe
    fun socialActionsResponse(socialActionResponseEvent: SocialActionFragment.SocialActionsResponseEvent) {
        showSuccessMessages()
        setSocialActionTokenMap()
        setupOverflowMenuList()
        endProgress()
    }

    /** The event posted once a default token update has occurred. */
    class DefaultTokenUpdatedEvent : CacheResponseEvent()

    companion object {
        /**
         * The bundle keys must match those read in onCreate. documentId is stored under
         * DOCUMENT_ID and read back as messageId.
         */
        fun newInstance(documentId: Long, providerTypeName: String, providerInstance: String, documentAttachmentUrl: String?, conversationId: Long, isPrivate: Boolean): MessageOverflowMenuFragment{
            val messageOverflowMenuFragment =  MessageOverflowMenuFragment()
            val args = Bundle()
            args.putLong("CONVERSATION_ID", conversationId)
            args.putLong("DOCUMENT_ID", documentId)
            args.putString("PROVIDER_TYPE", providerTypeName)
            args.putString("PROVIDER_INSTANCE", providerInstance)
            args.putString("DOCUMENT_ATTACHMENT_URL", documentAttachmentUrl)
            args.putBoolean("IS_PRIVATE", isPrivate)
            messageOverflowMenuFragment.arguments = args
            return messageOverflowMenuFragment
        }
    }
}
