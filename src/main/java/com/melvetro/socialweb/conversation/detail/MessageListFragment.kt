package com.melvetro.socialweb.conversation.detail

import android.app.Activity
import android.widget.AbsListView
import android.widget.ListView
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoadingIndicator
import com.melvetro.socialweb.di.BaseInjectionListFragmentV4
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.history.LogType
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import conversation.ConversationPlusMeta
import conversation.Refreshable
import javax.inject.Inject
import app.conversation.permissions.ConversationItem
import app.conversation.permissions.ConversationPermissions
import app.conversation.permissions.MessageListAdapter
import app.conversation.permissions.ReviewQueueComparator
import app.conversation.util.ConversationHelper
import app.conversation.util.ConversationStatus
import app.conversation.util.HistoryFormatter
import app.message.view.ApprovalEditMessage
import app.message.view.DrilldownMessageView2
import app.message.view.FadedMessageItem
import app.message.view.HistoryItem
import app.message.view.ListItem
import app.message.view.MessageItem
import app.message.view.NeedsApprovalItem
import app.message.view.ResponseFailedItem

class MessageListFragment : BaseInjectionListFragmentV4(), Refreshable {

    @JvmField
    @Inject
    internal var bus: Bus? = null
    @JvmField
    @Inject
    internal var conversationRepo: CurrentConversationRepo? = null
    @JvmField
    @Inject
    internal var messageRepo: ProviderRepository? = null
    @JvmField
    @Inject
    internal var userRepo: UserRepo? = null
    /** Set once a refresh has been requested through [refresh]. */
    private var refreshing = false

    /** Events  */
    class ReloadEvent

    /** Events  */
    class ConversationUpdateEvent

    override fun isRefreshing(): Boolean {
        return refreshing
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
    }

    @Subscribe
    fun getConversationDetails(event: ConversationDetailFragment.ConversationRefreshEvent) {
        updateListAdapter()
    }

    /**
     * Only records the request; the list is rebuilt by bus events, not here.
     */
    override fun refresh() {
        setRefreshing(true)
    }

    /**
     * Determines whether a history item should be kept or dropped.
     *
     * With full history every item is kept. Otherwise response logs are dropped, except for
     * BOT_HANDOFF_TO_AGENT entries.
     *
     * @param conversation ConversationPlusMeta object containing full history flag
     * @param item HistoryItem to evaluate
     * @return true if item should be kept, false if it should be dropped
     */
    private fun shouldKeepHistoryItem(conversation: ConversationPlusMeta, item: HistoryItem): Boolean {
        // Example without full history: a response log entry is dropped unless it is
        // BOT_HANDOFF_TO_AGENT, and non-response entries are always kept.
        return (conversation.hasFullHistory || !HistoryFormatter.isResponseLog(item.logType)) ||
                (item.logType == LogType.BOT_HANDOFF_TO_AGENT)
    }

    private fun buildStreamItems(accountId: Long, conversation: ConversationPlusMeta, origin: String?): MutableList<ListItem> {

        val result = ArrayList<ListItem>()
        val primarySocialMessage = conversation.conversation
        val streamMessageIds = conversation.streamMessageIds
        val provider = conversation.provider

        for (message in conversationRepo!!
                .getStreamMessagesNotInConversation(accountId)) {

            // check if message should be skipped based on conditions
            val shouldIncludeMessage = ConversationHelper.shouldIncludeMessage(message, provider)
            val shouldSkipMessage = ConversationHelper.shouldSkipMessage(primarySocialMessage!!, message, streamMessageIds!!,
                    conversationRepo!!.getStreamMessageMap(accountId))

            // Included and skipped messages appear only in the full feed, where origin is null.
            // Included but not skipped messages appear faded, and only as direct replies to
            // origin.
            if (shouldIncludeMessage) {
                if (shouldSkipMessage) {
                    if (origin == null) {
                        result.add(MessageItem(accountId, message))
                    }
                } else if (origin != null && origin == message.getInReplySourceId()) {
                    result.add(FadedMessageItem(accountId, message))
                }
            } else {
                // Private messages are only shown when the user is allowed to view them
                if (message.isPrivate) {
                    val userHasPermissionToView = message.userHasPermissionToView
                    // A null permission is treated like false, so the private message is hidden.
                    if (userHasPermissionToView != null) {
                        if (userHasPermissionToView){
                            result.add(MessageItem(accountId, message))
                        }
                    }
                } else {
                    result.add(MessageItem(accountId, message))
                }
            }
        }
        return result
    }

