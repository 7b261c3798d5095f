/*
 * Builds the overflow menu for a single conversation and the header shown above it. newInstance
 * stores the conversation id and the discussion flag as fragment arguments. onAttach injects the
 * repos through the application component, and onCreate reads the arguments back, so both must
 * have run before buildMenuOptions. buildMenuOptions refills the inherited overflowMenuItemList in
 * a fixed order from the conversation the repo returns, and some items are added only when a
 * ConversationPermissions check passes. getHeaderView shows the id and a status label from that
 * same loaded conversation, and an UpdateOverflowMenuEvent on the bus triggers a rebuild.
 */
package com.melvetro.socialweb.conversation.overflowmenu

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.conversation.overflowmenu.items.ChangeAssigneeMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.ChangePriorityMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.ChangeWorkQueueMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.CloseConversationMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.ConversationTagsMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.CopyConversationLinkMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.ShowDiscussionMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.ShowHistoryMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.SnoozeConversationMenuItem
import com.melvetro.socialweb.conversation.overflowmenu.items.WatchConversationMenuItem
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.HandleTimeRepository
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.squareup.otto.Subscribe
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.conversation.util.ConversationStatus
import conversation.ConversationPlusMeta
import app.conversation.permissions.ConversationPermissions

class ConversationOverflowMenuFragment : OverflowMenuFragment() {
    @JvmField
    @Inject
    var analyticsEventsTracker: AnalyticsTracker? = null

    @Inject
    lateinit var currentConversationRepo: CurrentConversationRepo

    @Inject
    lateinit var favoriteRepo: FavoriteRepo

    @Inject
    lateinit var handleTimeRepo: HandleTimeRepository

    /**
     * Null until onCreate reads the arguments, and still null if the fragment has no arguments; it
     * is passed unchanged to every menu item that needs it.
     */
    private var conversationId: Long? = null

    @Inject
    lateinit var userRepo: UserRepo

    @Inject
    lateinit var workQueueRepo: WorkQueueRepo

    /**
     * Reloaded by setupData on each buildMenuOptions call and also read by getHeaderView, which
     * shows no status while this is null.
     */
    private var conversationPlusMeta: ConversationPlusMeta? = null
    /**
     * Taken from the arguments, false when absent, and passed as given to ShowDiscussionMenuItem.
     */
    private var showDiscussion = false

    override fun buildMenuOptions() {
        // Clearing first keeps repeated rebuilds, such as the one from toggleWatchResponse, from
        // duplicating entries.
        overflowMenuItemList.clear()
        setupData()
        // If the repo has no conversation for this id the menu stays empty; the !! calls below
        // depend on this check and on nothing reassigning the field while the list is built.
        if (conversationPlusMeta != null) {

            // Each activity is wrapped in a WeakReference so the items do not hold it strongly;
            // items added without a check appear for every user, and the others appear only when
            // their ConversationPermissions check passes.
            overflowMenuItemList.add(SnoozeConversationMenuItem(WeakReference<Activity?>(activity), conversationId, currentConversationRepo.getSnoozeDuration()))

            if (ConversationPermissions.canReplyToConversation(userRepo, conversationPlusMeta!!)) {
                overflowMenuItemList.add(ChangeAssigneeMenuItem(handleTimeRepo, currentConversationRepo, userRepo, conversationId, WeakReference<Activity>(activity)))
            }

            if (ConversationPermissions.canModerateConversation(userRepo, conversationPlusMeta!!)) {
                overflowMenuItemList.add(ChangeWorkQueueMenuItem(handleTimeRepo, workQueueRepo, currentConversationRepo, conversationId, WeakReference<Activity>(activity)))
            }

            if (ConversationPermissions.isNotExpertOnly(userRepo)) {
                overflowMenuItemList.add(ChangePriorityMenuItem(currentConversationRepo, conversationId, WeakReference<Activity>(activity)))
            }

            overflowMenuItemList.add(ConversationTagsMenuItem(currentConversationRepo, conversationId, WeakReference<Activity>(activity)))

            if (ConversationPermissions.canManageAsOwner(userRepo, conversationPlusMeta!!)) {
                overflowMenuItemList.add(CloseConversationMenuItem(handleTimeRepo, conversationId, WeakReference<Activity>(activity)))
            }

            overflowMenuItemList.add(WatchConversationMenuItem(conversationId, currentConversationRepo, favoriteRepo, analyticsEventsTracker))

            overflowMenuItemList.add(ShowHistoryMenuItem(context, bus, analyticsEventsTracker))

            if (ConversationPermissions.isStreamable(conversationPlusMeta!!)) {
                overflowMenuItemList.add(ShowDiscussionMenuItem(showDiscussion, bus, analyticsEventsTracker))
            }

            overflowMenuItemList.add(CopyConversationLinkMenuItem(context, conversationPlusMeta, analyticsEventsTracker))
        }
    }

    override fun setupData() {
        conversationPlusMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
    }

    override fun getHeaderView(): View {
        val header = LayoutInflater.from(context).inflate(R.layout.conversation_tags_header_layout, headerViewContainer, false)

        val convIdTextView = header.findViewById<TextView?>(R.id.conversationIdView) as TextView
        // A null conversationId is printed as the text null.
        convIdTextView.text = getString(R.string.conversation_id_format, conversationId.toString())

        val packedStatus = header.findViewById<TextView?>(R.id.convStatusView) as TextView

        val conversation = conversationPlusMeta?.conversation
        val statusFormat: String = if (conversation != null) {
            val state = conversation.stateId
            // The state code is mapped to a label through ConversationStatus.LOOKUP; if the
            // fragment has no context, the single format argument is null.
            val formatArgs: Array<String?> = arrayOf(context?.let { ConversationStatus.LOOKUP.fromCode(state).getLabel(it) })
            getString(R.string.conversation_status_format, *formatArgs)
        } else {
            ""
        }
        packedStatus.text = statusFormat

        return header
    }

    @Subscribe
    fun toggleWatchResponse(event: UpdateOverflowMenuEvent) {
        // Rebuilds the list when an UpdateOverflowMenuEvent arrives through the Otto bus, which
        // delivers it only while this fragment is registered there.
        setupOverflowMenuList()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        // Injection runs here, before onCreate, so the lateinit repos are set before any menu is
        // built; if appComponent is null nothing is injected and the first repo access throws
        // UninitializedPropertyAccessException.
        val lswApplication = activity.getApplication() as LSWApplication
        val appComponent = lswApplication.appComponent
        appComponent?.injectConversationOverflowMenuFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Bundle.getLong returns 0 for a missing key, so a bundle without the id gives 0 rather
        // than null.
        conversationId = args?.getLong(ARG_CONV_ID)
        showDiscussion = args?.getBoolean(ARG_SHOW_DISCUSSION) ?: false
    }

    companion object {
        val TAG: String = "conversation_overflowMenu_fragment"

        private const val ARG_CONV_ID = "arg_conv_id"
        private const val ARG_SHOW_DISCUSSION = "arg_show_discussion"

        /**
         * The id and flag travel in the arguments bundle, which the framework keeps when it
         * recreates the fragment, and onCreate reads them back.
         */
        fun newInstance(convId: Long, showDiscussion: Boolean): ConversationOverflowMenuFragment {
            val args = Bundle().apply {
                putLong(ARG_CONV_ID, convId)
                putBoolean(ARG_SHOW_DISCUSSION, showDiscussion)
            }

            return ConversationOverflowMenuFragment().apply {
                arguments = args
            }
        }
    }
}
