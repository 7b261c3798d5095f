/*
 * Holds the editing state of one reply to a conversation: the document being answered, the sending
 * token, private or public mode, which mentioned users are addressed, signature, media and
 * portal-URL flags. Either constructor collects the repos, picks the reply document, computes a
 * ReplyPolicy, restores a saved ResponseDraft and then derives the addressed users from it.
 * loadTokens must run before any token-dependent member can return a token. Later toggles change
 * this state, and saveResponse or buildResponseDraft turn it back into a ResponseDraft.
 * saveResponse stores that draft in ResponseDraftRepo and sends a SaveResponseDraftRequest.
 * Character limits, private-messaging eligibility and Twitter friendship checks are computed on
 * demand from the same fields.
 */
package com.melvetro.socialweb.conversation.action.responding

import android.content.Context
import android.util.Log
import com.melvetro.socialweb.conversation.request.SaveResponseDraftRequest
import com.melvetro.socialweb.repo.CacheManager
import com.melvetro.socialweb.repo.ResponseDraftRepo
import com.melvetro.socialweb.repo.TagRepo
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.DiscussionStyle
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.provider.Provider
import com.melvetro.socialweb.serialization.api.v2.provider.ProviderType
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.serialization.api.v2.user.AgentSignature
import com.melvetro.socialweb.serialization.mobile.Token
import com.melvetro.socialweb.serialization.mobile.TwitterFriendship
import conversation.ConversationPlusMeta
import app.conversation.util.ConversationHelper
import conversationutil.ReplyPolicy
import app.conversation.util.TokenFilter
import formatting.ScreenNameFormatter
import mentions.Mention
import com.twitter.twittertext.Validator
import com.twitter.twittertext.Extractor
import app.util.CollectionUtils
import app.util.FriendshipUtils
import app.util.ResourceProvider
import app.util.StringUtils2
import java.util.Date

class ConversationResponder {

    /**
     * Once set to true, checkPrivateMessagingAllowed returns false on every later call; nothing in
     * this class sets it back to false.
     */
    private var liaPrivateMessagingBlocked: Boolean = false
    private var mediaId: Long? = null
    private var imageUrl: String? = null

    /**
     * Set from outside through setTokenRefreshNeeded, and cleared by loadTokens, setTokenIndex and
     * selectTokenForConversation after they pick a token.
     */
    private var tokenRefreshNeeded: Boolean = false
    private var documentId: Long? = null

    /**
     * True when a caller supplied a nonzero document id; replyDocumentId then uses documentId
     * unchanged instead of asking the helper.
     */
    private var useProvidedDocument = false
    var screenName: String? = null

    /**
     * Holds the portal-URL flag read from the draft. includePortalUrl starts with the same value
     * but can later be changed by its setter, while this one cannot.
     */
    private var portalUrlEnabled: Boolean = false

    private var includePortalUrl: Boolean = false
    private var privateMessage: Boolean = false

    private var responseDraft: ResponseDraft? = null

    private var tokens: MutableList<Token>? = null
    private var tokenNames: MutableList<String>? = null

    /**
     * Position in tokens, not a token id; it only points at a real token after loadTokens has
     * filled the list.
     */
    private var tokenIndex: Int = 0

    private var responseType: ResponseType? = null

    /**
     * While true, isSendAllowed returns false. enterPrivateReplyMode sets it, and exitPendingMode
     * clears it.
     */
    private var suppressed: Boolean = false

    // User ids of the mentioned users the response is addressed to
    private val includedReplyIds: MutableSet<String> = HashSet()

    /**
     * Cached formatted signature for the current token, rebuilt by refreshSignature; empty
     * whenever a signature is not included.
     */
    private var submitterSignature: String = ""

    private var includeSignature: Boolean = true

    private lateinit var conversationPlusMeta: ConversationPlusMeta
    private var primaryMessage: Message? = null

    var provider: Provider? = null

    /**
     * Candidate tokens keyed by id. toMutableMap produces a LinkedHashMap, so loadTokens lists
     * tokens in insertion order. Any extra initial token is appended at the end unless its key is
     * already present.
     */
    private lateinit var tokenMap: MutableMap<Long, Token>

    private lateinit var context: Context

    private var sending: Boolean = false

    private lateinit var cacheManager: CacheManager
    private lateinit var userRepo: UserRepo
    private lateinit var tokenRepo: TokenRepo
    /**
     * Only the second constructor sets this, and saveDraft dereferences it with !!.
     */
    private var responseDraftRepo: ResponseDraftRepo? = null

    private lateinit var replyPolicy: ReplyPolicy

    private var ignoreDraftFlags = false

