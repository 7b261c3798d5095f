/*
 * Screen where an agent types an internal note for one conversation, whose id comes from the
 * CONVERSATION_ID extra, and submits it through CurrentConversationRepo. Submitting shows a
 * progress dialog and names InternalNoteEvent as the reply type, which Otto delivers to
 * addInternalNoteResponse. On that reply, success closes the screen, an unauthorized failure shows
 * the loading view and hands off to LoaderFragment, and any other failure shows an alert. Bus
 * registration starts in onResume and stays through a pause while the dialog is open;
 * busRegistered stops onResume and onDestroy from registering or unregistering twice. The
 * ConversationItem members report the conversation id as rank, a null id, claimed and not
 * approved, and the remaining overrides have empty bodies.
 */
package com.melvetro.socialweb.conversation.action

import android.app.ProgressDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.conversation.permissions.ConversationItem
import app.util.AlertDialogs
import app.util.Logger
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.conversation.ConversationDetailChildActivity
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject

class AddInternalNoteActivity : ConversationDetailChildActivity(), ConversationItem, RequestMaker {
    @Inject
    @JvmField
    var tracker: AnalyticsTracker? = null
    @Inject
    override lateinit var bus: Bus
    @Inject
    @JvmField
    var userRepo: UserRepo? = null
    @Inject
    @JvmField
    var currentConversationRepo: CurrentConversationRepo? = null
    @Inject
    @JvmField
    var sessionManager: SessionManager? = null

    private var progressDialog: ProgressDialog? = null
    private var busRegistered = false
    private var conversationId: Long? = null
    private var loadingView: View? = null

    /**
     * Passed to requestAddInternalNote as the reply class; Otto routes posted instances of exactly
     * this class to addInternalNoteResponse.
     */
    class InternalNoteEvent : CacheResponseEvent()

    /**
     * Throws if called before onCreate sets conversationId.
     */
    override fun getRank(): Long = conversationId!!

    override fun getId(): Long? {
        return null
    }

    override fun isClaimed(): Boolean {
        return true
    }

    override fun isApproved(): Boolean {
        return false
    }

    @Subscribe
    fun addInternalNoteResponse(event: AddInternalNoteActivity.InternalNoteEvent) {
        // Clearing the dialog reference lets the next onPause unregister from the bus again.
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }

        if (event.didRequestFail()) {
            if (event.isUnauthorized()) {
                loadingView!!.setVisibility(View.VISIBLE)
                LoaderFragment.helper.handleUnauthorized(this)
            } else {
                AlertDialogs.showAlert(this@AddInternalNoteActivity,
                        getString(R.string.internal_note_error), null)
            }
        } else {
            // Going back sets the base class finishing flag, so the following pause neither ends
            // handle timing nor starts the sync service.
            onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectAddInternalNoteActivity(this)
        super.onCreate(savedInstanceState)

        // A missing extras bundle throws here, and getLong returns 0 when CONVERSATION_ID is
        // absent.
        val intent = intent.extras!!
        conversationId = intent.getLong("CONVERSATION_ID")

        setContentView(R.layout.add_internal_note)
        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        setSupportActionBar(toolbar)

        val addButton = findViewById<View>(R.id.addInternalNoteButton) as ImageView
        addButton.setOnClickListener { v -> submitInternalNote(v) }

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.internal_note))
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        loadingView = findViewById(R.id.internalNoteLoadingView)
        LoaderFragment.bindClickListeners(loadingView, this, sessionManager)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home logs a cancel event, then goes back the same way the system back button does.
            tracker?.track(AnalyticsEvent2("cancel", HashMap()))

            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun submitInternalNote(view: View) {
        val addInternalNoteText = (findViewById<View>(R.id.addInternalNoteText) as TextView).text.toString()
        var hasNonWhiteSpaceCharacter = false
        var firstCharPos = 0
        if (addInternalNoteText.isNotEmpty()) {

            // Skip characters up to ' ' at both ends to see whether anything is left.
            var lastCharPos = addInternalNoteText.length - 1
            // Example: for "  hi " firstCharPos moves to 2 and sets the flag at 'h', then
            // lastCharPos drops from 4 to 3 at 'i', leaving the slice "hi". For "   " firstCharPos
            // passes lastCharPos, so the flag stays false and the slice is empty.
            while (firstCharPos <= lastCharPos) {
                if (hasNonWhiteSpaceCharacter) {
                    if (addInternalNoteText[lastCharPos] <= ' ') {
                        lastCharPos--
                        continue
                    }
                } else {
                    if (addInternalNoteText[firstCharPos] > ' ') {
                        hasNonWhiteSpaceCharacter = true
                        continue
                    }

                    firstCharPos++
                    continue
                }
                break
            }

            hasNonWhiteSpaceCharacter = addInternalNoteText.subSequence(firstCharPos, lastCharPos + 1).toString().isNotEmpty()
        }
        if (hasNonWhiteSpaceCharacter) {
            tracker?.track(AnalyticsEvent2("done", HashMap()))

            progressDialog = ProgressDialog.show(view.context, null, getString(R.string.adding_note))
            // Sends the untrimmed text together with the active user's id, and a null active user
            // throws here.
            currentConversationRepo!!.requestAddInternalNote(InternalNoteEvent::class.java,
                    conversationId!!,
                    addInternalNoteText,
                    userRepo!!.getActiveUser()!!.id)
        } else {
            AlertDialogs.showAlert(view.context, getString(R.string.cant_add_empty_note), null)
        }
    }

    override fun onPause() {
        super.onPause()
        // While a note is being added, stay registered so its response can dismiss the dialog.
        // Otherwise Otto delivers nothing during a pause.
        if (progressDialog == null) {
            bus.unregister(this)
            busRegistered = false
        }
    }

    override fun onDestroy() {
        // Covers a screen destroyed while it stayed registered through a pause with the dialog
        // still open.
        if (busRegistered) bus.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag keeps the bus from holding a duplicate registration when the screen stayed
        // registered through a pause.
        if (!busRegistered) {
            bus.register(this)
            busRegistered = true
        }

        Logger.log("LSW", "AddInternalNoteActivity Resumed.")
    }

    override fun makeRequest() {}

    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {}

    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {}

    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {}
}
