/*
 * Shows the per-event notification settings as a list of headed sections, built once when the
 * activity is created. buildItems picks the sections and rows from the user's roles in userRepo.
 * Each NotificationRow gets a ToggleAction or FavoriteAction plus this fragment. Dagger fills bus
 * and userRepo in onAttach, which must happen before onActivityCreated reads userRepo. While
 * resumed, the fragment listens on the bus for NotificationToggleResponseEvent; the handler closes
 * any dialog passed in through setProgressDialog and, on an error, alerts the user and redraws the
 * list.
 */
package com.melvetro.socialweb.settings

import android.app.Activity
import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import app.conversation.util.ConversationEvent
import app.conversation.util.SpecialQueue
import app.util.AlertDialogs
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ListItemBinder
import com.melvetro.socialweb.di.BaseInjectionListFragment
import com.melvetro.socialweb.repo.UserRepo
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import notifications.FavoriteAction
import notifications.HeaderItem
import notifications.NotificationAdapter
import notifications.NotificationRow
import notifications.ToggleAction
import java.util.ArrayList
import javax.inject.Inject

class NotificationListFragment : BaseInjectionListFragment() {

    /**
     * Registered only between onResume and onPause, so toggleResponse receives events only in that
     * window.
     */
    @JvmField
    @Inject
    var bus: Bus? = null

    /**
     * Its role checks decide which sections and rows buildItems adds.
     */
    @JvmField
    @Inject
    var userRepo: UserRepo? = null

    /**
     * Supplied from outside; toggleResponse dismisses it and sets it to null, so a second event
     * finds nothing left to dismiss.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Four rows: the submitted row listens as CASE_REVIEWER, while the accepted, rejected and
     * accepted-with-edits rows listen as CASE_OWNER.
     */
    private fun addApprovalItems(items: MutableList<ListItemBinder>) {
        items.add(HeaderItem(getString(R.string.notify_header_approval), getString(R.string.notify_me_when)))
        items.add(NotificationRow(activity, getString(R.string.notify_approval_submitted),
                ToggleAction(activity, ConversationEvent.RESPONSESUBMITTED, 1, CaseRole.CASE_REVIEWER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_approval_accepted),
                ToggleAction(activity, ConversationEvent.RESPONSEACCEPTED, 1, CaseRole.CASE_OWNER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_approval_rejected),
                ToggleAction(activity, ConversationEvent.RESPONSEREJECTED, 1, CaseRole.CASE_OWNER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_approval_accepted_with_edit),
                ToggleAction(activity, ConversationEvent.RESPONSEACCEPTED_WITH_EDITS, 1, CaseRole.CASE_OWNER.value),
                this))

    }

    /**
     * Every row here uses CASE_OWNER, so the same event can also appear in the watched section
     * under CASE_WATCHER as a separate setting with the same label.
     */
    private fun addConversationItems(items: MutableList<ListItemBinder>) {
        items.add(HeaderItem(getString(R.string.notify_header_conversation), getString(R.string.notify_me_when)))
        items.add(NotificationRow(activity, getString(R.string.notify_converation_assigned),
                ToggleAction(activity, ConversationEvent.ASSIGNED, 1, CaseRole.CASE_OWNER.value),
                this))
        // Super fans get no note-added row here or in the watched section, so for them this
        // section has four rows instead of five.
        if (!userRepo!!.isActiveUserSuperFan()) {
            items.add(NotificationRow(activity, getString(R.string.notify_converation_note_added),
                    ToggleAction(activity, ConversationEvent.NOTEADDED, 1, CaseRole.CASE_OWNER.value),
                    this))
        }
        items.add(NotificationRow(activity, getString(R.string.notify_converation_doc_added),
                ToggleAction(activity, ConversationEvent.DOCUMENTADDED, 1, CaseRole.CASE_OWNER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_converation_snoozed),
                ToggleAction(activity, ConversationEvent.SNOOZEEXPIRED, 1, CaseRole.CASE_OWNER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_converation_unassigned),
                ToggleAction(activity, ConversationEvent.UNCLAIMED, 1, CaseRole.CASE_OWNER.value),
                this))
    }

