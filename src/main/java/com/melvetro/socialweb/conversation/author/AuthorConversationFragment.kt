/*
 * Shows the author's conversations as a list split into open and closed sections. Dependencies are
 * injected in onAttach. The fragment registers on the bus in onResume and unregisters in onPause.
 * It rebuilds the list on every resume and whenever a ConversationsResponseEvent arrives, reading
 * the current conversations and author id from AuthorRepo.
 */
package com.melvetro.socialweb.conversation.author

import android.app.Activity
import app.conversation.util.ConversationStatus
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.HeaderListItem
import com.melvetro.socialweb.common.ItemListAdapter
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.di.BaseInjectionListFragmentV4
import com.melvetro.socialweb.repo.AuthorRepo
import com.melvetro.socialweb.repo.UserRepo
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import author.AuthorConversationItem
import javax.inject.Inject

class AuthorConversationFragment : BaseInjectionListFragmentV4() {

    @Inject
    lateinit var authorRepo: AuthorRepo
    @Inject
    lateinit var userRepo: UserRepo
    @Inject
    lateinit var bus: Bus

    /**
     * Posted on the bus once conversations have loaded; the list is rebuilt from the repo rather
     * than from the event.
     */
    @Subscribe
    fun authorConversationLoaded(event: AuthorDetailFragment.ConversationsResponseEvent) {
        refreshList()
    }

    /**
     * Message shown when the list has no items.
     */
    override fun getEmptyText(): String {
        return getString(R.string.author_conversation_empty_msg)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        val application = activity.application as LSWApplication
        // Injects here so the repos and bus are set before onResume registers and refreshes.
        application.appComponent?.injectAuthorConversationFragment(this)
    }

    override fun onPause() {
        super.onPause()

        bus.unregister(this)
    }

    override fun onResume() {
        super.onResume()

        bus.register(this)
        // Rebuilds on resume as well, which covers conversations that loaded while the fragment
        // was paused.
        refreshList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fills the list with the author's conversations, open ones first and closed ones after,
     * each group under a header.
     */
    private fun refreshList() {
        // Both getString and activity need an attached fragment; otherwise the refresh is skipped.
        if (!isAdded) return
        val conversations = authorRepo.conversations
        val authorId = authorRepo.authorId

        val openItems = ArrayList<AuthorConversationItem>()
        val closedItems = ArrayList<AuthorConversationItem>()


        // The conversations list must be non-null by now, or the !! throws.
        for (conv in conversations!!) {
            val msgAuthorId = conv.displayNumber
            // A conversation is left out when its displayNumber equals the author id; with a null
            // author id, every conversation is kept.
            if (authorId == null || authorId != msgAuthorId) {
                // Only CLOSED goes to the closed section; any other status, including a code the
                // lookup does not match, counts as open.
                val conversationState = ConversationStatus.LOOKUP.fromCode(conv.stateId)
                if (conversationState === ConversationStatus.CLOSED) {
                    closedItems.add(AuthorConversationItem(activity, conv))
                } else {
                    openItems.add(AuthorConversationItem(activity, conv))
                }
            }
        }

        val displayItems = ArrayList<ListItemBinder>()

        // An empty group gets no header. For example, two open and one closed conversation give
        // five rows: header, two items, header, one item.
        if (!openItems.isEmpty()) {
            displayItems.add(HeaderListItem(getString(R.string.open)))
            displayItems.addAll(openItems)
        }

        if (!closedItems.isEmpty()) {
            displayItems.add(HeaderListItem(getString(R.string.author_conversation_state_closed)))
            displayItems.addAll(closedItems)
        }

        // A new adapter replaces the old one on each refresh.
        listAdapter = ItemListAdapter(activity, displayItems)
    }
}