    private var maxLength: Int? = null
    /**
     * Token id that loadTokens selects in preference to the conversation's own tokenId.
     */
    private var preferredTokenId: Long? = null

    private lateinit var localeHelper: ResourceProvider
    private lateinit var tagRepo: TagRepo

    constructor(
        context: Context,
        conversationPlusMeta: ConversationPlusMeta,
        userRepo: UserRepo,
        tokenRepo: TokenRepo,
        tagRepo: TagRepo,
        cacheManager: CacheManager,
        localeHelper: ResourceProvider
    ) {
        // These fields must be assigned before the later steps: computeReplyFlags, applyDraft and
        // loadExcludedReplyIds all read them.
        this.conversationPlusMeta = conversationPlusMeta
        this.primaryMessage = conversationPlusMeta.conversation!!.primaryMessage
        this.provider = conversationPlusMeta.provider
        this.userRepo = userRepo
        this.tokenRepo = tokenRepo
        this.cacheManager = cacheManager
        this.tokenMap = TokenFilter.selectTokens(tokenRepo, provider!!).toMutableMap()
        this.tagRepo = tagRepo
        this.context = context
        this.localeHelper = localeHelper
        // The conversation's initial token id wins. A null or 0 value falls back to the draft's
        // response token.
        var initialTokenId = conversationPlusMeta.initialTokenId
        if (initialTokenId == null || initialTokenId == 0L) {
            initialTokenId = conversationPlusMeta.draft?.responseTokenId
        }
        // Adds the chosen token even if TokenFilter did not select it, so the draft or initial
        // token can still be offered.
        if (initialTokenId != null && initialTokenId > 0) {
            val initialToken = tokenRepo.getToken(initialTokenId)
            if (initialToken != null) {
                tokenMap[initialTokenId] = initialToken
            }
        }

        val draft = conversationPlusMeta.draft!!
        this.replyPolicy =
            ConversationHelper.computeReplyFlags(context, conversationPlusMeta, draft.respondToDocDisplayId, provider!!, true, tagRepo)
        // applyDraft resets preferredTokenId to null, so the initial token id is assigned only
        // after it; swapping these steps would lose the preference.
        applyDraft(draft)
        if (initialTokenId != null && initialTokenId > 0) {
            preferredTokenId = initialTokenId
        }
        // Runs after applyDraft because it reads the stored responseDraft; with no draft,
        // includedReplyIds stays empty.
        loadExcludedReplyIds()

    }

    constructor(
        context: Context,
        conversationPlusMeta: ConversationPlusMeta,
        userRepo: UserRepo,
        tokenRepo: TokenRepo,
        tagRepo: TagRepo,
        cacheManager: CacheManager,
        initialDocumentId: Long,
        ignoreDraftFlags: Boolean,
        maxLength: Int?,
        responseDraftRepo: ResponseDraftRepo,
        localeHelper: ResourceProvider
    ) {
        this.conversationPlusMeta = conversationPlusMeta
        this.primaryMessage = conversationPlusMeta.conversation!!.primaryMessage
        this.provider = conversationPlusMeta.provider
        this.userRepo = userRepo
        this.tokenRepo = tokenRepo
        this.cacheManager = cacheManager
        this.tokenMap = TokenFilter.selectTokens(tokenRepo, this.provider!!).toMutableMap()
        this.tagRepo = tagRepo
        this.context = context
        this.localeHelper = localeHelper
        // documentId has to be chosen first: computeReplyFlags and loadScreenName both read it.
        this.initDocumentId(initialDocumentId, conversationPlusMeta.conversation!!.discussionStyle)
        this.replyPolicy = ConversationHelper.computeReplyFlags(
            context,
            conversationPlusMeta,
            this.documentId,
            this.provider!!,
            hasId(initialDocumentId),
            tagRepo
        )
        loadScreenName()
        // Assigned before applyDraft so the draft's private and portal flags are ignored when
        // requested; maxLength and the repo are not needed by applyDraft and are set afterwards.
        this.ignoreDraftFlags = ignoreDraftFlags
        // A draft saved in the repo under this conversation's display number takes precedence over
        // the draft carried in conversationPlusMeta.
        applyDraft(responseDraftRepo.getDraft(getDisplayNumber()) ?: conversationPlusMeta.draft)
        this.sending = false
        this.maxLength = maxLength
        this.responseDraftRepo = responseDraftRepo
        loadExcludedReplyIds()
    }