    /**
     * Adds a revised draft item if the document ID of one of the item's children matches the revised doc
     * in the given draft.
     *
     * @param accountId the account ID for the message list
     * @param conversation the conversation containing the response draft
     * @param responseDraft the response draft to check against
     * @param item the ListItem whose children are searched
     * @param list the list to add the ApprovalEditMessage to
     *
     * @return true if the matching ApprovalEditMessage was added, false otherwise
     */
    private fun addRevisedDraftItem(accountId: Long, conversation: ConversationPlusMeta, responseDraft: ResponseDraft,
                                    item: ListItem, list: MutableList<ListItem>): Boolean {
        for (child in item.children) {
            // Every child must carry a message; a null one fails here.
            if (child.message!!.documentId == responseDraft.revisedDocId) {
                // Appended at the end of the list instead of replacing, so date separators added
                // later are what place it.
                list.add(ApprovalEditMessage(accountId, child.message!!, conversation.responseDraft!!, this, conversation,
                        item.message!!.documentId, item.message!!.postContent))
                return true
            }
        }
        return false
    }

    /**
     * Finds and replaces a matching message item with an ApprovalEditMessage, searching from the end of the list.
     * Only items with a shown header are checked; unless topLevelOnly is set, their children are searched too.
     *
     * @param accountId the account ID for the message list
     * @param conversation the conversation containing the response draft
     * @param responseDraft the response draft to check against
     * @param list the list containing message items to search
     * @param topLevelOnly if true, only checks top-level items; if false, also searches children
     */
    private fun replaceWithDraftItem(accountId: Long, conversation: ConversationPlusMeta, responseDraft: ResponseDraft,
                                     list: MutableList<ListItem>, topLevelOnly: Boolean) {
        // Walks from the end and stops at the first match, so only the last matching header item
        // is replaced and nothing else changes.
        for (i in list.indices.reversed()) {
            val item = list[i]!!
            if (item.isHeaderShown) {
                val message = item.message!!
                if (message.documentId == responseDraft.revisedDocId) {
                    // In-place swap: the list keeps its size and the draft editor takes the
                    // matched message's position.
                    list[i] = ApprovalEditMessage(accountId, message, conversation.responseDraft!!, this, conversation)
                    return
                }
                // A match among the children also ends the search; only one editor item is ever
                // added per pass.
                if (!topLevelOnly && addRevisedDraftItem(accountId, conversation, responseDraft, item, list)) {
                    return
                }
            }
        }
    }


