/*
 * Shows, for one document and one provider, a list of tokens paired with the social action each
 * can take, and lets the user perform that action. In onCreate, setupData reads the arguments
 * written by newInstance, resolves the provider, selects its tokens and sets the requested action.
 * onResume registers on the bus and requests the social actions for those tokens. When the
 * response event arrives, the adapter is rebuilt from the repo's socialActions map. A tapped share
 * launches the retweet screen; any other action is sent through the repo, and its token stays in
 * pendingTokenIds until the perform-response event arrives and triggers a fresh fetch.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.conversation.action.ConversationAction
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.serialization.api.v2.action.ProviderAction
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.mobile.Token
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe

import javax.inject.Inject

import app.conversation.util.TokenFilter
import app.util.ConversationLauncher
import app.util.ToastHelper
import app.util.TokenNameComparator
import conversation.ProviderActionAdapter
import model.TokenActionPair

class SocialActionFragment : Fragment() {

    /** State **/
    private lateinit var socialAction: ConversationAction
    /**
     * Selected tokens keyed by id, filled once in setupData; buildTokenActions looks up each id
     * from the repo's socialActions map here.
     */
    private lateinit var tokens: Map<Long, Token>
    private var adapter: ProviderActionAdapter? = null
    private var documentAttachmentUrl: String? = null
    private var conversationId: Long? = null
    private var documentId: Long? = null
    /**
     * Ids of tokens with an outstanding perform request. The same set is handed to the adapter, so
     * removals here are what notifyDataSetChanged redraws.
     */
    private val pendingTokenIds = mutableSetOf<Long>()

    /** Injected Variables **/
    @Inject
    lateinit var bus: Bus
    @Inject
    lateinit var currentConversationRepo: CurrentConversationRepo
    @Inject
    lateinit var tokenRepo: TokenRepo

    /** View Variables **/
    private lateinit var provider: Provider
    private lateinit var tokenListRecyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    @Inject
    lateinit var providerRepo: ProviderRepository
    /**
     * Last list built by setupAdapter; the share launch sends every token id in it as a string.
     */
    private var actions: List<TokenActionPair> = listOf()

    companion object {
        internal const val DOCUMENT_ID_KEY = "DOCUMENT_ID"

        internal const val CONVERSATION_ID_KEY = "CONVERSATION_ID"
        private const val PROVIDER_TYPE_KEY = "PROVIDER_TYPE"

        private const val PROVIDER_INSTANCE_KEY = "PROVIDER_INSTANCE"

        private const val SOCIAL_ACTION_KEY = "SOCIAL_ACTION"

        internal const val DOCUMENT_ATTACHMENT_URL_KEY = "DOCUMENT_ATTACHMENT_URL"

        fun newInstance(
            documentId: Long,
            providerType: String?,
            providerInstance: String?,
            socialAction: String?,
            documentAttachmentUrl: String?,
            conversationId: Long
        ): SocialActionFragment {
            // Null strings are stored as null entries; both ids are stored as longs.
            val args = Bundle().let {
                it.putLong(CONVERSATION_ID_KEY, conversationId)
                it.putLong(DOCUMENT_ID_KEY, documentId)
                it.putString(PROVIDER_TYPE_KEY, providerType)
                it.putString(PROVIDER_INSTANCE_KEY, providerInstance)
                it.putString(SOCIAL_ACTION_KEY, socialAction)
                it.putString(DOCUMENT_ATTACHMENT_URL_KEY, documentAttachmentUrl)
                it
            }

            return SocialActionFragment().apply { arguments = args }
        }
    }

    /**
     * Asks the repo for the social actions of every selected token id; eventCls names the event
     * type handled by getSocialActionsResponseEvent.
     */
    private fun makeGetSocialActionsRequest() =
        currentConversationRepo.makeGetSocialActionsRequest(
            eventCls = SocialActionsResponseEvent::class.java,
            conversationId = documentId,
            tokenIds = tokens.values.map { it.id }
        )

    /**
     * Each token id key in the repo's socialActions must also be in tokens and map to a non-null
     * list, or the !! throws. For example, if the map holds tokens 5 and 9 and socialAction is
     * SHARE but only token 9's list has a share, the result is one pair, for token 9.
     */
    private fun buildTokenActions(): List<TokenActionPair> {
        val actions = mutableListOf<TokenActionPair>()

        val socialActions = currentConversationRepo.socialActions

        for (tokenId in socialActions.keys) {
            val token = tokens[tokenId]
            val providerActions = socialActions[tokenId]
            val action = findMatchingAction(providerActions!!)

            if (action != null) {
                actions.add((TokenActionPair(token!!, action)))
            }
        }

        // Sorted so the list order comes from TokenNameComparator rather than map iteration order.
        actions.sortWith(TokenNameComparator())

        return actions
    }

    /**
     * Returns the first action, in collection order, that fits socialAction: FAVORITE accepts
     * favorite, remove-favorite, appreciate or unappreciate, and SHARE accepts only share. Any
     * other socialAction, or an empty collection, gives null.
     */
    private fun findMatchingAction(
        actions: Collection<ProviderAction>
    ): ProviderAction? {
        if (actions.isEmpty()) return null

        for (action in actions) {
            val actionName = ConversationAction.parseAction(action.action)
            if (socialAction == ConversationAction.FAVORITE &&
                (actionName == ConversationAction.FAVORITE || actionName == ConversationAction.REMOVE_FAVORITE)) {
                return action
            } else if (socialAction == ConversationAction.FAVORITE &&
                (actionName == ConversationAction.APPRECIATE || actionName == ConversationAction.UNAPPRECIATE)) {
                return action
            } else if (socialAction == ConversationAction.SHARE &&
                actionName == ConversationAction.SHARE) {
                return action
            }
        }

        return null
    }

    /**
     * A provider that the repo cannot find makes the !! throw, so an unknown type or instance
     * stops onCreate.
     */
    private fun resolveProvider(providerType: String?, providerInstance: String?): Provider {
        val providerTypeEnum = ProviderType.createProviderTypeFromString(providerType)
        return providerRepo.getProvider(providerTypeEnum, providerInstance)!!
    }

    /**
     * Any action other than FAVORITE or SHARE gets an empty title.
     */
    private fun getTitle() = when (socialAction) {
        ConversationAction.FAVORITE -> getString(R.string.likes_title_text)
        ConversationAction.SHARE -> getString(R.string.retweet_text)
        else -> ""
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * Injection must happen here, before onCreate, because setupData already uses providerRepo and
     * tokenRepo.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        activity.application.let {
            (it as LSWApplication).appComponent?.injectSocialActionFragment(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupData()
    }

    /**
     * Missing id keys read as 0 from the Bundle. The provider must be resolved before tokens are
     * selected. If no action name was passed, socialAction stays uninitialized and the first later
     * read throws; an unknown name makes valueOf throw.
     */
    private fun setupData() {
        arguments?.let{
            conversationId = it.getLong(CONVERSATION_ID_KEY)
            documentId = it.getLong(DOCUMENT_ID_KEY)
        }

        val providerType = arguments?.getString(PROVIDER_TYPE_KEY)
        val providerInstance = arguments?.getString(PROVIDER_INSTANCE_KEY)
        provider = resolveProvider(providerType, providerInstance)
        tokens = TokenFilter.selectTokens(tokenRepo, provider)
        arguments?.let{
            val socialActionName = it.getString(SOCIAL_ACTION_KEY)
            if (socialActionName != null) {
                socialAction = ConversationAction.valueOf(socialActionName)
            }
        }
        documentAttachmentUrl = arguments?.getString(DOCUMENT_ATTACHMENT_URL_KEY)
    }

    /**
     * getTitle needs socialAction, so this depends on setupData having run in onCreate.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_dialog_list_layout, container, false)

        val titleTextView = view.findViewById<TextView?>(R.id.titleTextView)
        titleTextView?.text = getTitle()

        tokenListRecyclerView = view.findViewById(R.id.dialogItemsList)
        progressBar = view.findViewById(R.id.progressBar)

        // Add click listener to back button which finishes the activity
        val cancelButton = view.findViewById<View>(R.id.backButton)
        cancelButton.setOnClickListener { v: View -> onBackClick(v) }

        return view
    }

    /**
     * Rebuilt after every successful fetch, so the list reflects the repo's latest socialActions.
     * Clicks whose action string does not parse are ignored.
     */
    private fun setupAdapter() {
        actions = buildTokenActions()

        adapter = ProviderActionAdapter(actions, pendingTokenIds) { token, action ->
                val actionEnum = ConversationAction.parseAction(action.action)
                if (actionEnum != null) {
                    when (actionEnum) {
                        ConversationAction.SHARE -> {
                            activity?.let { a ->
                                ConversationLauncher.startRetweet(
                                    context = a,
                                    conversationId = conversationId,
                                    documentId = documentId,
                                    tokenId = token.id,
                                    csActionId = action.actionId,
                                    tlAttachmentUrl = documentAttachmentUrl,
                                    tokenStringIds = ArrayList(actions.map { it.token.id.toString() })
                                )
                            }
                        }
                        else -> sendSocialAction(action, token)
                    }
                }
            }

        tokenListRecyclerView.layoutManager = LinearLayoutManager(activity)

        tokenListRecyclerView.adapter = adapter
    }

    /**
     * A new fetch and spinner happen on every resume, so returning from the retweet screen reloads
     * the list.
     */
    override fun onResume() {
        super.onResume()

        bus.register(this)

        // Make request to get social actions
        makeGetSocialActionsRequest()

        // Show loading spinner
        progressBar.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        bus.unregister(this)
    }

    /**
     * The token id is added to the pending set right after the request is issued;
     * performSocialActionResponseEvent removes it.
     */
    private fun sendSocialAction(action: ProviderAction, token: Token) {
        // Handle action
        currentConversationRepo.performSocialAction(
            PerformSocialActionResponseEvent::class.java,
            documentId,
            token.id,
            action.actionId
        )

        // Track tokens with a pending request
        pendingTokenIds.add(token.id)
    }

    /**
     * The spinner is hidden even on failure; in that case the previous adapter, if any, stays in
     * place.
     */
    @Subscribe
    @Suppress("unused")
    fun getSocialActionsResponseEvent(event: SocialActionsResponseEvent) {
        if (!event.didRequestFail()) {
            setupAdapter()
        }

        // Hide loading spinner
        progressBar.visibility = View.GONE
    }

    /**
     * The pending id is cleared first in both outcomes. Success refetches so setupAdapter rebuilds
     * the list; failure shows a toast and only redraws the existing rows.
     */
    @Subscribe
    @Suppress("unused")
    fun performSocialActionResponseEvent(event: PerformSocialActionResponseEvent) {
        val tokenId = event.tokenId
        pendingTokenIds.remove(tokenId)

        if (!event.didRequestFail()) {
            // Make request to get social actions
            makeGetSocialActionsRequest()
        } else {
            ToastHelper.show(activity, getString(R.string.perform_social_action_error_text))

            adapter?.notifyDataSetChanged()
        }
    }

    class SocialActionsResponseEvent : CacheResponseEvent()

    /**
     * tokenId defaults to 0, so an event whose tokenId is never set removes id 0 from the pending
     * set.
     */
    class PerformSocialActionResponseEvent : CacheResponseEvent() {
        var actionId: Int? = null
        var tokenId: Long = 0
    }
}
