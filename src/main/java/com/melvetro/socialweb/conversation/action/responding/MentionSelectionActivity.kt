/*
 * Lets the user pick which people to mention in a response to one conversation, and hands the
 * chosen ids back to the screen that started it. onCreate injects dependencies, reads the
 * conversation id from the intent extras and loads the conversation, finishing at once if the
 * extras or the conversation are missing. It then copies the preselected mentions from the extras,
 * sets up the toolbar, the author row and the list. The order matters because the author row and
 * the list both read the conversation field, and the list is built with the preselected mentions.
 * Tapping the toolbar's done view returns the adapter's selection as RESULT_OK.
 */
package com.melvetro.socialweb.conversation.action.responding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation.util.ConversationHelper
import app.util.CollectionUtils
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateFetchEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateOtherEvent
import com.melvetro.socialweb.repo.AgentStateRepository.AgentStateUpdateEvent
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.TokenRepo
import conversation.ConversationPlusMeta
import mentions.Mention
import mentions.MentionAdapter
import javax.inject.Inject

/**
 * MentionSelectionActivity allows user to select one or more mentions
 * for the conversation
 */
class MentionSelectionActivity : BaseInjectionActivity(), View.OnClickListener {

    /**
     * Read from the extras in onCreate; Bundle.getLong yields 0 when the key is absent.
     */
    private var conversationId: Long = 0
    /**
     * Assigned in onCreate only after the repo returns non-null, so every method that reads it
     * must run after that point.
     */
    private lateinit var conversation: ConversationPlusMeta

    @Inject
    lateinit var conversationRepo: CurrentConversationRepo

    @Inject
    lateinit var mentionRepo: TokenRepo

    /**
     * Cleared and refilled by readSelectedMentions, then handed to the adapter as its starting
     * selection.
     */
    private val selectedMentions: MutableList<String> = ArrayList()

    private lateinit var adapter: MentionAdapter

    private fun setupRecyclerView() {
        val recyclerView = findViewById<RecyclerView>(R.id.mentionRecyclerView)

        // buildMentions needs both the conversation and the token extra, so this must run after
        // onCreate has assigned the conversation.
        adapter = MentionAdapter(buildMentions(), this.selectedMentions)

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
    }

    private fun returnSelection() {
        val intent = Intent()

        // putStringArrayListExtra only accepts an ArrayList, so the adapter's ids are copied into
        // one.
        val selectedIdsArray: ArrayList<String> = ArrayList(this.adapter.getSelectedUserIds())
        intent.putStringArrayListExtra(KEY_SELECTED_MENTIONS, selectedIdsArray)

        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun bindDefaultMention() {
        val defaultMentionLayout =
            findViewById<ViewGroup>(R.id.defaultMentionLayout)

        val screenName = ConversationHelper.getAuthorHandle(conversation)

        // With no author handle the author row is hidden. Otherwise it shows the handle with a
        // disabled check background, and it is kept outside the adapter's selectable list.
        if (StringUtils2.isEmpty(screenName)) {
            defaultMentionLayout.visibility = View.GONE
        } else {
            defaultMentionLayout.findViewById<TextView>(R.id.mentionScreenName).text =
                screenName
            defaultMentionLayout
                .findViewById<View>(R.id.mentionCheckbox)
                .setBackgroundResource(R.drawable.check_disabled)
        }
    }

    private fun readSelectedMentions() {
        // The !! cannot fail here because onCreate returns before this call when the extras are
        // null. getStringArrayList yields null when the key is missing, and that value goes
        // through CollectionUtils.orEmpty.
        val selectedMentions = intent.extras!!.getStringArrayList(KEY_SELECTED_MENTIONS)

        // Clearing first keeps a repeated call from doubling the entries.
        this.selectedMentions.clear()
        this.selectedMentions.addAll(CollectionUtils.orEmpty(selectedMentions))
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.actionbar_toolbar)

        // Sends taps on the done view to onClick, which returns the selection.
        toolbar.findViewById<View>(R.id.mention_selection_done)
            .setOnClickListener(this)

        setSupportActionBar(toolbar)

        // setSupportActionBar has just installed the toolbar, so the action bar is expected here.
        val actionBar = this.supportActionBar!!
        actionBar.setTitle(getString(R.string.mentions_activity_label))
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The three agent-state callbacks are required overrides, and this screen ignores them.
     */
    override fun agentStateGetEventResponse(event: AgentStateFetchEvent) {
        // no-op
    }

    override fun agentStateUpdateEventResponse(event: AgentStateUpdateEvent) {
        // no-op
    }

    override fun agentStateDurationUpdateEventResponse(event: AgentStateOtherEvent) {
        // no-op
    }

    private fun buildMentions(): List<Mention> {
        // The token extra is required: if it is missing, the !! throws while the list is being
        // built.
        val authorToken = intent.extras!!.getString(KEY_CURRENT_RESPONSE_TOKEN)!!

        return ConversationHelper.filterMentions(conversation, authorToken)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mention_selection_done -> returnSelection()
        }
    }

    /**
     * Injection happens before super.onCreate so the repos are set before any later step uses
     * them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectMentionSelectionActivity(
            this
        )

        super.onCreate(savedInstanceState)

        setContentView(R.layout.mention_selection_activity)

        // finish() alone would not stop the rest of this method; the return keeps the code below
        // from dereferencing null extras.
        if (intent.extras == null) {
            finish()
            return
        }

        conversationId = intent.extras!!.getLong(KEY_CONVERSATION_ID)

        val conversation = conversationRepo.getConversationPlusMeta(conversationId)
        if (conversation == null) {
            finish()
            return
        }
        this.conversation = conversation

        // Must come before setupRecyclerView, because the adapter receives this list.
        readSelectedMentions()

        setupToolbar()

        bindDefaultMention()

        setupRecyclerView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Leaving through back calls no setResult, so the caller gets RESULT_CANCELED and
                // no mention list.
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * The same key serves for the preselected mentions coming in and the selection going out.
         */
        const val KEY_SELECTED_MENTIONS = "key_selected_mentions"
        const val KEY_CONVERSATION_ID = "CONVERSATION_ID"
        const val KEY_CURRENT_RESPONSE_TOKEN = "key_current_response_token"
    }
}