    // Addresses every mentioned user except those excluded in the draft
    private fun loadExcludedReplyIds() {
        if (conversationPlusMeta == null) {
            return
        }
        if (responseDraft == null) {
            return
        }

        // Example: excludedUserReplyIds "1,3" with mentions whose user ids are 1, 2 and 3 leaves
        // includedReplyIds as {2}. A blank string excludes no one, so every mention is addressed.
        val existingIds: MutableSet<String> = HashSet<String>()
        if (!StringUtils2.isNullOrEmpty(responseDraft!!.excludedUserReplyIds)) {
            existingIds.addAll(responseDraft!!.excludedUserReplyIds!!.split(","))
        }
        val mentions: List<Mention>? = conversationPlusMeta.mentions
        // Cleared before the loop so that ids from an earlier draft do not linger when this is
        // called again.
        this.includedReplyIds.clear()

        for (mention in CollectionUtils.orEmpty(mentions)!!) {
            if (!existingIds.isEmpty() && existingIds.contains(mention.userId)) {
                continue
            }
            includedReplyIds.add(mention.userId)
        }
    }

    private val defaultCharLimit: Int
        get() = 299

    /**
     * True only for a Facebook private message when cached info exists with roybeanEnabled and the
     * primary message has no brand tag. It drives both canSendReply and the Facebook character
     * limit.
     */
    private val isFacebookRoybeanRestricted: Boolean
        get() = provider?.providerType == ProviderType.FACEBOOK
            && privateMessage
            && cacheManager.cacheInfo != null
            && cacheManager.cacheInfo!!.roybeanEnabled
            && !ConversationHelper.hasBrandTag(context, primaryMessage!!.tags, tagRepo)

    /**
     * A caller-provided document always wins; for Twitter the helper chooses from the private
     * flag, and other providers use the document chosen in initDocumentId.
     */
    private val replyDocumentId: Long?
        get() = if (useProvidedDocument) {
            documentId
        } else if (provider!!.providerType == ProviderType.TWITTER) {
            ConversationHelper.getReplyDocumentId(
                this.conversationPlusMeta,
                privateMessage
            )
        } else {
            documentId
        }

    /**
     * Checks the current token is non-null, so the friendship getters that follow can use
     * getCurrentToken()!! behind a short-circuiting &&.
     */
    private val isTwitterFriendCheckNeeded: Boolean
        get() = this.provider!!.providerType == ProviderType.TWITTER && getCurrentToken() != null && this.privateMessage

    /**
     * Starts from the draft already stored for this display number, so fields not assigned here
     * keep their stored values. Token fields are only overwritten when a token is selected, and
     * the signature only when it is included. The result is stored in the repo, then sent with a
     * request.
     */
    private fun saveDraft(responseText: String) {

        var responseDraft: ResponseDraft? = responseDraftRepo!!.getDraft(getDisplayNumber())
        if (responseDraft == null) {
            responseDraft = ResponseDraft()
        }

        responseDraft.responseText = responseText
        val token = getCurrentToken()
        if (token != null) {
            responseDraft.responseTokenId = token.id
            responseDraft.responseTokenName = token.name
        }
        responseDraft.privateMessage = privateMessage
        responseDraft.includePortalUrl = includePortalUrl
        responseDraft.isIncludeSignature = shouldIncludeSignature()
        if (shouldIncludeSignature()) {
            responseDraft.submitterSignature = submitterSignature
        }
        responseDraft.excludedUserReplyIds = buildExcludedReplyIds()
        responseDraft.displayNumber = getDisplayNumber()
        responseDraft.respondToDocDisplayId = replyDocumentId
        responseDraft.mediaId = mediaId
        responseDraft.imageUrl = imageUrl
        responseDraftRepo!!.addResponseDraft(getDisplayNumber(), responseDraft)
        sendDraft(responseDraft)
    }

    private fun sendDraft(responseDraft: ResponseDraft) {
        SaveResponseDraftRequest(context.applicationContext, responseDraft).makeRequest()
    }

    /**
     * Turns private messaging off and blocks sending through isSendAllowed until exitPendingMode
     * runs.
     */
    private fun enterPrivateReplyMode() {
        suppressed = true
        privateMessage = false
    }

    private fun exitPendingMode() {
        suppressed = false
    }

    /**
     * Treats both null and 0 as "no id".
     */
    fun hasId(id: Long?): Boolean {
        return id != null && id != 0L
    }

