/*
 * Holds the one conversation open in the detail view, and keeps it in step with the shared
 * ConversationRepo cache and the conversation queues as server actions are sent and answered.
 * Details, history, response draft and message stream arrive through separate setters. History and
 * draft are stored with their conversation id and merged in lazily when getConversationPlusMeta
 * asks for that id. The request methods drain handle-time click-stream events, then enqueue a
 * Retrofit call or fire a request object. Their callbacks call the matching handle method and post
 * an event on the Otto bus. Most handle methods drop events for other conversations through
 * validateConversationId, then move the conversation between queues and copy server state into
 * both the held and the cached Conversation.
 */
package com.melvetro.socialweb.repo

import android.net.Uri
import android.util.Log
import app.api.ConversationApi
import app.conversation.util.ConversationDisposition
import app.conversation.util.ConversationHelper
import app.conversation.util.ConversationStatus
import app.conversation.util.HistoryFormatter
import app.conversation.util.labelFor
import app.message.view.DrilldownMessageView2
import app.util.CollectionUtils
import app.util.InstanceFactory
import app.util.Logger
import app.util.RequestBatcher
import app.util.StringUtils2
import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.melvetro.socialweb.conversation.action.ChangePriorityActivity
import com.melvetro.socialweb.conversation.action.responding.ResponseType
import com.melvetro.socialweb.conversation.detail.ConversationDetailFragment
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.request.AttachTagsRequestAction
import com.melvetro.socialweb.conversation.request.ChangeConversationPriorityRequest
import com.melvetro.socialweb.conversation.request.DeleteImageRequest
import com.melvetro.socialweb.conversation.request.DetachTagsRequestAction
import com.melvetro.socialweb.conversation.request.ImageUploadRequest
import com.melvetro.socialweb.conversation.request.LoadConversationDetailsRequest
import com.melvetro.socialweb.conversation.request.PerformSocialActionRequest
import com.melvetro.socialweb.conversation.request.RequestSocialActions
import com.melvetro.socialweb.conversation.request.SnoozeConversationRequest
import com.melvetro.socialweb.conversation.request.ConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.UnsnoozeConversationRequest
import com.melvetro.socialweb.di.ContextProvider
import com.melvetro.socialweb.mobile.common.ApiResult
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.serialization.api.v2.action.PerformActionInfo
import com.melvetro.socialweb.serialization.api.v2.action.ProviderAction
import com.melvetro.socialweb.serialization.api.v2.clickstream.ClickStreamEvent
import com.melvetro.socialweb.serialization.api.v2.conversation.Author
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.MediaEntry
import com.melvetro.socialweb.serialization.api.v2.conversation.MediaType
import com.melvetro.socialweb.serialization.api.v2.conversation.Message
import com.melvetro.socialweb.serialization.api.v2.conversation.Workqueue
import com.melvetro.socialweb.serialization.api.v2.history.History
import com.melvetro.socialweb.serialization.api.v2.response.ConversationActionRequestInfo
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.serialization.api.v2.response.ResponseWithHandleTimeInfo
import com.melvetro.socialweb.serialization.api.v2.tag.AttachDocumentTagRequest
import com.melvetro.socialweb.serialization.api.v2.tag.ExternalSource
import com.melvetro.socialweb.serialization.mobile.CacheInfo
import com.melvetro.socialweb.serialization.mobile.CaseHandleInfo
import com.melvetro.socialweb.serialization.mobile.NeedsAttentionActionInfo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import conversation.ConversationPlusMeta
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.LinkedList
import javax.inject.Inject

/**
 * Repository for the conversation currently open in the detail view, built by injection. The
 * nullable constructor arguments are forced non-null before reaching BaseRepo, so a missing
 * binding fails at construction. The other repositories supply tokens, users, providers, tags,
 * dispositions, drafts and handle-time tracking. ConversationRepo owns the cached conversation
 * list, the queues and the pending message store that this class edits.
 */