    private fun updateListAdapter() {
        val conversationItem = activity as ConversationItem
        val accountId = conversationItem.getRank()
        // With no conversation the current adapter is left untouched.
        val conversation = conversationRepo!!.getConversationPlusMeta(accountId) ?: return

        val canEdit = ConversationPermissions.canEditConversation(userRepo, conversation)

        val primarySocialMessage = conversation.conversation
        var messages: List<DrilldownMessageView2>? = conversation.messages
        val pending = conversationRepo!!.getPendingMessageStore(primarySocialMessage!!.displayNumber)
        var adapter: MessageListAdapter? = null

        if (messages != null) {
            val responseDraft = conversation.responseDraft
            // Replacement needs all of these: a draft, a conversation needing attention, and a
            // revised disposition id that is neither null nor 0.
            val replaceRevisedDraft = responseDraft != null &&
                    primarySocialMessage.isNeedsAttention &&
                    (responseDraft.revisedDispositionId != null && responseDraft.revisedDispositionId != 0L)
            if (conversationItem.getId() != null) {
                val msg = conversation.findItemByDocId(conversationItem.getId()!!)
                if (msg != null) {
                    var toetails: List<ListItem>
                    if (conversationItem.isApproved()) {
                        val streamItems = buildStreamItems(accountId, conversation, msg.messageId)
                        toetails = ConversationHelper.buildConversationItemsWith(conversation, msg.messageId, streamItems)
                    } else {
                        toetails = ConversationHelper.buildConversationItems(conversation, msg.messageId)
                    }

                    if (responseDraft != null && replaceRevisedDraft) {
                        // Check replacement.
                        toetails = toetails.toMutableList().also { replaceWithDraftItem(accountId, conversation, responseDraft, it, true) }
                    }

                    adapter = MessageListAdapter(context, toetails, true, conversationItem.isClaimed(), canEdit, false)
                } else {
                    // The adapter stays null, so the list is emptied until the reload event is
                    // handled.
                    bus!!.post(ReloadEvent())
                }
            } else {
                val feedToetails = ArrayList<ListItem>()
                feedToetails.addAll(messages)

                if (pending != null) {
                    // Pending messages join the feed before sorting, so their final position comes
                    // from the comparator, not from the order added.
                    for (t in pending) {
                        feedToetails.add(t)
                    }
                }
                val toetails = conversation.historyItems
                if (toetails != null) {
                    for (item in toetails) {
                        // Every history entry must be a HistoryItem for this cast to succeed.
                        if (shouldKeepHistoryItem(conversation, item as HistoryItem)) {
                            feedToetails.add(item)
                        }
                    }
                }
                // History log entries appear only when the preference is on, and unknown log types
                // are skipped even then.
                if (SharedPreferenceManager.getShowConversationHistoryPref(activity)) {
                    val historyLogItems = conversation.historyLogItems
                    if (historyLogItems != null) {
                        for (item in historyLogItems) {
                            val historyItem = item as HistoryItem
                            if (HistoryFormatter.isKnownLogType(historyItem.logType) && shouldKeepHistoryItem(conversation, historyItem)) {
                                feedToetails.add(item)
                            }
                        }
                    }
                }

                // Is this a conversation approval? If so show the stream messages.
                if (conversationItem.isApproved()) {
                    // Origin is null here, so the whole stream feed is added, not only the replies
                    // to one message.
                    feedToetails.addAll(buildStreamItems(accountId, conversation, null))
                }

                if (responseDraft != null) {
                    // In review shows the approval prompt. Otherwise a failed draft is shown only
                    // when the conversation needs attention and still has a draft.
                    val status = ConversationStatus.LOOKUP.fromCode(primarySocialMessage.getStateId())
                    if (status == ConversationStatus.INREVIEW) {
                        feedToetails.add(NeedsApprovalItem(conversation))
                    } else if (primarySocialMessage.isNeedsAttention && conversation.hasDraftResponse) {
                        feedToetails.add(ResponseFailedItem(conversation))
                    }
                }

                // Items from every source are merged first and ordered once here. The draft
                // replacement below runs after sorting so that searching from the end finds the
                // latest match.
                feedToetails.sortWith(ReviewQueueComparator())


                if (responseDraft != null && replaceRevisedDraft) {
                    // Check replacement.
                    replaceWithDraftItem(accountId, conversation, responseDraft, feedToetails, false)
                }

                // Separators are added after sorting and replacement so later reordering cannot
                // move them away from their dates.
                val finalList = ConversationHelper.addDateSeparators(feedToetails)
                adapter = MessageListAdapter(context, finalList, false, conversationItem.isClaimed(), canEdit, conversationItem.isApproved())
            }
            listAdapter = adapter
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val app = activity.application as LSWApplication
        // Fields stay null if no app component exists, and later calls on the bus depend on them.
        app.appComponent?.injectMessageListFragment(this)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, which also sets this listener again.
        bus!!.unregister(this)
        listView.setOnScrollListener(null)
    }

    override fun onResume() {
        super.onResume()
        bus!!.register(this)
        // Events posted while paused are not delivered after unregistering, so the list is rebuilt
        // on every resume.
        updateListAdapter()


        val listView: ListView = this.listView

        listView.setSelector(android.R.color.transparent)
        val listener = activity
        if (listener is LoadingIndicator) {


            listView.setOnScrollListener(object : AbsListView.OnScrollListener {

                override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {

                }

                override fun onScroll(view: AbsListView, firstVisibleItem: Int,
                                      visibleItemCount: Int, totalItemCount: Int) {

                    val atTopOfList: Boolean

                    // With no child views the list counts as not at the top, so the indicator is
                    // hidden.
                    if (listView.childCount > 0) {
                        val firstItem = listView.firstVisiblePosition == 0
                        // A first row scrolled even a few pixels has a negative top, which hides
                        // the indicator.
                        val firstItemVisible = listView.getChildAt(0).top == 0

                        atTopOfList = firstItem && firstItemVisible

                    } else {
                        atTopOfList = false
                    }

                    listener.setLoadingVisible(atTopOfList)
                }
            })

        }
    }


    /** Register refresh Subscription  */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe
    fun updateView(event: ConversationUpdateEvent) {
        updateListAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