    /**
     * Without a provided id, the document is chosen by provider: Google+ and Facebook use the
     * first message in the conversation, Lithium asks the helper, and all other providers use the
     * primary message. The response type is derived afterwards, because it depends on
     * useProvidedDocument.
     */
    private fun initDocumentId(initialDocumentId: Long, discussionStyle: DiscussionStyle?) {
        if (!hasId(initialDocumentId)) {
            useProvidedDocument = false
            when (provider!!.providerType) {
                ProviderType.GOOGLEPLUS, ProviderType.FACEBOOK -> documentId =
                    conversationPlusMeta.conversation!!.messages!![0].documentId
                ProviderType.LITHIUM -> documentId = ConversationHelper.getReplyDocId(
                    this.conversationPlusMeta
                )
                else -> documentId = primaryMessage!!.documentId
            }
        } else {
            useProvidedDocument = true
            documentId = initialDocumentId
        }
        responseType = ConversationHelper.getResponseTypeFor(
            provider!!,
            discussionStyle,
            useProvidedDocument
        )
    }

    /**
     * Resets every flag to the policy defaults first, so a null draft leaves a clean state. A
     * draft can only switch private mode in a direction that the ReplyPolicy allows. Its token is
     * kept only if that token is both in tokenMap and still found in the repo.
     */
    private fun applyDraft(responseDraft: ResponseDraft?) {
        portalUrlEnabled = false
        privateMessage = replyPolicy.defaultsToPrivate()
        preferredTokenId = null
        if (responseDraft != null) {
            this.responseDraft = responseDraft
            if (!ignoreDraftFlags && responseDraft.includePortalUrl != null) {
                portalUrlEnabled = responseDraft.includePortalUrl!!
            }
            if (!ignoreDraftFlags && responseDraft.privateMessage != null) {
                if (responseDraft.privateMessage!! && replyPolicy.allowsPrivateEnable()) {
                    privateMessage = true
                } else if (!responseDraft.privateMessage!! && replyPolicy.allowsPrivateDisable()) {
                    privateMessage = false
                }
            }
            if (responseDraft.responseTokenId != null
                && responseDraft.responseTokenId!! > 0L
                && tokenMap.containsKey(responseDraft.responseTokenId)
            ) {
                if (tokenRepo.getToken(responseDraft.responseTokenId) != null) {
                    preferredTokenId = responseDraft.responseTokenId
                } else {
                    Log.e("LSW", "Response draft token not found in repo. Should never happen.")
                }

            }
            if (responseDraft.mediaId != null) {
                mediaId = responseDraft.mediaId
            }
            if (responseDraft.imageUrl != null) {
                imageUrl = responseDraft.imageUrl
            }
        } else {
            this.responseDraft = null
        }
        // includePortalUrl always restarts from the draft value here, overriding any earlier
        // setIncludePortalUrl call.
        includePortalUrl = portalUrlEnabled
    }

    fun setIncludePortalUrl(includePortalUrl: Boolean) {
        this.includePortalUrl = includePortalUrl
    }

    /**
     * Inverse of loadExcludedReplyIds: it lists the user ids of the mentions that are not
     * included. Example: mentions 1, 2 and 3 with includedReplyIds {2} give "1,3".
     */
    private fun buildExcludedReplyIds(): String {
        val excludeIds = StringBuilder("")
        for (mention in CollectionUtils.orEmpty(conversationPlusMeta.mentions)!!) {
            if (includedReplyIds.contains(mention.userId)) {
                continue
            }
            if (excludeIds.length > 0) {
                excludeIds.append(",")
            }
            excludeIds.append(mention.userId)
        }
        return excludeIds.toString()
    }

    fun getDisplayNumber(): Long {
        return conversationPlusMeta.conversation!!.displayNumber!!
    }

    /**
     * Returns true for any non-private reply, and for a private one only when
     * isFacebookRoybeanRestricted holds.
     */
    fun canSendReply(): Boolean {
        return !privateMessage || isFacebookRoybeanRestricted
    }

    fun hasSignatureSupport(): Boolean {
        return ConversationHelper.isSignatureEnabled(this.cacheManager, getCurrentToken())
    }

    /**
     * Non-empty text for providers other than Twitter and Instagram is saved unchanged. For
     * Twitter and Instagram public replies, the "{{screenName}}" placeholder is first replaced
     * through ScreenNameFormatter; empty text skips that step and is still saved.
     */
    fun saveResponse(responseText: String) {
        var responseText = responseText
        if (!StringUtils2.isNullOrEmpty(responseText)) {
            if (provider!!.providerType != ProviderType.TWITTER && provider!!.providerType != ProviderType.INSTAGRAM) {
                saveDraft(responseText)
                return
            }
            if (!privateMessage) {
                responseText = ScreenNameFormatter(this.screenName!!).replacePlaceholder(
                    responseText,
                    "{{screenName}}"
                )
            }
        }

        saveDraft(responseText)
    }

    fun getSubmitterSignature(): String {
        return submitterSignature
    }

    fun isLithiumProvider(): Boolean {
        return provider!!.providerType == ProviderType.LITHIUM
    }