class CurrentConversationRepo @Inject
constructor(contextProvider: ContextProvider?, manager: SessionManager?, bus: Bus?,
            cacheManager: CacheManager?, private val conversationRepo: ConversationRepo,
            private val providerRepo: ProviderRepository,
            private val userRepo: UserRepo,
            private val responseDraftRepo: ResponseDraftRepo,
            private val dispositionRepo: CaseDispositionRepo,
            private val tokenRepo: TokenRepo,
            private val tagRepo: TagRepo,
            internal val handleTimeRepo: HandleTimeRepository) : BaseRepo<ConversationApi>(contextProvider!!, manager!!, bus!!, cacheManager!!, ConversationApi::class.java) {


    // The held conversation with its derived metadata. It is null before setConversationDetails
    // and after initalizeConversation. validateConversationId compares incoming ids against its
    // displayNumber.
    private var conversationPlusMeta: ConversationPlusMeta? = null
    // History can arrive before the details. It is kept here with historyConversationId, and
    // historySet records whether it has already been merged into conversationPlusMeta.
    // updateConversationHistory resets the flag so new history is merged once more.
    private var historyList: List<History>? = null
    // Stream messages keyed by message id, valid only for streamConversationId. Null means no
    // stream has been loaded since the last full initialisation, which is what streamInfoExists
    // tests.
    private var fullStreamMessageMap: MutableMap<String, Message>? = null
    // The stream messages whose id conversationPlusMeta does not contain. updateConversationStream
    // fills it in the same pass as fullStreamMessageMap.
    private var streamMessagesNotInConversation: MutableList<Message>? = null
    // Zero means no stream is held. Lookups with any other id get empty results.
    private var streamConversationId: Long = 0
    private var historyConversationId: Long = 0
    // Draft waiting to be merged. It follows the same pattern as history: it is stored with
    // responseDraftConversationId, and responseDraftSet turns true once getConversationPlusMeta
    // has applied it.
    private var responseDraft: ResponseDraft? = null
    private var responseDraftConversationId: Long = 0
    private var historySet: Boolean = false
    private var responseDraftSet: Boolean = false
    // Provider actions per id. The setter copies entries into the existing map instead of swapping
    // the reference, so anyone already holding this map sees the new contents.
    var socialActions: MutableMap<Long, MutableSet<ProviderAction>> = HashMap()
        set(value) {
            field.clear()
            field.putAll(value)
        }
    // Set by refreshPageRequest and cleared by initalizeConversation, so it reports a refresh
    // asked for since the last load.
    var isRefreshNeeded: Boolean = false

    // The default token of the held conversation, or null when no conversation is held.
    val defaultTokenId: Long?
        get() {
            var tokenId: Long? = null
            if (conversationPlusMeta != null) {
                tokenId = conversationPlusMeta!!.defaultTokenId
            }
            return tokenId
        }

    // Builds a local Message that shows a sent response before the server confirms it. It also
    // wraps the message in a DrilldownMessageView2 and appends that view to the conversation's
    // pending message store. Both draft and respondToDocDisplayId must be non-null, and so must
    // discussionStyle. When a provider is present, responseType must be non-null too. Any of these
    // being null throws.
    private fun createPendingMessage(conversationPlusMeta: ConversationPlusMeta,
                                     draft: ResponseDraft?,
                                     responseType: ResponseType?): Message {
        val conversation = conversationPlusMeta.conversation
        val api = Message()

        api.network = conversation?.primaryMessage?.network
        api.networkinstance = conversation?.primaryMessage?.networkinstance

        val provider = conversationPlusMeta.provider
        // documentType is left null when the held conversation has no provider.
        api.documentType = provider?.let {
            ConversationHelper.getDocumentTypeFor(provider,
                    conversation?.discussionStyle!!, responseType!!)
        }


        val author = Author()
        // Author names are filled only when the draft names a token that tokenRepo knows.
        // Otherwise the Author stays empty.
        if (draft!!.responseTokenId != null && tokenRepo.getToken(draft.responseTokenId!!.toLong()) != null) {
            author.screenName = tokenRepo.getToken(draft.responseTokenId!!.toLong())?.name
            author.name = tokenRepo.getToken(draft.responseTokenId!!.toLong())?.name
        }
        api.author = author
        api.isPrivate = draft.privateMessage!!
        api.publishDate = draft.lastEditDate
        api.postContent = ConversationHelper.buildResponseText(conversationPlusMeta, draft)
        api.isReferenceDoc = false
        api.userHasPermissionToView = true

        // A draft image becomes the only media entry, typed IMAGE.
        if (draft.imageUrl != null) {
            with(mutableListOf<MediaEntry>()) {
                add(MediaEntry(MediaType.IMAGE, draft.imageUrl))
                api.media = this
            }
        }

        // The fourth argument is true when the primary message's author id equals the new
        // message's author id.
        val view = DrilldownMessageView2(conversation?.displayNumber ?: 0,
                api,
                conversation?.discussionStyle!!,
                conversation.primaryMessage?.author?.authorId == api.author.authorId,
                true,
                true)


        api.documentId = 0

        // The stored list is copied into a mutable list, or started empty. The new view is
        // appended, and the whole list is written back through conversationRepo, because the store
        // is returned as a read-only List.
        var pendingMessageStore: MutableList<DrilldownMessageView2>? = null
        if (getPendingMessageStore(conversation.displayNumber) != null) {
            pendingMessageStore = getPendingMessageStore(conversation.displayNumber)?.toMutableList()
        } else {
            pendingMessageStore = ArrayList<DrilldownMessageView2>()
        }
        // The replied-to message's lswUuid links the pending message to its reply target. It is
        // empty when the message isn't found. updatePendingMessageStore later uses this key to
        // drop pending messages once the server's reply shows up.
        val messageToRespondTo = conversationPlusMeta.findMessageView(draft.respondToDocDisplayId!!.toLong())
        val uuid = messageToRespondTo?.message?.lswUuid?.toString() ?: ""
        api.inResponseToDocLswUuid = uuid
        pendingMessageStore?.add(view)

        conversationRepo.setPendingMessageStore(conversation.displayNumber, pendingMessageStore)
        return api
    }

    // Builds the Message for a response the server has confirmed. Author, text, response id and
    // source id come from info.responseInfo. Unlike createPendingMessage, it does not touch the
    // pending message store. conversationPlusMeta, provider, discussionStyle, responseType, draft
    // and responseInfo must all be non-null.
    private fun createResponseMessage(info: CaseHandleInfo, conversationPlusMeta: ConversationPlusMeta?,
                                      draft: ResponseDraft?, responseType: ResponseType?): Message {
        val conversation = conversationPlusMeta!!.conversation
        val responseInfo = info.responseInfo

        val api = Message()
        api.network = conversation?.primaryMessage?.network
        api.networkinstance = conversation?.primaryMessage?.networkinstance
        val provider = conversationPlusMeta.provider
        api.documentType = ConversationHelper.getDocumentTypeFor(provider!!, conversation?.discussionStyle!!, responseType!!)


        val author = Author()
        author.screenName = responseInfo!!.authorScreenName
        author.name = responseInfo.authorName
        author.avatarUrl = responseInfo.authorAvatarUrl
        api.author = author
        api.isPrivate = draft!!.privateMessage!!
        if (info.responseInfo != null) {
            api.responseId = info.responseInfo!!.responseId
        }
        api.publishDate = draft.lastEditDate
        api.postContent = responseInfo.outboundText


        // This is the message being answered; assignInReplySource links the new message to it.
        val source =
                conversationPlusMeta.findMessageView(draft.respondToDocDisplayId!!.toLong())

        ConversationHelper.assignInReplySource(source, provider, api, conversation.discussionStyle!!)

        // The message id takes the server's source id for the published post.
        val sourceId = responseInfo.sourceId
        api.id = sourceId
        api.isReferenceDoc = false
        api.userHasPermissionToView = true


        api.documentId = 0
        return api
    }

    // Shared by attach and detach. Both send the same body, with ACTIONABILITY as the external
    // source.
    private fun getAttachDetachTagRequest(caseId: Long, documentId: Long, tagIds: Collection<Long>): AttachDocumentTagRequest {
        val request = AttachDocumentTagRequest()
        request.caseId = caseId
        request.documentId = documentId
        request.externalSource = ExternalSource.ACTIONABILITY
        request.tagIds = tagIds

        return request
    }

    // Applies an assignment result. If the active user has just become owner, the conversation is
    // enqueued in the queue chosen from the new status, disposition and needs-attention flag. If
    // the active user has just lost ownership, it is removed from a queue. For a new owner id of
    // 0, that queue comes from the conversation itself. For example, with active user 5, old owner
    // 5 and new owner 0, the second branch runs with fromConversation. ownerId is overwritten
    // first, so fromConversation already sees the new owner.
    internal fun handleConversationAssignnment(caseHandleInfo: CaseHandleInfo) {
        if (!validateConversationId(caseHandleInfo.id.toLong())) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        val conversationId = conversation?.displayNumber
        val activeUserId = userRepo.getActiveUser()?.id
        // The old status is read before updateCachedConversationState overwrites stateId at the
        // end. The work-group checks below depend on it.
        val oldStatus = if (conversation != null) ConversationStatus.LOOKUP.fromCode(conversation.stateId) else null
        val newStatus = ConversationStatus.LOOKUP.fromCode(caseHandleInfo.stateId)
        val disposition = ConversationDisposition.fromLongCode(caseHandleInfo.dispositionId)
        val oldOwnerId = conversation?.ownerId
        val newOwnerId = caseHandleInfo.ownerId
        conversation?.ownerId = newOwnerId
        if (activeUserId != oldOwnerId && activeUserId == newOwnerId) {
            val queue = ConversationQueue.resolve(newStatus, disposition, conversation?.isNeedsAttention ?: false)
            if (queue != null) {
                conversationRepo.dequeueConversation(queue, conversationId)
            }
        } else if (activeUserId == oldOwnerId && activeUserId != newOwnerId) {
            val queue = if (newOwnerId != 0L) {
                ConversationQueue.resolve(newStatus, disposition, conversation?.isNeedsAttention ?: false)
            } else {
                ConversationQueue.fromConversation(conversation!!)
            }
            if (queue != null) {
                conversationRepo.removeFromQueues(conversationId, queue)
            }
        }
        val workQueue = conversation?.workQueue
        val workgroupId = caseHandleInfo.workgroupId
        if (workQueue != null && workQueue.id != null) {
            val oldWorkgroupId = workQueue.id
            // Leaving an AVAILABLE slot means removal from the old work group's available
            // subqueue. Leaving AVAILABLE status entirely also means removal from
            // SMART_VIEW_AVAILABLE. Example: an AVAILABLE case moved from group 3 to group 7,
            // still AVAILABLE, leaves subqueue 3 and joins subqueue 7 below.
            if (oldStatus == ConversationStatus.AVAILABLE && (oldWorkgroupId != workgroupId || newStatus != ConversationStatus.AVAILABLE)) {
                conversationRepo.removeFromSubQueue(ConversationQueue.WORK_QUEUE_AVAILABLE, oldWorkgroupId, conversationId)
                if (newStatus != ConversationStatus.AVAILABLE) {
                    conversationRepo.removeFromQueues(conversationId, ConversationQueue.SMART_VIEW_AVAILABLE)
                }
            }
            workQueue.id = workgroupId
            if (workgroupId != null && newStatus == ConversationStatus.AVAILABLE) {
                conversationRepo.addToSubQueue(ConversationQueue.WORK_QUEUE_AVAILABLE, workgroupId, conversationId)
            }
        } else {
            (workQueue ?: Workqueue().also { conversation?.workQueue = it }).id = caseHandleInfo.workgroupId
            if (newStatus == ConversationStatus.AVAILABLE && workgroupId != null) {
                conversationRepo.addToSubQueue(ConversationQueue.WORK_QUEUE_AVAILABLE, workgroupId, conversationId)
            }
        }
        updateCachedConversationState(conversation, caseHandleInfo, null, false)
    }

    // Applies an unassignment. If the active user owned the case, it leaves the queue its current
    // state maps to. A case awaiting help leaves the help queues, and each smart view it sat in is
    // re-added as an available subqueue. It is then always added to its work group's available
    // subqueue, with a null id when no group is set.
    internal fun handleConversationUnassign(caseHandleInfo: CaseHandleInfo) {
        if (!validateConversationId(caseHandleInfo.id.toLong())) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        val conversationId = conversation?.displayNumber
        val ownerId = conversation?.ownerId
        val activeUserId = userRepo.getActiveUser()?.id
        val status = ConversationStatus.LOOKUP.fromCode(conversation?.stateId ?: 0)
        if (activeUserId == ownerId) {
            val queue = if (conversation != null) ConversationQueue.fromConversation(conversation) else null
            if (queue != null) {
                conversationRepo.removeFromQueues(conversationId, queue)
            }
        }
        if (status == ConversationStatus.AWAITING_HELP) {
            // Smart view ids are read before removeFromQueues runs, since that call drops the case
            // from those subqueues.
            val smartViewIds = conversationRepo.getSubQueueIds(ConversationQueue.SMART_VIEW_NEEDS_HELP, conversationId)
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.NEEDS_HELP, ConversationQueue.SMART_VIEW_NEEDS_HELP)
            for (smartViewId in smartViewIds) {
                conversationRepo.addToSubQueue(ConversationQueue.SMART_VIEW_AVAILABLE, smartViewId, conversationId)
            }
        }
        conversationRepo.addToSubQueue(ConversationQueue.WORK_QUEUE_AVAILABLE, conversation?.workQueue?.id, conversationId)
        updateCachedConversationState(conversation, caseHandleInfo, null, false)
    }

    // Reports a failed request. It creates an instance of eventCls, attaches the error with the
    // given code and posts it on the bus. When no Throwable is given, one is made from the code.
    // Every caller in this class passes code 0.
    internal fun handleFailure(error: Throwable?, eventCls: Class<out CacheResponseEvent>, errorCode: Int) {
        val event = InstanceFactory.create(eventCls) as CacheResponseEvent
        event.setError(error ?: Throwable("Request failed with code $errorCode"), errorCode)
        bus.post(event)
    }

    // Stores a draft for later merging. The flag is reset so the next getConversationPlusMeta for
    // this id applies it.
    fun addResponseDraft(responseDraftConversationId: Long, responseDraft: ResponseDraft?) {
        responseDraftSet = false
        this.responseDraftConversationId = responseDraftConversationId
        this.responseDraft = responseDraft
    }

    // Drops every pending message view of the conversation. It is used when a send fails or the
    // page is refreshed.
    fun clearPendingMessageStore(conversationId: Long?) {
        conversationRepo.evictPendingMessages(conversationId)
    }

    // Ends handle timing and drains the click-stream events, so they travel with the close
    // request. ConversationCloseCallback handles the result. No call is made when service is null.
    fun closeConversation(eventCls: Class<out CacheResponseEvent>, id: Long, tokenId: Long?, comment: String?, isEvented: Boolean) {
        handleTimeRepo.endHandleTiming()
        val allClickStreamEvents = handleTimeRepo.drainAllEvents()
        val info = ConversationActionRequestInfo(comment, null, allClickStreamEvents)
        val api = service
        val call = api?.closeConversation(id, tokenId, info, SharedPreferenceManager.getAuthTokenPref(appContext)
                , "XXXCHANGEMEINPRODUCTIONXXX")

        call?.enqueue(ConversationCloseCallback(isEvented, this, eventCls, id, tokenId, comment))
    }

    // Returns an attach-tags request without sending it; the caller runs it. A missing auth token
    // is sent as an empty string.
    fun getAttachTagsRequest(caseId: Long, documentId: Long, tagIds: Collection<Long>, eventCls: Class<*>?): RequestAction {

        val request = getAttachDetachTagRequest(caseId, documentId, tagIds)
        val authToken = SharedPreferenceManager.getAuthTokenPref(appContext)
        return AttachTagsRequestAction(eventCls as Class<out CacheResponseEvent>?, appContext,
                request, authToken ?: "", "XXXCHANGEMEINPRODUCTIONXXX")
    }

    // Returns the held conversation only when its displayNumber equals conversationId, otherwise
    // null. On the way, it merges stored history (only if non-empty) and the stored draft that
    // belong to that id. Each is merged once. Example: history for 42 arrives before details. The
    // first call for 42 after setConversationDetails merges it, and later calls skip it.
    fun getConversationPlusMeta(conversationId: Long?): ConversationPlusMeta? {
        var returnPlusMeta: ConversationPlusMeta? = null
        if (conversationPlusMeta != null && conversationId != null && conversationPlusMeta!!.conversation?.displayNumber == conversationId) {
            if (!historySet && historyConversationId == conversationId) {
                if (historyList != null && !historyList!!.isEmpty()) {
                    conversationPlusMeta!!.setHistory(historyList!!, conversationId)
                    historySet = true
                }
            }
            if (!responseDraftSet && responseDraftConversationId == conversationId) {
                if (responseDraft != null) {
                    conversationPlusMeta!!.setResponseDraft(responseDraft!!)
                    responseDraftSet = true
                }
            }
            returnPlusMeta = conversationPlusMeta
        }
        return returnPlusMeta
    }

    // Same as getAttachTagsRequest, but builds a detach action from the same body.
    fun getDetachTagsRequest(caseId: Long, documentId: Long, tagIds: Collection<Long>, eventCls: Class<*>?): RequestAction {

        val request = getAttachDetachTagRequest(caseId, documentId, tagIds)
        return DetachTagsRequestAction(eventCls as Class<out CacheResponseEvent>?, appContext,
                request, SharedPreferenceManager.getAuthTokenPref(appContext) ?: ""
                , "XXXCHANGEMEINPRODUCTIONXXX")
    }

    fun getPendingMessageStore(conversationId: Long?): List<DrilldownMessageView2>? {
        return conversationRepo.getPendingMessageStore(conversationId)
    }

    // Milliseconds left until snoozeExpiration. It goes negative once the time has passed and is 0
    // when no expiry is held. Example: an expiry 60000 ms from now returns about 60000.
    fun getSnoozeDuration(): Long {
        if (conversationPlusMeta != null) {
            val conversation = conversationPlusMeta!!.conversation
            if (conversation != null && conversation.snoozeExpiration != null) {
                return conversation.snoozeExpiration!! - System.currentTimeMillis()
            }
        }
        return 0
    }

    // Returns the live map only when the id matches the loaded stream. Any other id gets a new
    // empty map.
    fun getStreamMessageMap(conversationId: Long): Map<String, Message> {
        if (conversationId == streamConversationId && fullStreamMessageMap != null) {
            return fullStreamMessageMap!!
        }
        return HashMap()
    }

    // Like getStreamMessageMap, it gives an empty list unless the id matches the loaded stream.
    fun getStreamMessagesNotInConversation(conversationId: Long): List<Message> {
        var ret: List<Message> = emptyList()
        if (conversationId == streamConversationId && streamMessagesNotInConversation != null) {
            ret = streamMessagesNotInConversation!!
        }
        return ret
    }

    // When the resolve state changed, needs attention is cleared in both copies and in the queues.
    // The held draft is dropped in every case.
    fun handleAcknowledgeApproveEdit(conversationId: Long, resolveStateWasChanged: Boolean) {
        if (!validateConversationId(conversationId)) {
            return
        }
        if (resolveStateWasChanged) {
            clearNeedsAttention(conversationId)
        }
        // Clear the response draft for the conversation
        conversationPlusMeta!!.setResponseDraft(null)
    }

    // After an approval is cancelled, the case leaves PENDING and goes back into ASSIGNED, and its
    // state is copied from the server info.
    fun handleCancelConversationApproval(conversationId: Long, caseHandleInfo: CaseHandleInfo) {
        if (!validateConversationId(conversationId)) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        conversationRepo.removeFromQueues(conversationId, ConversationQueue.PENDING)
        conversationRepo.dequeueConversation(ConversationQueue.ASSIGNED, conversationId)
        updateCachedConversationState(conversation, caseHandleInfo, null, false)
    }

    // The review owner is kept by passing the conversation's own reviewOwnerId, since
    // updateCachedConversationState always overwrites it.
    fun handleClearResponseFailed(conversationId: Long, info: NeedsAttentionActionInfo) {
        if (!validateConversationId(conversationId)) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        val caseInfo = info.caseHandleInfo

        updateCachedConversationState(conversation, caseInfo, conversation?.reviewOwnerId, false)


        if (info.clearedNeedsAttention) {
            clearNeedsAttention(conversationId)
        }
    }

    // If a conversation is held, its id must match or the event is ignored. If none is held, the
    // cached conversation from conversationRepo is used, so queues and cached state still update.
    // A claim into INPROGRESS takes the case off both available queues, and it is added to
    // ASSIGNED only when the claimer is the active user.
    fun handleConversationClaimed(conversationId: Long, caseHandleInfo: CaseHandleInfo) {
        var conversation: Conversation? = null
        if (conversationPlusMeta != null) {
            if (!validateConversationId(conversationId)) {
                return
            }
            conversation = conversationPlusMeta?.conversation!!
        } else {
            conversation = conversationRepo.getConversation(conversationId)
        }

        val status = ConversationStatus.LOOKUP.fromCode(caseHandleInfo.stateId)
        if (status == ConversationStatus.INPROGRESS) {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.WORK_QUEUE_AVAILABLE, ConversationQueue.SMART_VIEW_AVAILABLE)
            val newOwnerId = caseHandleInfo.ownerId
            val activeUser = userRepo.getActiveUser()
            val activeUserId = activeUser?.id
            if (newOwnerId == activeUserId) {
                conversationRepo.dequeueConversation(ConversationQueue.ASSIGNED, conversationId)
            }
        }

        updateCachedConversationState(conversation, caseHandleInfo, null, false)
    }

    // The review owner is set to the active user, whoever the server reports as owner. The case
    // leaves the approval queue only when the active user is the new owner.
    fun handleConversationClaimedForApproval(conversationId: Long, caseHandleInfo: CaseHandleInfo) {

        if (!validateConversationId(conversationId)) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        val status = ConversationStatus.LOOKUP.fromCode(caseHandleInfo.stateId)
        if (status == ConversationStatus.INREVIEW) {
            val newOwnerId = caseHandleInfo.ownerId
            val activeUser = userRepo.getActiveUser()
            val activeUserId = activeUser?.id
            if (newOwnerId == activeUserId) {
                conversationRepo.dequeueConversation(ConversationQueue.NEEDS_APPROVAL, conversationId)
            }
        }
        val activeUser = userRepo.getActiveUser()
        val activeUserId = activeUser?.id
        updateCachedConversationState(conversation, caseHandleInfo, activeUserId, false)
    }

    // A held conversation must match the id, while with none held the cached copy is used. A
    // CLOSED state removes the case from all six queues listed. The draft is cleared, and a
    // closing history entry is added only to a held conversation.
    fun handleConversationClosed(conversationId: Long, disposition: Long?, customDisposition: String?, caseHandleInfo: CaseHandleInfo) {
        var conversation: Conversation? = null
        if (conversationPlusMeta != null) {
            if (!validateConversationId(conversationId)) {
                return
            }
            conversation = conversationPlusMeta?.conversation!!
        } else {
            conversation = conversationRepo.getConversation(conversationId)
        }

        val status = ConversationStatus.LOOKUP.fromCode(caseHandleInfo.stateId)
        if (status == ConversationStatus.CLOSED) {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.WORK_QUEUE_AVAILABLE,
                    ConversationQueue.SMART_VIEW_AVAILABLE, ConversationQueue.ASSIGNED, ConversationQueue.PENDING,
                    ConversationQueue.NEEDS_APPROVAL, ConversationQueue.NEEDS_HELP)
        }
        updateCachedConversationState(conversation, caseHandleInfo, null, true)
        if (conversationPlusMeta != null) {
            conversationPlusMeta!!.addHistory(HistoryFormatter.createAgentClosedHistory(userRepo.getActiveUser()?.id, disposition, customDisposition))
        }
    }

    // Applies a confirmed response. Without an event, the case moves from ASSIGNED to PENDING.
    // With an event, needs attention is cleared unless attention is still unresolved or pending.
    // INREVIEW keeps the draft under the server's draft id on both copies, and the draft must then
    // be non-null. Any other state turns the draft into a message and clears it. The locally saved
    // draft is removed in every case.
    fun handleConversationResponse(caseHandleInfo: CaseHandleInfo, draft: ResponseDraft?, responseType: ResponseType?, isEvented: Boolean) {
        if (!validateConversationId(caseHandleInfo.id!!.toLong())) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        val conversationId = conversation?.displayNumber
        if (!isEvented) {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.ASSIGNED)
            conversationRepo.dequeueConversation(ConversationQueue.PENDING, conversationId)
        } else if (conversationPlusMeta!!.hasUnresolvedAttention() || conversationPlusMeta!!.getPendingAttentionCount() > 0) {

        } else if (conversationId != null) { // clean up a case with needsAttention still on
            clearNeedsAttention(conversationId)
        }
        val status = ConversationStatus.LOOKUP.fromCode(caseHandleInfo.stateId)
        if (status == ConversationStatus.INREVIEW) {
            if (caseHandleInfo.responseInfo != null) {
                draft!!.id = caseHandleInfo.responseInfo!!.responseDraftId
            }
            conversationPlusMeta!!.setResponseDraft(draft!!)
            conversation?.responseDraftId = draft.id
            val dbConversation = conversationRepo.getConversation(conversation?.displayNumber ?: 0)
            dbConversation?.responseDraftId = draft.id
            updateCachedConversationState(conversation, caseHandleInfo, null, false)
        } else if (conversation != null) {
            transitionFromResponseDraftToMessage(conversation, caseHandleInfo, draft, responseType)
            updateCachedConversationState(conversation, caseHandleInfo, null, true)
        }
        if (conversationId != null) {
            responseDraftRepo.removeDraft(conversationId)
        }
    }

    fun handleConversationResponseApproval(conversationId: Long, caseHandleInfo: CaseHandleInfo, draft: ResponseDraft?) {

        if (!validateConversationId(conversationId)) {
            return
        }
        if (draft == null) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        val status = ConversationStatus.LOOKUP.fromCode(caseHandleInfo.stateId)
        if (status == ConversationStatus.RESPONDED) {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.NEEDS_APPROVAL)

            val responseType = if (conversation != null) {
                val provider = this.conversationPlusMeta!!.provider
                if (provider != null) {
                    ConversationHelper.getResponseType(conversation, draft, provider)
                } else {
                    null
                }
            } else {
                null
            }
            if (conversation != null) {
                transitionFromResponseDraftToMessage(conversation, caseHandleInfo, draft, responseType)
                updateCachedConversationState(conversation, caseHandleInfo, null, true)
            }
        } else {
            updateCachedConversationState(conversation, caseHandleInfo, null, false)
        }
    }

    fun handleConversationResponseRejection(conversationId: Long, caseHandleInfo: CaseHandleInfo) {
        if (!validateConversationId(conversationId)) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation
        conversationRepo.removeFromQueues(conversationId, ConversationQueue.NEEDS_APPROVAL)
        updateCachedConversationState(conversation, caseHandleInfo, null, false)
    }

    // Used when the server says to wait for a response event. The draft is shown at once as a
    // pending message. There is no id check here, and conversationPlusMeta must be non-null.
    // requestRespondToConversation validates before calling.
    fun handleEventedConversationResponse(draft: ResponseDraft?, responseType: ResponseType?, isEvented: Boolean) {
        val conversation = conversationPlusMeta!!.conversation
        val conversationId = conversation?.displayNumber ?: 0
        if (!isEvented) {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.ASSIGNED)
            conversationRepo.dequeueConversation(ConversationQueue.PENDING, conversationId)
        } else if (conversationPlusMeta!!.hasUnresolvedAttention() || conversationPlusMeta!!.getPendingAttentionCount() > 0) {

        } else { // clean up a case with needsAttention still on
            clearNeedsAttention(conversationId)
        }

        if (conversation != null) {
            transitionFromResponseDraftToPendingMessage(conversation, draft, responseType)
            responseDraftRepo.removeDraft(conversationId)
        }
    }


    // Marks only the held conversation as RESPONDED, not the cached one. It then shows the draft
    // as a pending message until the confirming event arrives.
    fun handleEventedConversationResponseApproval(conversationId: Long, draft: ResponseDraft?, responseType: ResponseType?) {

        if (!validateConversationId(conversationId)) {
            return
        }
        if (draft == null) {
            return
        }
        val conversation = conversationPlusMeta!!.conversation

        conversationRepo.removeFromQueues(conversationId, ConversationQueue.NEEDS_APPROVAL)
        conversation?.stateId = ConversationStatus.RESPONDED.code


        if (conversation != null) {
            transitionFromResponseDraftToPendingMessage(conversation, draft, responseType)
        }
    }

    // Adds the note to the held history. For expert users, the watching and helping flags from the
    // server are copied to both copies, and a watching change moves the case in the watch queue. A
    // case awaiting help leaves both help queues and takes the server's state and disposition.
    fun handleInternalNoteAdd(conversationId: Long, caseHandleInfo: CaseHandleInfo, text: String?, authorId: Long?) {
        if (!validateConversationId(conversationId)) {
            return
        }
        conversationPlusMeta!!.addHistoryEntry(HistoryFormatter.createNoteAdded(authorId, text))

        val conversation = conversationPlusMeta!!.conversation
        val dbConversation = conversationRepo.getConversation(conversationId)
        if (userRepo.isActiveUserExpert()) {
            if (caseHandleInfo.isUserWatching != null) {
                conversation?.isUserWatching = caseHandleInfo.isUserWatching
                handleWatchQueueEvent(conversationId, conversation?.isUserWatching ?: false)
            }
            if (caseHandleInfo.isUserHelping != null) {
                conversation?.isUserHelping = caseHandleInfo.isUserHelping
            }
            dbConversation?.isUserWatching = conversation?.isUserWatching
            dbConversation?.isUserHelping = conversation?.isUserHelping
        }
        val status = ConversationStatus.LOOKUP.fromCode(conversation?.stateId ?: 0)
        if (status == ConversationStatus.AWAITING_HELP) {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.NEEDS_HELP, ConversationQueue.SMART_VIEW_NEEDS_HELP)
            conversation?.stateId = caseHandleInfo.stateId
            conversation?.dispositionId = caseHandleInfo.dispositionId.toInt()
            dbConversation?.stateId = caseHandleInfo.stateId
            dbConversation?.dispositionId = caseHandleInfo.dispositionId.toInt()
        }
    }

    // Writes the priority into conversationRepo only; the held conversation is changed by
    // setConversationPriority.
    fun handlePriorityQueueEvent(conversationId: Long, priority: Int) {
        conversationRepo.setConversationPriority(conversationId, priority)

    }

    // Also clears needs attention on the conversations given in needsAttentionClearedConversationIds.
    fun handleSoftAttachEvent(conversationId: Long, assigneeToken: String?, needsAttentionClearedConversationIds: List<Long>, isHardAttach: Boolean) {
        if (!validateConversationId(conversationId)) {
            return
        }
        // A hard attach happens only with a token. Dropping a soft attach passes the token even
        // when it is null.
        if (isHardAttach) {
            if (assigneeToken != null) {
                conversationPlusMeta!!.hardAttach(assigneeToken)
            }
        } else {
            conversationPlusMeta!!.dropSoftAttach(assigneeToken)
        }

        // For each id the server returns, the cached copy loses its needs-attention flag and
        // leaves NEEDS_ATTENTION. It goes back into the queue its state maps to if the active user
        // owns it. The held conversation's flag is cleared after the loop when its id was among
        // them.
        var currentConversationWasCleared = false
        // process conversations for which needs attention might have been cleared
        for (idx in needsAttentionClearedConversationIds.indices) {
            val needsAttentionCleared = needsAttentionClearedConversationIds[idx]

            val needsAttentionConversation = conversationRepo.getConversation(needsAttentionCleared)
            needsAttentionConversation?.isNeedsAttention = false

            val currentConvo = conversationPlusMeta?.conversation
            if (needsAttentionCleared == currentConvo?.displayNumber) {
                currentConversationWasCleared = true
            }
            conversationRepo.removeFromQueues(needsAttentionCleared, ConversationQueue.NEEDS_ATTENTION)
            val queue = if(needsAttentionConversation != null) ConversationQueue.fromConversation(needsAttentionConversation) else null
            if (needsAttentionConversation?.ownerId == userRepo.getActiveUser()?.id) {
                conversationRepo.dequeueConversation(queue, needsAttentionConversation?.displayNumber)
            }
        }
        if (currentConversationWasCleared) {
            conversationPlusMeta?.conversation?.isNeedsAttention = false
        }
    }

    // Adding to or removing from WATCHING follows the flag, which is then stored in
    // conversationRepo.
    fun handleWatchQueueEvent(conversationId: Long, isUserWatching: Boolean) {
        if (isUserWatching) {
            conversationRepo.dequeueConversation(ConversationQueue.WATCHING, conversationId)
        } else {
            conversationRepo.removeFromQueues(conversationId, ConversationQueue.WATCHING)
        }
        conversationRepo.setUserWatching(conversationId, isUserWatching)
    }

    // Clears everything held so a different conversation can load. The stream is kept unless
    // initializeStream is true, so refreshConversation keeps it while reset drops it.
    fun initalizeConversation(initializeStream: Boolean) {
        conversationPlusMeta = null
        historyList = null
        historyConversationId = 0
        historySet = false
        responseDraft = null
        responseDraftConversationId = 0
        responseDraftSet = false
        if (initializeStream) {
            fullStreamMessageMap = null
            streamMessagesNotInConversation = null
            streamConversationId = 0
        }
        isRefreshNeeded = false
    }

    // Compares the held owner id with the active user's id. With no active user, the comparison is
    // against false, which never equals an id, so the result is false.
    fun isAssignedToActiveUser(): Boolean {
        val conversation = conversationPlusMeta?.conversation
        val ownerId = conversation?.ownerId
        val activeUser = userRepo.getActiveUser()
        val activeUserId = activeUser?.id
        return ownerId == (activeUserId ?: false)
    }

    // Does nothing for a null id. Otherwise it fires the request and posts PriorityChangedEvent. A
    // null comment is sent as an empty string.
    fun makeConvPriorityChangeRequest(conversationId: Long?, priority: Int, comment: String?) {
        if (conversationId != null) {
            ChangeConversationPriorityRequest(conversationId, priority, comment ?: "",
                    SharedPreferenceManager.getAuthTokenPref(appContext) ?: ""
                    , "XXXCHANGEMEINPRODUCTIONXXX", ChangePriorityActivity.PriorityChangedEvent::class.java, appContext).makeRequest()
        }
    }

    // conversationId must be non-null. The result event class is eventCls.
    fun makeGetSocialActionsRequest(eventCls: Class<*>?, conversationId: Long?, tokenIds: List<Long>) {
        RequestSocialActions(eventCls as Class<out CacheResponseEvent>?, appContext,
                conversationId!!, tokenIds,
                SharedPreferenceManager.getAuthTokenPref(appContext) ?: "", "XXXCHANGEMEINPRODUCTIONXXX")
                .makeRequest()
    }

    // JvmOverloads gives Java callers overloads without comment and attachmentUrl. actionId must
    // be non-null.
    @JvmOverloads
    fun performSocialAction(eventCls: Class<*>?,
                            documentId: Long?,
                            tokenId: Long?,
                            actionId: Int?,
                            comment: String? = null,
                            attachmentUrl: String? = null) {
        val actionInfo = PerformActionInfo()
        actionInfo.documentId = documentId
        actionInfo.tokenId = tokenId
        actionInfo.actionId = actionId!!
        actionInfo.comment = comment
        actionInfo.attachmentUrl = attachmentUrl


        val request = PerformSocialActionRequest(
                eventCls as Class<out CacheResponseEvent>?,
                appContext, actionInfo,
                SharedPreferenceManager.getAuthTokenPref(appContext) ?: "",
                "XXXCHANGEMEINPRODUCTIONXXX"
        )

        request.makeRequest()
    }

    // Clears the held conversation but keeps the stream, then batches a details request and a
    // history request. RequestBatcher receives eventCls for the combined result. With a null
    // eventCls, no batcher exists, so neither request is sent.
    fun refreshConversation(conversationId: Long, eventCls: Class<out CacheResponseEvent>?) {
        var batcher: RequestBatcher? = null
        initalizeConversation(false)
        if (eventCls != null) {
            batcher = RequestBatcher(bus, eventCls)
        }
        LoadConversationDetailsRequest(conversationId, ConversationDetailFragment.ConversationLoadEvent::class.java,
                appContext).let { batcher?.addRequest(it) }
        ConversationHistoryRequest(conversationId, ConversationDetailFragment.ConversationLoadEvent::class.java,
                appContext).let { batcher?.addRequest(it) }

        batcher?.makeAllRequests()
    }

    // caseId must parse as a Long. The pending messages are dropped and the refresh flag set
    // before RefreshPageEvent is posted.
    fun refreshPageRequest(caseId: String) {
        clearPendingMessageStore(caseId.toLong())
        isRefreshNeeded = true
        val refreshEvent = InstanceFactory.create(RefreshPageEvent::class.java)
        if (refreshEvent != null) {
            bus.post(refreshEvent)
        }
    }

    // ApproveEditCallback receives this repository and the id, so it can call the matching handle
    // method.
    fun requestAcknowledgeApproveEdit(eventCls: Class<out CacheResponseEvent>, conversationId: Long, tokenId: Long?) {
        service!!.acknowledgeApproveEdit(conversationId, tokenId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(ApproveEditCallback(eventCls, this, conversationId))
    }

    fun requestAddInternalNote(eventCls: Class<out CacheResponseEvent>, conversationId: Long, text: String?, authorId: Long?) {
        service!!.addInternalNote(conversationId, text, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(InternalNoteAddCallback(eventCls, this, conversationId, text, authorId))
    }

    // Records a response-sent event for the draft's last editor (-1 without a draft) and the
    // approving user, then drains all click-stream events into the request body. On success, the
    // body is handled now unless waitForResponseEvent is set, in which case the evented path runs
    // with REPLY. On failure, pending messages are cleared and handle timing restarts.
    fun requestApproveConversationResponse(eventCls: Class<out CacheResponseEvent>, conversationId: Long, tokenId: Long?, draft: ResponseDraft?) {

        val respondingUserId: Long = if (draft != null) draft.lastEditUser else -1L
        val event = handleTimeRepo.recordResponseSent(respondingUserId, userRepo.getActiveUser()?.id ?: 0)
        val allClickStreamEvents = handleTimeRepo.drainAllEvents()
        val responseWithHandleTimeInfo = ConversationActionRequestInfo(null, event, allClickStreamEvents)


        val apiCall = service!!.approveResponse(conversationId,
                tokenId, responseWithHandleTimeInfo, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")

        apiCall?.enqueue(object : Callback<ApiResult<Any>> {
            override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                var successEvent: Any? = null
                if (response.body() != null && response.body()!!.success()) {
                    // A missing waitForResponseEvent entry counts as false, so the body is handled
                    // directly.
                    if (!response.body()!!._metadata["waitForResponseEvent"].toBoolean()) {
                        val body = response.body()!!.data as Map<*, *>?
                        val mapper = ObjectMapper()
                        // The mapper ignores unknown fields and reads empty strings as null, so
                        // extra or blank server fields do not fail the conversion to
                        // CaseHandleInfo.
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                        try {
                            val data: CaseHandleInfo
                            data = mapper.convertValue(body, CaseHandleInfo::class.java)
                            handleConversationResponseApproval(conversationId, data, draft)
                            successEvent = InstanceFactory.create(eventCls)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            handleFailure(ex, eventCls, 0)
                        }

                    } else {
                        handleEventedConversationResponseApproval(conversationId, draft, ResponseType.REPLY)
                        successEvent = InstanceFactory.create(eventCls)
                    }
                    if (successEvent != null) {
                        bus.post(successEvent)
                    }
                    return
                }
                // A null body or a body without success is reported with code 0.
                handleFailure(null, eventCls, 0)
            }

            override fun onFailure(call: Call<ApiResult<Any>>, error: Throwable) {
                clearPendingMessageStore(conversationId)
                handleTimeRepo.startHandleTiming()
                handleFailure(error, eventCls, 0)
            }
        })
    }

    // AssignmentCallback gets no id. It applies the result through handleConversationAssignnment,
    // which checks the id in the returned info.
    fun requestAssignConversation(eventCls: Class<out CacheResponseEvent>, conversationId: Long?, ownerId: Long?, workgroupId: Long?, workgroupName: String?) {
        service!!.assignConversation(conversationId, ownerId, workgroupId, workgroupName, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(AssignmentCallback(eventCls, this))
    }

    fun requestCancelConversationApproval(eventCls: Class<out CacheResponseEvent>, conversationId: Long) {
        service!!.cancelApproval(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(CancelApprovalCallback(eventCls, this, conversationId))
    }

    fun requestClaimConversation(eventCls: Class<out CacheResponseEvent>, conversationId: Long) {
        service!!.claimConversation(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(ClaimCallback(eventCls, this, conversationId))
    }

    fun requestClaimConversationForApproval(eventCls: Class<out CacheResponseEvent>, conversationId: Long) {
        service!!.claimConversationForApproval(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(ClaimForApprovalCallback(eventCls, this, conversationId))
    }

    fun requestClearResponseFailed(eventCls: Class<out CacheResponseEvent>, conversationId: Long) {
        val apiCall = service?.clearResponseFailed(conversationId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
        apiCall?.enqueue(ClearResponseCallback(eventCls, this, conversationId))
    }

    // The server returns the ids whose needs attention was cleared. The comment argument is passed
    // to handleSoftAttachEvent as the assignee token.
    fun requestDropSoftAttach(eventCls: Class<out CacheResponseEvent>, caseId: Long, tokenId: Long?, comment: String?) {
        val apiCall = service!!.dropSoftAttach(caseId, tokenId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")

        apiCall?.enqueue(object : Callback<ApiResult<List<Long>>> {
            override fun onResponse(call: Call<ApiResult<List<Long>>>, response: Response<ApiResult<List<Long>>>) {
                if (response.body() != null && response.body()!!.success()) {
                    handleSoftAttachEvent(caseId, comment, response.body()!!.data as List<Long>, false)

                    val event = InstanceFactory.create(eventCls)
                    if (event != null) {
                        bus.post(event)
                    }
                    return
                }
                handleFailure(null, eventCls, 0)
            }

            override fun onFailure(call: Call<ApiResult<List<Long>>>, error: Throwable) {
                handleFailure(error, eventCls, 0)
            }
        })

    }

    // On success, needs attention is cleared for the conversations returned by the server.
    fun requestHardAttach(eventCls: Class<out CacheResponseEvent>, caseId: Long, tokenId: Long?, comment: String?) {
        // Same flow as requestDropSoftAttach, but handleSoftAttachEvent does a hard attach. No
        // call is made when service is null.
        val apiCall = service?.hardAttach(caseId, tokenId, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")

        apiCall?.enqueue(object : Callback<ApiResult<List<Long>>> {
            override fun onResponse(call: Call<ApiResult<List<Long>>>, response: Response<ApiResult<List<Long>>>) {
                if (response.body() != null && response.body()!!.success()) {
                    handleSoftAttachEvent(caseId, comment, response.body()!!.data as List<Long>, true)

                    val event = InstanceFactory.create(eventCls)
                    if (event != null) {
                        bus.post(event)
                    }
                    return
                }
                handleFailure(null, eventCls, 0)
            }

            override fun onFailure(call: Call<ApiResult<List<Long>>>, error: Throwable) {
                handleFailure(error, eventCls, 0)
            }
        })
    }

    // eventCls must be non-null.
    fun requestImageDeleteForResponse(eventCls: Class<out CacheResponseEvent>?, responseId: Long?) {
        DeleteImageRequest(eventCls!!, responseId, appContext).makeRequest()
    }

    // eventCls and uri must both be non-null.
    fun requestImageUploadForResponse(eventCls: Class<out CacheResponseEvent>?, uri: Uri?) {
        ImageUploadRequest(eventCls!!, uri!!, appContext).makeRequest()
    }

    // A null comment is sent as an empty string.
    fun requestRejectConversationResponse(eventCls: Class<out CacheResponseEvent>, conversationId: Long, tokenId: Long?, comment: String?) {
        service!!.rejectResponse(conversationId, tokenId, comment
                ?: "", SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(ResponseRejectionCallback(eventCls, this, conversationId))
    }

    // The held conversation is captured now, so the callbacks use it even if another conversation
    // is loaded meanwhile. The draft and the request body are serialized and printed. Then the
    // send is handled like approval: the body is applied directly, or the draft is shown as
    // pending until an event arrives. On failure, that conversation's pending messages are cleared
    // and timing restarts.
    fun requestRespondToConversation(eventCls: Class<out CacheResponseEvent>, draft: ResponseDraft?, responseType: ResponseType?, isEvented: Boolean) {

        val mapper = ObjectMapper()
        val conversation = conversationPlusMeta!!.conversation

            try {
                val json = mapper.writeValueAsString(draft)
                println("ResponseDraft$json")
            } catch (e: JsonProcessingException) {
                e.printStackTrace()
            }


        var event: ClickStreamEvent? = null
        // When review rules apply to the active user or there is no draft, timing just ends with
        // no response-sent event. Otherwise one is recorded for the draft's last editor, which
        // must be non-null.
        if (userRepo.activeUserHasSubmitterReviewRules() || draft == null) {
            handleTimeRepo.endHandleTiming()

        } else {
            event = handleTimeRepo.recordResponseSent(draft.lastEditUser!!.toLong(), -1)

        }
        val allClickStreamEvents = handleTimeRepo.drainAllEvents()
        val responseWithHandleTimeInfo = ResponseWithHandleTimeInfo(draft, event, allClickStreamEvents)

        try {
            val json = mapper.writeValueAsString(responseWithHandleTimeInfo)
            println("ResponseWithHandleTimeInfo$json")
        } catch (e: JsonProcessingException) {
            e.printStackTrace()
        }


        val apiCall = service!!.respondToConversation(responseWithHandleTimeInfo, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")

        apiCall?.enqueue(object : Callback<ApiResult<Any>> {
            override fun onResponse(call: Call<ApiResult<Any>>, response: Response<ApiResult<Any>>) {
                var successEvent: Any? = null
                if (response.body() != null && response.body()!!.success()) {
                    if (!response.body()!!._metadata["waitForResponseEvent"].toBoolean()) {
                        val body = response.body()!!.data as Map<*, *>?
                        val mapper = ObjectMapper()
                        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        mapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
                        try {
                            val data: CaseHandleInfo
                            data = mapper.convertValue(body, CaseHandleInfo::class.java)
                            handleConversationResponse(data, draft, responseType, isEvented)
                            successEvent = InstanceFactory.create(eventCls)
                        } catch (ex: Exception) {
                            // A body that cannot be converted or handled is reported as a failure.
                            ex.printStackTrace()
                            handleFailure(ex, eventCls, 0)
                        }

                    } else {
                        // The evented path runs only if the conversation captured at send time is
                        // still the held one.
                        if (conversation != null && validateConversationId(conversation.displayNumber)) {
                            handleEventedConversationResponse(draft, responseType, isEvented)
                        }
                        successEvent = InstanceFactory.create(eventCls)
                    }
                    if (successEvent != null) {
                        bus.post(successEvent)
                    }
                    return
                }
                handleFailure(null, eventCls, 0)
            }

            override fun onFailure(call: Call<ApiResult<Any>>, error: Throwable) {
                clearPendingMessageStore(conversation?.displayNumber)
                handleTimeRepo.startHandleTiming()
                handleFailure(error, eventCls, 0)
            }
        })
    }

    // Every argument must be non-null; a missing auth token is sent empty.
    fun requestSnoozeConversation(eventCls: Class<*>?, conversationId: Long?, userId: Long?, snoozedUntil: Int?, comment: String?) {
        SnoozeConversationRequest(
                eventCls as Class<out CacheResponseEvent>?,
                appContext, conversationId!!, userId!!,
                snoozedUntil!!, comment!!,
                SharedPreferenceManager.getAuthTokenPref(appContext) ?: "", "XXXCHANGEMEINPRODUCTIONXXX")
                .makeRequest()
    }

    fun requestUnassignConversation(eventCls: Class<out CacheResponseEvent>, conversationId: Long?, workgroupName: String?) {
        service!!.unassignConversation(conversationId, workgroupName, SharedPreferenceManager.getAuthTokenPref(appContext), "XXXCHANGEMEINPRODUCTIONXXX")
                ?.enqueue(UnassignCallback(eventCls, this))
    }

    fun requestUnsnoozeConversation(eventCls: Class<*>?, conversationId: Long?) {
        UnsnoozeConversationRequest(
                eventCls as Class<out CacheResponseEvent>?,
                appContext, conversationId!!,
                SharedPreferenceManager.getAuthTokenPref(appContext) ?: "", "XXXCHANGEMEINPRODUCTIONXXX")
                .makeRequest()
    }

    // A full reset also drops the stream state.
    override fun reset() {
        super.reset()
        initalizeConversation(true)
    }

    // Wraps the conversation, computes its metadata and copies its fields onto the cached copy.
    // Handle timing starts when an active user exists, and pending messages the conversation
    // already contains are dropped. Call initalizeConversation first, so history and drafts from
    // another conversation are not merged.
    fun setConversationDetails(conversation: Conversation) {
        conversationPlusMeta = ConversationPlusMeta(conversation)
        ConversationHelper.processConversation(conversationPlusMeta!!,
                conversation,
                providerRepo,
                userRepo,
                tagRepo)
        updateConversationRepo(conversation)

        if (userRepo.getActiveUser() != null) {
            handleTimeRepo.setConversation(userRepo.getActiveUser()?.id, conversation)
        } else {
            Logger.log("LSW", "User was NULL here: currentConversationRepo.setConversationDetails" + "  conversation # " + conversation.displayNumber)
        }
        updatePendingMessageStore(conversation)
    }

    fun setConversationPriority(priority: Int) {
        val conversation = conversationPlusMeta?.conversation
        if (conversation != null) {
            conversation.priority = priority
        }
    }

    // Applies only when the id matches the held conversation.
    fun setDefaultTokenId(conversationId: Long, tokenId: Long?) {
        if (this.validateConversationId(conversationId) && conversationPlusMeta != null) {
            conversationPlusMeta!!.defaultTokenId = tokenId
        }
    }

    fun streamInfoExists(conversationId: Long): Boolean {
        return fullStreamMessageMap != null && streamConversationId == conversationId
    }

    // Stores history for later merging; the reset flag makes the next getConversationPlusMeta for
    // this id apply it.
    fun updateConversationHistory(conversationId: Long, historyList: List<History>?) {
        historySet = false
        historyConversationId = conversationId
        this.historyList = historyList
    }

    // Resets the stream state for conversationId even when that id is not the held one. In that
    // case, the map and list stay empty but streamInfoExists turns true for it. Otherwise each
    // message is keyed by id, and those the conversation lacks are also listed.
    fun updateConversationStream(conversationId: Long, streamList: List<Message>) {
        streamConversationId = conversationId
        fullStreamMessageMap = HashMap()
        streamMessagesNotInConversation = LinkedList()
        if (conversationPlusMeta == null || conversationPlusMeta!!.conversation == null || conversationPlusMeta!!.conversation!!.displayNumber != conversationId) {
            Log.e("LSW", "Loading stream for conversation different from the one we have in CurrentConversationRepo")
        } else {
            for (message in streamList) {
                val map = fullStreamMessageMap
                map?.put(message.id, message)
                if (!conversationPlusMeta!!.containsMessage(message.id)) {
                    val notInConvo = streamMessagesNotInConversation
                    notInConvo?.add(message)
                }
            }
        }
    }

    // Nothing is loaded from the cache for this repository.
    override fun load(info: CacheInfo?) {}

    // Posted by refreshPageRequest to ask the page to reload.
    class RefreshPageEvent : CacheResponseEvent()

    // util methods
    private fun clearNeedsAttention(conversationId: Long) {
        /**
         * Clears the flag on both copies and takes the case out of NEEDS_ATTENTION. It is then put
         * back into the queue its state maps to. That queue is taken from the cached copy, so a
         * conversation missing from the cache is not re-added anywhere.
         */
        val dbConversation = conversationRepo.getConversation(conversationId)
        dbConversation?.isNeedsAttention = false
        conversationPlusMeta?.conversation?.isNeedsAttention = false
        conversationRepo.removeFromQueues(conversationId, ConversationQueue.NEEDS_ATTENTION)
        val queue = dbConversation?.let { ConversationQueue.fromConversation(it) }
        if (queue != null) {
            conversationRepo.dequeueConversation(queue, conversationId)
        }
    }

    /**
     * Drops pending messages whose replies are already part of the conversation.
     */
    fun updatePendingMessageStore(conversation: Conversation) {
        // Pending views are keyed by the uuid they reply to, so a later view with the same uuid
        // replaces an earlier one, and views without a uuid are dropped. Conversation messages
        // with a response id remove their uuid. Example: pending replies to A and B, with the
        // conversation already holding the reply to A, leave only B.
        val pendingMessageStore = getPendingMessageStore(conversation.displayNumber)
        if (pendingMessageStore != null && !pendingMessageStore.isEmpty()) {
            val originalMessageIds = HashMap<String, DrilldownMessageView2>()
            val pendingIt = pendingMessageStore.iterator()
            while (pendingIt.hasNext()) {
                val pendingMessage = pendingIt.next()
                if (pendingMessage.message != null && !StringUtils2.isEmpty(pendingMessage.message!!.inResponseToDocLswUuid)) {
                    originalMessageIds[pendingMessage.message!!.inResponseToDocLswUuid] = pendingMessage
                }
            }
            val messagesInConvoDoc = CollectionUtils.orEmpty(conversation.messages)!!
            for (message in messagesInConvoDoc) {
                if (ConversationHelper.hasResponseId(message) && !StringUtils2.isEmpty(message.inResponseToDocLswUuid)) {
                    originalMessageIds.remove(message.inResponseToDocLswUuid)
                }
            }
            conversationRepo.setPendingMessageStore(conversation.displayNumber, ArrayList(originalMessageIds.values))
        }
    }

    // Appends the confirmed message and reprocesses the metadata, so derived views include it.
    private fun transitionFromResponseDraftToMessage(conversation: Conversation, info: CaseHandleInfo, draft: ResponseDraft?, responseType: ResponseType?) {
        val message = createResponseMessage(info, conversationPlusMeta, draft, responseType)
        conversation.messages.add(message)
        if (conversationPlusMeta != null) {
            conversationPlusMeta?.let { ConversationHelper.processConversation(it, conversation, providerRepo, userRepo, tagRepo) }
        }
    }

    // Does nothing when no conversation is held. Otherwise it appends the pending message, which
    // also lands in the pending store, and reprocesses the metadata.
    private fun transitionFromResponseDraftToPendingMessage(conversation: Conversation, draft: ResponseDraft?, responseType: ResponseType?) {
        if (conversationPlusMeta == null) {
            return
        }

        val message = createPendingMessage(conversationPlusMeta!!, draft, responseType)
        (conversation.messages ).add(message)
        conversationPlusMeta?.let { ConversationHelper.processConversation(it, conversation, providerRepo, userRepo, tagRepo) }

    }

    // Copies state, disposition and owner from the server info onto the held and the cached copy.
    // The custom disposition is the disposition's text, or a label for its id when the text is
    // empty. It is set only when the disposition is known. The review owner is always overwritten,
    // null for most callers. clearDraft also drops the draft id and the held draft.
    private fun updateCachedConversationState(conversation: Conversation?, stateHolder: CaseHandleInfo, reviewOwnerId: Long?, clearDraft: Boolean) {
        if (conversation == null) {
            return
        }
        conversation.stateId = stateHolder.stateId
        conversation.dispositionId = stateHolder.dispositionId.toInt()
        val disp = dispositionRepo.getDispositionById(stateHolder.dispositionId)
        val customDispText = if (disp != null) {
            if (!StringUtils2.isEmpty(disp.dispositionText)) {
                disp.dispositionText
            } else {
                labelFor(stateHolder.dispositionId.toInt(), null, appContext.resources)
            }
        } else {
            null
        }

        if (disp != null) {
            conversation.customDisposition = customDispText
        }

        conversation.ownerId = stateHolder.ownerId
        if (clearDraft) {
            conversation.responseDraftId = null
            if (conversationPlusMeta != null) {
                conversationPlusMeta!!.setResponseDraft(null)
            }
        }
        conversation.reviewOwnerId = reviewOwnerId

        val dbConversation = conversationRepo.getConversation(conversation.displayNumber)
        if (dbConversation != null) {
            dbConversation.stateId = stateHolder.stateId

            dbConversation.dispositionId = stateHolder.dispositionId.toInt()
            dbConversation.ownerId = stateHolder.ownerId
            if (clearDraft) {
                dbConversation.responseDraftId = null
            }
            dbConversation.reviewOwnerId = reviewOwnerId
            if (customDispText != null) {
                dbConversation.customDisposition = customDispText
            }
        }
    }

    // Mirrors the freshly loaded fields onto the cached list entry, so queue views match the
    // detail view. A conversation missing from the cache is skipped.
    private fun updateConversationRepo(conversation: Conversation) {
        val dbConversation = conversationRepo.getConversation(conversation.displayNumber)
        if (dbConversation != null) {
            dbConversation.primaryDocId = conversation.primaryDocId
            dbConversation.primaryMessage = conversation.primaryMessage
            dbConversation.stateId = conversation.stateId

            dbConversation.dispositionId = conversation.dispositionId
            dbConversation.customDisposition = conversation.customDisposition
            dbConversation.disposition = conversation.disposition

            dbConversation.ownerId = conversation.ownerId
            dbConversation.reviewOwnerId = conversation.reviewOwnerId
            dbConversation.priority = conversation.priority
            dbConversation.status = conversation.status
            dbConversation.assignedToAgent = conversation.assignedToAgent
            dbConversation.isNeedsAttention = conversation.isNeedsAttention
            dbConversation.isUserWatching = conversation.isUserWatching
        }
    }

    // Makes sure that update methods only process events for the conversation that is currently held.
    private fun validateConversationId(conversationId: Long): Boolean {
        // With nothing held, id becomes false, which fails the Long check. Example: holding 42 and
        // asked for 42 gives true; asked for 43, or holding nothing, gives false.
        var validated = false
        val plusMeta = conversationPlusMeta
        val conversation = plusMeta?.conversation
        val id = if (plusMeta == null || conversation == null) false else conversation.displayNumber
        if (id is Long && conversationId == id) {
            validated = true
        }
        return validated
    }
}