    /**
     * Every row uses CASE_WATCHER: nine rows under the header, or eight for a super fan, who loses
     * the note-added row.
     */
    private fun addWatchedItems(items: MutableList<ListItemBinder>) {
        items.add(HeaderItem(getString(R.string.notify_header_conversations_watched), getString(R.string.notify_me_when)))
        if (!userRepo!!.isActiveUserSuperFan()) {
            items.add(NotificationRow(activity, getString(R.string.notify_converation_note_added),
                    ToggleAction(activity, ConversationEvent.NOTEADDED, 1, CaseRole.CASE_WATCHER.value),
                    this))
        }
        items.add(NotificationRow(activity, getString(R.string.notify_converation_doc_added),
                ToggleAction(activity, ConversationEvent.DOCUMENTADDED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_conversation_responded),
                ToggleAction(activity, ConversationEvent.RESPONDED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_converations_snoozed),
                ToggleAction(activity, ConversationEvent.SNOOZEEXPIRED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_conversations_claimed),
                ToggleAction(activity, ConversationEvent.ASSIGNED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_conversations_rerouted),
                ToggleAction(activity, ConversationEvent.WORKGROUPCHANGED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_converation_unassigned),
                ToggleAction(activity, ConversationEvent.UNCLAIMED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_conversations_closed),
                ToggleAction(activity, ConversationEvent.CLOSED, 1, CaseRole.CASE_WATCHER.value),
                this))
        items.add(NotificationRow(activity, getString(R.string.notify_help_requested),
                ToggleAction(activity, ConversationEvent.REQUESTHELP, 1, CaseRole.CASE_WATCHER.value),
                this))
    }

    /**
     * Agents and super fans get the conversation, watched and approval sections in that order;
     * everyone else gets only the watched section. The favorites header is added for all users.
     * For example, an expert who is not an agent or super fan sees the watched section, then the
     * favorites header with only the request-help row. A user with neither role gets that header
     * with no rows under it.
     */
    private fun buildItems(items: MutableList<ListItemBinder>) {
        if (userRepo!!.isAgentOrSuperFan()) {
            addConversationItems(items)
            addWatchedItems(items)
            addApprovalItems(items)
        } else {
            addWatchedItems(items)
        }
        items.add(HeaderItem(getString(R.string.notify_header_favorite), getString(R.string.notify_me_when)))
        if (userRepo!!.isAgentOrSuperFan()) {
            // Favorite rows take a FavoriteAction keyed by a SpecialQueue instead of a
            // ToggleAction keyed by event and role.
            items.add(NotificationRow(activity, getString(R.string.notify_favorite_work_queue),
                    FavoriteAction(activity, SpecialQueue.WORKQUEUE_FAVORITES), this))
        }
        if (userRepo!!.isActiveUserExpert()) {
            items.add(NotificationRow(activity, getString(R.string.notify_favorite_request_help),
                    FavoriteAction(activity, SpecialQueue.SMARTVIEW_HELP), this))
        }
    }


    /**
     * Lets the caller pass in the dialog shown while a toggle request runs; null clears it.
     */
    fun setProgressDialog(progressDialog: ProgressDialog?) {
        this.progressDialog = progressDialog
    }

    /**
     * Runs after onAttach has injected userRepo, which buildItems dereferences with !!.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Throws unless the fragment already has its view.
        view!!.setBackgroundColor(Color.WHITE)
        val items: ArrayList<ListItemBinder> = arrayListOf()

        buildItems(items)

        val adapter = NotificationAdapter(activity, items)
        listAdapter = adapter
    }

    /**
     * Both fields are later used with !!, so injection must happen here; if appComponent is null
     * nothing is injected and those later calls throw.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectNotificationListFragment(this)
    }

    /**
     * Pairs with the register call in onResume, so responses posted while paused are not delivered
     * here.
     */
    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        bus!!.register(this)
    }

    /**
     * Receives every NotificationToggleResponseEvent posted while resumed, whatever its entry
     * type.
     */
    @Subscribe
    fun toggleResponse(event: NotificationToggleResponseEvent<*>) {
        // The dialog is closed first, on success and on failure alike.
        progressDialog?.let { progressDialog!!.dismiss(); progressDialog = null }

        // The block runs only when getErrorMsgAndLog returns a message. invalidateViews then
        // rebuilds every visible row, so the list is redrawn after the failed toggle.
        event.getErrorMsgAndLog("Toggle notification setting", activity)?.let {
            // Server call failure
            AlertDialogs.showAlert(activity, getString(R.string.notification_toggle_failure), null)
            listView.invalidateViews()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