    fun isInstagram(): Boolean {
        return provider != null && provider!!.providerType == ProviderType.INSTAGRAM
    }

    /**
     * Twitter shows the full addressee list from respondingTo, Instagram only the author's screen
     * name, and every other provider an empty string.
     */
    val respondingToLabel: String? get() {
        if (isTwitter()) {
            return respondingTo
        }
        if (isInstagram()) {
            return screenName
        }
        return ""
    }

    fun isTwitter(): Boolean {
        return provider != null && provider!!.providerType == ProviderType.TWITTER
    }

    fun getResponseType(): ResponseType? {
        return responseType
    }

    /**
     * Returns true only when the Lia conditions hold and the user has Lia private messaging
     * enabled. Otherwise, if eligible, it either blocks private messaging (when the policy forbids
     * disabling it) or turns private mode off and suppresses sending.
     */
    fun updateLiaPrivateState(): Boolean {
        if (isLiaMessagingEligible) {
            if (userRepo.isLiaPrivateMessagingEnabled()) {
                return true
            }
            if (!replyPolicy.allowsPrivateDisable()) {
                liaPrivateMessagingBlocked = true
            } else {
                enterPrivateReplyMode()
            }
        }
        return false
    }

    /**
     * A cached Messenger limit wins, else 640, but only while isFacebookRoybeanRestricted holds;
     * otherwise there is no Facebook limit.
     */
    private val facebookCharLimit: Int?
        get() = if (isFacebookRoybeanRestricted) if (cacheManager.cacheInfo!!.facebookMessengerCharacterLimit != null)
            cacheManager.cacheInfo!!
                .facebookMessengerCharacterLimit!!.toInt()
        else
            640
        else
            null

    /**
     * Instagram with a known document uses that document's author; all others use the primary
     * message's author. Twitter and Instagram names are then passed through toMention. A missing
     * author leaves screenName empty.
     */
    private fun loadScreenName() {
        screenName = ""
        val author = if (hasId(documentId) &&
            this.provider!!.providerType == ProviderType.INSTAGRAM
        )
            conversationPlusMeta.messageFor(documentId!!)?.author
        else
            primaryMessage!!.author

        if (author != null && author.screenName != null) {
            screenName = author.screenName
            if (provider!!.providerType == ProviderType.TWITTER || provider!!.providerType == ProviderType.INSTAGRAM) {
                screenName = ConversationHelper.toMention(screenName)
            }
        }
    }

    // Stops addressing the user that the current token itself belongs to
    fun removeStaleResponder() {
        val currentName = getCurrentTokenName()
        if (StringUtils2.isNullOrEmpty(currentName)) {
            return
        }

        // Only the first included id whose mention matches the current token name is removed;
        // later matches stay.
        var staleResponder: String = ""
        val it = includedReplyIds.iterator()
        while (it.hasNext()) {
            val permitId = it.next()
            val mention = conversationPlusMeta.mentionFor(permitId)
            if (mention != null && !StringUtils2.isNullOrEmpty(mention.screenName)) {
                if (currentName == ConversationHelper.toMention(mention.screenName)) {
                    staleResponder = permitId
                    break
                }
            }

        }
        includedReplyIds.remove(staleResponder)
    }

    /**
     * Needs a current token whenever a signature is included, because getCurrentToken()!! is used
     * to look up the agent signature.
     */
    private fun refreshSignature() {
        if (!shouldIncludeSignature()) {
            submitterSignature = ""
            return
        }
        val agentSignature: AgentSignature? = userRepo.getAgentSignature(
            TokenFilter.networkKeyOf(
                getCurrentToken()!!
            )
        )
        submitterSignature = ConversationHelper.formatSignature(this.cacheManager.agentSignature, agentSignature)

    }

    /**
     * Signature and addressed users depend on the selected token, so both are refreshed right
     * after the index changes.
     */
    fun setTokenIndex(index: Int) {
        this.tokenIndex = index
        refreshSignature()
        removeStaleResponder()
        tokenRefreshNeeded = false
    }

    @Throws(RuntimeException::class)
    fun buildResponseDraft(responseText: String): ResponseDraft {
        var responseText = responseText
        val responseDraft = ResponseDraft()

        responseDraft.displayNumber = this.conversationPlusMeta.conversation!!.displayNumber
        responseDraft.respondToDocDisplayId = replyDocumentId

        if (provider?.providerType == ProviderType.TWITTER) {
            // Every occurrence of the author's screen name is turned back into the placeholder
            // that saveResponse fills in.
            responseText = responseText.replace(screenName!!, "{{screenName}}")
        }

        if (provider?.providerType == ProviderType.FACEBOOK) {
            val message: Message? = ConversationHelper.getFirstMessage(conversationPlusMeta.conversation)
            if (message == null) {
                throw RuntimeException("Invalid post")
            }
            // The Facebook private-reply flag needs both a brand tag on the first message and
            // private mode; any other case stores false.
            if (ConversationHelper.hasBrandTag(context, message.tags, tagRepo) && this.privateMessage) {
                responseDraft.isFacebookPrivateReply = true
            } else {
                responseDraft.isFacebookPrivateReply = false
            }

        }

        responseDraft.isIncludeSignature = shouldIncludeSignature()
        if (shouldIncludeSignature()) {
            responseDraft.submitterSignature = submitterSignature
        }
        responseDraft.responseText = responseText
        if (getCurrentToken() == null) {
            responseDraft.responseTokenId = null
        } else {
            responseDraft.responseTokenId = getCurrentToken()!!.id
        }
        responseDraft.mediaId = mediaId
        responseDraft.imageUrl = imageUrl
        responseDraft.commentTo = this.documentId.toString()
        responseDraft.isAnswer = responseType == ResponseType.ANSWER
        responseDraft.privateMessage = privateMessage
        responseDraft.shortenUrls = false
        responseDraft.includePortalUrl = includePortalUrl
        responseDraft.lastEditDate = Date().time
        responseDraft.lastEditUser = userRepo.getActiveUser()!!.id
        responseDraft.excludedUserReplyIds = buildExcludedReplyIds()

        return responseDraft
    }

    fun hasDraftText(): Boolean {
        return responseDraft != null && !StringUtils2.isNullOrEmpty(responseDraft!!.responseText)
    }

    /**
     * Requires a Lithium provider, a selected token and a policy that allows enabling private
     * mode; this is the gate for both Lia private-messaging methods.
     */
    val isLiaMessagingEligible: Boolean
        get() = (
            provider!!.providerType == ProviderType.LITHIUM
                && getCurrentToken() != null
                && replyPolicy.allowsPrivateEnable()
            )

    /**
     * Returns false at once when blocked. When eligible, private messaging counts as enabled only
     * if the user setting is on and the stored info matches this token id with enabled true.
     * Otherwise private mode is turned off and sending suppressed; if the policy also forbids
     * disabling, it blocks and returns false.
     */
    fun checkPrivateMessagingAllowed(): Boolean {
        var containerVisible = true
        if (!liaPrivateMessagingBlocked) {
            if (isLiaMessagingEligible) {

                var enabled = false
                if (userRepo.isLiaPrivateMessagingEnabled()) {
                    val token = getCurrentToken()
                    val tokenId = token!!.id
                    val liaUserPrivateMessageInfo = userRepo.getLiaUserPrivateMessageInfo(tokenId)
                    if (liaUserPrivateMessageInfo != null && liaUserPrivateMessageInfo.tokenId == tokenId && liaUserPrivateMessageInfo.enabled!!) {
                        enabled = true
                    }
                }

                if (!enabled) {
                    enterPrivateReplyMode()
                    if (!replyPolicy.allowsPrivateDisable()) {
                        liaPrivateMessagingBlocked = true
                        containerVisible = false
                    }
                } else {
                    exitPendingMode()
                }
            }
        } else {
            return false
        }

        return containerVisible
    }


    val isReplyEnabled: Boolean get() {
        return ConversationHelper.isUnsupportedNetwork(provider) && cacheManager.isResponsePortalAllowed
    }

    fun isIncludeSignature(): Boolean {
        return includeSignature
    }

    fun setIncludeSignature(includeSignature: Boolean) {
        this.includeSignature = includeSignature
        refreshSignature()
    }

    fun shouldIncludeSignature(): Boolean {
        return hasSignatureSupport() && includeSignature
    }

    /**
     * Depends on tokens, which loadTokens fills; before that call it cannot select a token.
     */
    fun getCurrentToken(): Token? {
        return if (CollectionUtils.isIndexValid(tokenIndex, this.tokens)) this.tokens!![this.tokenIndex] else null
    }

    /**
     * Matches the primary message author's id against the current token's externalId; a missing
     * author, blank author id or no token gives false.
     */
    fun isCurrentUserAuthor(): Boolean {
        val token = getCurrentToken()
        val author = if (this.primaryMessage != null) this.primaryMessage!!.author else null
        return (
            author != null && !StringUtils2.isNullOrEmpty(author.id) && token != null &&
                author.id == token.externalId
            )
    }

    fun getTokenValues(): MutableCollection<Token> {
        return this.tokenMap.values
    }

    fun hasTokens(): Boolean {
        return this.tokenMap.isNotEmpty()
    }

    fun getIncludedReplyIds(): MutableSet<String> {
        return includedReplyIds
    }

    /**
     * Rebuilds tokens and tokenNames in tokenMap's order. The preferred token id, if any, is used
     * instead of the conversation's tokenId. With no match the index stays 0. Example: tokens with
     * ids 5, 9 and 12 and a preferred id of 9 give tokenIndex 1.
     */
    fun loadTokens() {
        this.tokenIndex = 0

        var tokenId: Long? = this.conversationPlusMeta.tokenId
        if (this.preferredTokenId != null) {
            tokenId = this.preferredTokenId
        }

        this.tokens = ArrayList()
        this.tokenNames = ArrayList()

        for (token: Token in getTokenValues()) {
            tokens!!.add(token)
            tokenNames!!.add(token.name!!)
            if (token.id == tokenId) {
                this.tokenIndex = tokenNames!!.size - 1
            }
        }

        refreshSignature()
        tokenRefreshNeeded = false
    }

    fun getTokenNames(): MutableList<String>? {
        return tokenNames
    }

    fun getCurrentTokenName(): String {
        return if (getCurrentToken() != null) getCurrentToken()!!.name!! else ""
    }

    val isTokenRefreshNeeded: Boolean get() {
        return tokenRefreshNeeded
    }

    fun setTokenRefreshNeeded(tokenRefreshNeeded: Boolean) {
        this.tokenRefreshNeeded = tokenRefreshNeeded
    }

    /**
     * Requires loadTokens to have run, because tokenNames!! throws while the list is unset.
     */
    val selectedTokenName: String
        get() = this.tokenNames!![this.tokenIndex]

    val isInstagramNotAuthor: Boolean get() {
        return isInstagram() && !isCurrentUserAuthor()
    }

    fun enablePrivateMessage() {
        privateMessage = true
    }

    fun disablePrivateMessage() {
        privateMessage = false
    }

    fun setImageUrl(imageUrl: String?) {
        this.imageUrl = imageUrl
    }

    fun setMediaId(mediaId: Long?) {
        this.mediaId = mediaId
    }

    fun getMediaId(): Long? = mediaId

    /**
     * Media counts as attached only when both the image URL and the media id are set.
     */
    fun hasMedia(): Boolean {
        return this.imageUrl != null && this.mediaId != null
    }

    /**
     * Points the index at the conversation's own token. If the conversation has no token id, or
     * that id is not in tokenMap, it returns before refreshing anything. Requires loadTokens to
     * have filled tokens first.
     */
    fun selectTokenForConversation() {
        val token = if (this.conversationPlusMeta.tokenId != null) tokenMap[conversationPlusMeta.tokenId!!] else return
        if (token == null) {
            return
        }
        val index = this.tokens!!.indexOf(token)
        if (index > -1 && index < this.tokens!!.size) {
            this.tokenIndex = index
        }

        refreshSignature()
        tokenRefreshNeeded = false
    }


    fun getDocumentId(): Long? {
        return documentId
    }

    fun isSendAllowed(): Boolean {
        return replyPolicy.allowsSend() && !suppressed
    }

    val isSending: Boolean get() {
        return sending
    }

    fun clearSending() {
        sending = false
    }

    fun markSending() {
        sending = true
    }

    fun isPortalUrlEnabled(): Boolean {
        return portalUrlEnabled
    }

    fun isIncludePortalUrl(): Boolean {
        return includePortalUrl
    }

    fun getResponseText(): String? {
        return this.responseDraft?.responseText?.let { ConversationHelper.htmlToPlainText(it) }
    }

    fun getTokens(): MutableList<Token>? {
        return tokens
    }

    fun getTokenIndex(): Int {
        return tokenIndex
    }

    /**
     * Example: Instagram always gives 299. Facebook gives null unless isFacebookRoybeanRestricted
     * holds. Twitter's value depends on private mode. Any other provider, or no provider, gives
     * null.
     */
    fun getCharacterLimit(): Int? {
        if (provider == null) {
            return null
        }
        return when (provider!!.providerType) {
            ProviderType.FACEBOOK -> facebookCharLimit
            ProviderType.TWITTER -> ConversationHelper.getMaxCharCount(privateMessage, localeHelper)
            ProviderType.INSTAGRAM -> defaultCharLimit
            else -> null
        }
    }

    /**
     * Only Twitter public replies are adjusted, and only once the text is longer than the limit;
     * otherwise null. Each URL starting within the budget is charged shortUrlLength in place of
     * its own length. Example: limit 280 with one 40-character URL at index 10 and shortUrlLength
     * 23 gives 276 - 23 + 40 = 293. Other replies get getCharacterLimit().
     */
    fun getRemainingLength(currentResponseText: String, characterLimit: Int?): Int? {
        if (isTwitterPublicReply) {
            if (characterLimit == null || getDisplayLength(currentResponseText) <= characterLimit) {
                return null
            }
            val counter = Validator()
            var remaining = characterLimit - 4
            for (r in Extractor().extractURLsWithIndices(currentResponseText)) {
                if (r.start > remaining) {
                    break
                }
                val originalUrlLength = r.value.length
                remaining = (remaining - counter.shortUrlLength) + originalUrlLength
            }
            return remaining
        }
        return getCharacterLimit()
    }

    fun getDisplayLength(string: String): Int {
        // Twitter text is counted by twitter-text's Validator; elsewhere by UTF-16 code units.
        return if (isTwitter()) Validator().getTweetLength(string) else string.length
    }

    /**
     * True when a check is needed and no friendship record exists for the current token and screen
     * name.
     */
    val isTwitterFriendMissing: Boolean get() {
        val friendshipNeeded = isTwitterFriendCheckNeeded && userRepo.getTwitterFriendship(
            getCurrentToken()!!.id!!,
            screenName!!
        ) == null
        return friendshipNeeded
    }

    /**
     * Returns null when no token is selected or no record is stored; requires screenName to be
     * set.
     */
    fun getTwitterFriendship(): TwitterFriendship? {
        var friendship: TwitterFriendship? = null
        val token = getCurrentToken()
        if (token != null) {
            friendship = userRepo.getTwitterFriendship(
                token.id!!,
                screenName!!
            )
        }
        return friendship
    }

    /**
     * True when the helper, after filtering by the current token name, still leaves at least one
     * mention.
     */
    fun hasRepliesTo(): Boolean {
        val mentions: List<Mention?>? =
            ConversationHelper.filterMentions(this.conversationPlusMeta, getCurrentTokenName())
        return mentions?.size ?: 0 > 0

    }

    /**
     * Starts with the author's screen name, then appends ", " plus toMention of each included
     * mention's screen name. The order follows the HashSet's iteration. An empty screen name
     * yields an empty string whatever mentions are included.
     */
    val respondingTo: String
        get() {
            if (StringUtils2.isNullOrEmpty(screenName)) {
                return ""
            }
            val built = StringBuilder(screenName!!)
            for (permitId: String in CollectionUtils.orEmpty(includedReplyIds)!!) {
                val mention: Mention? = conversationPlusMeta.mentionFor(permitId)
                if (mention != null && !StringUtils2.isNullOrEmpty(mention.screenName)) {
                    built.append(", ").append(ConversationHelper.toMention(mention.screenName))
                }
            }
            return built.toString()
        }

    // Falls back to the first available token when the conversation has none assigned
    fun getResponseTokenId(): Long? {
        // A null tokenId gives null, and a nonzero one is returned as is. For 0, a Facebook
        // private message gets null, and otherwise the first token in tokenMap's insertion order
        // is used, or null if the map is empty.
        val tokenId = conversationPlusMeta.tokenId
        var responseTokenId: Long? = null
        if (tokenId != null) {
            if (tokenId == 0L) {
                if (provider != null && provider!!.providerType == ProviderType.FACEBOOK && privateMessage) {
                    return null
                }
                if (tokenMap.isNotEmpty()) {
                    responseTokenId = tokenMap.values.iterator().next().id
                }
            } else {
                responseTokenId = tokenId
            }
        }
        return responseTokenId
    }

    /**
     * Stricter than isTwitterFriendMissing: it is also true when a friendship exists but
     * FriendshipUtils.canDirectMessage rejects it.
     */
    val isTwitterFollowRequired: Boolean get() {
        val friendshipNeeded = isTwitterFriendCheckNeeded && userRepo.getTwitterFriendship(
            getCurrentToken()!!.id!!,
            screenName!!
        ).let { it == null || !FriendshipUtils.canDirectMessage(it) }
        return friendshipNeeded
    }

    /**
     * Long-reply handling applies only to public Twitter replies, and only when the cache allows
     * long Twitter replies.
     */
    val isTwitterPublicReply: Boolean get() {
        return isTwitter() && !privateMessage && cacheManager.isLongTwitterRepliesAllowed
    }

    fun getMaxLength(): Int? {
        return maxLength
    }

    fun isPrivateMessage(): Boolean {
        return privateMessage
    }

    /**
     * Requires a primary message, since primaryMessage!! throws when it is null.
     */
    val userPath: String get() {
        return String.format("/users/id/%s", this.primaryMessage!!.author.id)
    }

    fun hasPreferredToken(): Boolean {
        return preferredTokenId != null
    }
}
