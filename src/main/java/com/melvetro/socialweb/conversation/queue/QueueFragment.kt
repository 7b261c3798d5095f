/*
 * Shows a queue of conversations in a pull-to-refresh list and lets the user claim a conversation
 * or close it with a case disposition by swiping a card, holding back the repository call behind
 * an undo toast. Subclasses supply the queue type, the count and the rows; refreshList builds or
 * refills the adapter and the action-bar count title from them. A swipe removes the row, stores
 * pendingConversation and pendingAction, and shows a PopupWindow whose Undo button puts the row
 * back. If nothing cancels it, dismissRunnable fires after 3000 ms and applyPendingAction sends
 * the claim or close through currentConversationRepo. The bus is registered only between onResume
 * and onPause, and onPause commits any action whose toast is still showing.
 */
package com.melvetro.socialweb.conversation.queue

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.conversation.ConversationListAdapter
import app.conversation.util.ConversationDisposition
import conversation.CardListener
import app.util.ConversationLabels
import app.util.StringUtils2
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.DefaultSelectorAdapter
import com.melvetro.socialweb.common.ErrorLoaderFragment
import com.melvetro.socialweb.common.ConversationQueueItem
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.common.UnauthorizedLoaderFragment
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.di.BaseInjectionSwipeRefreshListFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.CaseDispositionRepo
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.mobile.CaseDisposition
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.utils.AlignmentSide
import com.melvetro.socialweb.utils.ConversationActionType
import com.melvetro.socialweb.utils.ConversationLabelMode
import com.squareup.otto.Bus
import javax.inject.Inject

@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "unused")
abstract class QueueFragment : BaseInjectionSwipeRefreshListFragment(), RequestMaker, CardListener {

    /**
     * Marked dirty after every successful load in handleLoadResult.
     */
    @Inject
    lateinit var listRepo: ConversationRepo

    @Inject
    lateinit var bus: Bus

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var caseDispositionRepo: CaseDispositionRepo

    /**
     * Receives the conversation details and then the claim or close request for each committed
     * swipe.
     */
    @Inject
    lateinit var currentConversationRepo: CurrentConversationRepo

    /**
     * Consulted only by resolveSwipeDirection to decide which swipe gestures a card allows.
     */
    @Inject
    lateinit var userRepo: UserRepo

    // region Properties

    // Handler for Posting Runnable
    private val handler = Handler()

    // Runnable for dismissing PopUpWindow
    private val dismissRunnable = Runnable { dismissPendingToast() }

    // Confirmation Toast
    private var conversationAdapter: ConversationListAdapter? = null
    /**
     * Built in onCreateView; most toast methods dereference it with !!, so they need the view to
     * have been created.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Holds the two toast text views and the Undo button, which are rewritten on every swipe.
     */
    private var toastView: View? = null

    // Previous Conversation and Action
    private var pendingConversation: Conversation? = null
    /**
     * Null before the first swipe and NONE after an apply or clear; a NONE or null action makes
     * applyPendingAction send nothing.
     */
    private var pendingAction: ConversationActionType? = null

    // Actual Conversation Queue List
    private var actionBar: ActionBar? = null
    /**
     * Read from the arguments on each resume, with homeFrameContainer as the default, and used as
     * the container that error fragments replace.
     */
    protected var fragmentContainerId: Int = 0
    /**
     * The last list returned by loadConversations, refreshed on every refreshList call.
     */
    var conversations: List<Conversation>? = null
        private set
    /**
     * Set when a disposition row is tapped; a CLOSE_AS action sends a request only while this is
     * non-null.
     */
    private var selectedDisposition: CaseDisposition? = null

    // Close As Dialog
    protected var closeAsDialog: Dialog? = null
        private set
    protected var closeAsListView: ListView? = null
        private set

    // Refresh Layout
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Reloaded each time the close-as dialog opens, and kept index-aligned with the dialog rows.
     */
    private var caseDispositions: List<CaseDisposition>? = null

    /**
     * Builds one label per disposition in the same order, so a tapped row position indexes
     * straight back into caseDispositions; caseDispositions must already be loaded.
     */
    private val dispositionLabels: List<String>
        get() {
            val list = ArrayList<String>(caseDispositions!!.size)
            for (dto in this.caseDispositions!!) {
                // Server-provided text wins; only an empty or null text falls back to a local
                // label resource.
                if (!StringUtils2.isNullOrEmpty(dto.dispositionText)) {
                    list.add(dto.dispositionText)
                } else {
                    // The encoded id is converted to Int to look up the matching
                    // ConversationDisposition and its label resource.
                    val cd = ConversationDisposition.fromCode(dto.encodedDispositionId.toInt())
                    list.add(getString(cd.labelResId!!))
                }
            }
            return list
        }

    /**
     * Drives the list's highlight, unread display, label mode, swipe direction and count title.
     */
    abstract val queueType: ConversationQueue?

    abstract val countType: Int

    /**
     * Read-only access to the toast content view, which showSwipeToast and bindUndoButton fill.
     */
    protected val toast: View? get() = this.toastView

    // endregion

    // region  Intents/Extras

    open fun createLoaderArguments(): ConversationQueueItem =
        ConversationQueueItem(queueType, fragmentContainerId)

    /**
     * Field injection happens here; if appComponent is null the call is skipped and the lateinit
     * fields stay unset.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectQueueFragment(this)
    }

    // endregion

    // region Fragment Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base fragment's view is a SwipeRefreshLayout wrapping the list, and it is returned
        // as the fragment view.
        val view = super.onCreateView(inflater, container, savedInstanceState) as SwipeRefreshLayout?
        swipeRefreshLayout = view
        // A pull gesture calls makeRequest from RequestMaker.
        swipeRefreshLayout?.setOnRefreshListener { makeRequest() }
        swipeRefreshLayout!!.setColorSchemeResources(
            R.color.khorosBlue,
            R.color.khorosBlue,
            R.color.khorosBlue,
            R.color.khorosBlue
        )
        // The toast view is inflated without a parent and shown full width at its wrapped height.
        toastView = inflater.inflate(R.layout.custom_toast_layout, null)
        popupWindow = PopupWindow(toastView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
        val closeAsDialogView = inflater.inflate(R.layout.close_as_dialog_layout, null)
        // One dialog is created per view and reused for every close-as swipe; only its list
        // adapter changes.
        closeAsDialog = Dialog(activity!!)
        closeAsDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        closeAsDialog!!.setContentView(closeAsDialogView)
        closeAsListView = closeAsDialogView.findViewById<View>(R.id.close_as_dialog_listview) as ListView
        return swipeRefreshLayout
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
        // A toast still showing means its action is still pending, so it is committed now instead
        // of being lost while paused.
        if (popupWindow!!.isShowing) {
            applyPendingAction(pendingConversation, pendingAction)
            popupWindow!!.dismiss()
            conversationAdapter?.notifyDataSetChanged()
        }
        // Stops the delayed dismissal from firing after the fragment has paused.
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // Needs an arguments bundle; a missing one throws here.
        fragmentContainerId = arguments!!.getInt(
            FRAGMENT_CONTAINER_ID,
            R.id.homeFrameContainer
        )
        // The list is rebuilt on every resume, so returning from the detail screen shows current
        // data.
        refreshList()
    }

    // endregion

    // region Listener Implementation

    override fun onClaimClicked(conversationDetails: Conversation?, view: View?, position: Int, id: Int) {
        // The row goes away at once; the count title is then recomputed from the adapter, for
        // example 5 rows become 4.
        conversationAdapter!!.removeAt(position)
        val label = ConversationLabels.buildCountLabel(this@QueueFragment.queueType, conversationAdapter!!.count, activity)
        label?.let { transitionLabel ->
            this.setActionBarTitle(transitionLabel)
        }
        // An earlier swipe still inside its undo window is committed before this one replaces the
        // pending fields, so only one action is ever pending.
        pendingConversation?.let {
            if (pendingAction != ConversationActionType.NONE) {
                applyPendingAction(pendingConversation, pendingAction)
            }
        }
        showSwipeToast(
            conversation = conversationDetails,
            aToast = activity!!.getString(R.string.swipe_claim_toast_msg),
            aText = activity!!.getString(R.string.swipe_conversation_number) + conversationDetails!!.displayNumber.toString(),
            canClaim = true)
        // Undo captures this position, so the row is reinserted exactly where it was removed.
        bindUndoButton(position)
        pendingConversation = conversationDetails
        pendingAction = ConversationActionType.CLAIM
        // The toast is shown, or its 3000 ms timer restarted if it is already visible.
        showToast()
    }

    /**
     * The row is removed first; cancelling the dialog with back or an outside tap runs performUndo
     * and reinserts it.
     */
    override fun onCloseAsClicked(conversationDetails: Conversation?, view: View?, position: Int, id: Int) {
        conversationAdapter!!.removeAt(position)
        startCloseAs(conversationDetails)
        closeAsDialog?.let {
            closeAsDialog!!.setOnCancelListener { performUndo(position) }
        }
        bindUndoButton(position)
        // A fresh click listener is attached for each close-as swipe.
        closeAsListView!!.onItemClickListener = createItemClickListener()
    }

    // endregion

    // region View Configuration

    open fun onBeforeAdapterCreated() {}
    open fun onAdapterCreated() {}
    // endregion

    protected open fun onCacheResponse(event: CacheResponseEvent) {
        // Turns a cache response into the refresh, error or unauthorized handling in
        // handleLoadResult.
        handleLoadResult(event.didRequestFail(), event.isUnauthorized)
    }

    open fun refreshList() {
        // Loaded before the activity check, so conversations is updated even while detached.
        conversations = loadConversations()
        // If the activity is null, we can't populate the view.
        activity ?: return

        // Load the action bar if possible.
        actionBar = (activity as AppCompatActivity?)?.supportActionBar
        actionBar?.setHomeAsUpIndicator(R.drawable.icon_arrow_left)

        updateActionBarTitle()

        // For example WATCHING gives highlighted rows, no unread marker and disposition labels.
        val isHighlighted = isWatchingOrRecent(queueType)
        val isUnreadDisplayed = isNotWatching(queueType)
        val playSwipeToLeft = resolveSwipeDirection(queueType)
        val mode = resolveDisplayMode(queueType)

        // Create the adapter on first load, otherwise replace its contents
        if (conversationAdapter == null) {
            // The first load gets a mutable copy, because swipes remove and reinsert rows in the
            // adapter; the fragment is passed in as the CardListener.
            conversationAdapter = ConversationListAdapter(
                activity,
                conversations?.toMutableList(),
                isHighlighted,
                isUnreadDisplayed,
                mode,
                playSwipeToLeft,
                this)

            // Subclass hooks run around the adapter assignment, before and after it is attached to
            // the list.
            onBeforeAdapterCreated()
            listAdapter = conversationAdapter
            onAdapterCreated()
        } else {
            // Change notifications are off so clear and addAll do not each redraw; a single
            // notifyDataSetChanged follows.
            conversationAdapter!!.setNotifyOnChange(false)
            conversationAdapter!!.clear()
            conversationAdapter!!.addAll(conversations!!)
            conversationAdapter!!.notifyDataSetChanged()
        }
    }

    abstract fun loadConversations(): List<Conversation>
    /**
     * WATCHING rows show their disposition; every other queue shows the conversation state.
     */
    protected fun resolveDisplayMode(queue: ConversationQueue?) = when (queue) {
        ConversationQueue.WATCHING -> ConversationLabelMode.DISPOSITION
        else -> ConversationLabelMode.STATE
    }

    // region Action Handlers
    protected fun startCloseAs(conversationDetails: Conversation?) {
        // Unlike the claim path, this also dismisses the toast and cancels its timer after
        // committing the earlier action, because the dialog takes over the screen.
        pendingConversation?.let {
            if (pendingAction != ConversationActionType.NONE) {
                applyPendingAction(pendingConversation, pendingAction)
                clearPendingAction()
            }
        }
        pendingConversation = conversationDetails
        pendingAction = ConversationActionType.CLOSE_AS
        showCloseAsDialog()
    }

    /**
     * pos indexes caseDispositions directly, which works because dispositionLabels kept the same
     * order.
     */
    protected fun onDispositionSelected(parent: AdapterView<*>, pos: Int) {
        activity?.let {
            selectedDisposition = caseDispositions!![pos]
            val clickedItem = parent.getItemAtPosition(pos)
            showSwipeToast(
                conversation = pendingConversation,
                aToast = activity!!.getString(R.string.swipe_close_as_text),
                aText = clickedItem.toString(),
                canClaim = false)
            // dismiss does not fire the cancel listener, so choosing a disposition does not undo
            // the swipe.
            closeAsDialog!!.dismiss()
            showToast()
        }
    }

    // endregion

    private fun setActionBarTitle(label: String) {
        actionBar?.title = label
    }

    /**
     * Only replaces a title that is already non-empty, and it uses countType, not the adapter's
     * row count.
     */
    private fun updateActionBarTitle() {
        if (actionBar != null && actionBar!!.title != null && !StringUtils2.isNullOrEmpty(actionBar!!.title.toString())) {
            val label = ConversationLabels.buildCountLabel(queueType, this@QueueFragment.countType, activity)
            if (label != null) {
                this.setActionBarTitle(label)
            }
        }
    }

    /**
     * The gap between the decor view's bottom and the visible frame; for example 1920 − 1794 = 126
     * px of navigation bar, so the toast sits above it. Before Lollipop it is 0.
     */
    private val bottomInset: Int
        get() {
            var result = 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val r = Rect()
                activity!!.window.decorView.getWindowVisibleDisplayFrame(r)
                result = activity!!.window.decorView.height - r.bottom
            }
            return result
        }

    // region SwipeToast

    private fun performUndo(position: Int) {
        // The row goes back at its old index; clearPendingAction sets the action to NONE, so a
        // later apply sends nothing.
        updateAdapterItem(pendingConversation, position)
        clearPendingAction()
        val label = ConversationLabels.buildCountLabel(queueType, conversationAdapter!!.count, activity)
        label?.let { transitionLabel ->
            this.setActionBarTitle(transitionLabel)
        }
    }

    /**
     * Sets the repository's current conversation before requesting the action; the pending fields
     * are reset afterwards even when aConversation is null.
     */
    private fun applyPendingAction(aConversation: Conversation?, anAction: ConversationActionType?) {
        aConversation?.let {
            currentConversationRepo.setConversationDetails(aConversation)
            when (anAction) {
                ConversationActionType.CLAIM -> currentConversationRepo.requestClaimConversation(
                    ClaimConversationEvent::class.java,
                    aConversation.displayNumber)

                ConversationActionType.CLOSE_AS -> if (selectedDisposition != null) {
                    currentConversationRepo.closeConversation(
                        CloseConversationEvent::class.java,
                        aConversation.displayNumber,
                        selectedDisposition!!.encodedDispositionId,
                        null,
                        false)
                }

                else -> {}
            }
        }
        pendingConversation = null
        pendingAction = ConversationActionType.NONE
    }

    /**
     * Leaves pendingConversation set, but with NONE as the action no request follows from it.
     */
    protected fun clearPendingAction() {
        pendingAction = ConversationActionType.NONE
        handler.removeCallbacks(dismissRunnable)
        popupWindow!!.dismiss()
    }

    /**
     * Runs from the handler 3000 ms after the last showToast call.
     */
    private fun dismissPendingToast() {
        popupWindow!!.dismiss()
        applyPendingAction(pendingConversation, pendingAction)
    }

    /**
     * The refresh spinner always stops; a failure swaps this fragment out of its container, while
     * a success reloads the list.
     */
    private fun handleLoadResult(requestFailed: Boolean, unauthorized: Boolean) {
        setRefreshing(false)
        if (requestFailed) {
            // Without this guard fragmentManager may be null once the fragment is detached.
            if (!isAdded) return

            val mgr = fragmentManager!!
            if (unauthorized) {
                mgr.beginTransaction()
                    .replace(fragmentContainerId, UnauthorizedLoaderFragment())
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            } else {
                mgr.beginTransaction()
                    .replace(fragmentContainerId, ErrorLoaderFragment().apply {
                        // The error fragment is handed this queue's type and container id from
                        // createLoaderArguments.
                        setTarget(createLoaderArguments())
                    })
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit()
            }
        } else {
            // successful load - refresh the list and mark the repo dirty
            refreshList()
            listRepo.markDirty()
        }
    }

    /**
     * For a claim the conversation number is blue and opens the conversation; for a close-as the
     * disposition text is white with no click action.
     */
    private fun showSwipeToast(conversation: Conversation?, aToast: String?, aText: String?, canClaim: Boolean) {
        val text = toast!!.findViewById<TextView>(R.id.swipe_action_text)
        text.text = aToast
        val actionText = toast!!.findViewById<TextView>(R.id.swipe_action_performed_on_as)
        actionText.text = aText
        if (canClaim) {
            actionText.setTextColor(activity!!.resources.getColor(R.color.khorosBlue))
            actionText.setOnClickListener { openConversation(aConversation = conversation) }
        } else {
            actionText.setTextColor(activity!!.resources.getColor(R.color.white))
            actionText.setOnClickListener(null)
        }
    }

    /**
     * Opening commits the claim immediately, then starts the detail screen with the display number
     * under "CONVERSATION_ID".
     */
    private fun openConversation(aConversation: Conversation?) {
        popupWindow!!.dismiss()
        handler.removeCallbacks(dismissRunnable)
        applyPendingAction(aConversation, ConversationActionType.CLAIM)
        val i = Intent(activity, ConversationDetailActivity::class.java)
        i.putExtra("CONVERSATION_ID", aConversation!!.displayNumber)
        activity!!.startActivity(i)
    }

    /**
     * Repeated swipes keep a single toast on screen and restart its timer instead of showing it
     * again.
     */
    private fun showToast() {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {
                handler.removeCallbacks(dismissRunnable)
            } else {
                popupWindow!!.showAtLocation(listView, Gravity.BOTTOM, 0, bottomInset)
            }
        } else {
            popupWindow!!.showAtLocation(listView, Gravity.BOTTOM, 0, bottomInset)
        }
        // The pending action is committed 3000 ms after the most recent swipe.
        handler.postDelayed(dismissRunnable, 3000)
    }

    /**
     * The conversation must be non-null; it is reinserted into the adapter at position.
     */
    private fun updateAdapterItem(conversation: Conversation?, position: Int) {
        conversationAdapter!!.insertAt(conversation!!, position)
    }

    /**
     * The listener is replaced on every swipe, so Undo always targets the latest removed row.
     */
    private fun bindUndoButton(position: Int) {
        val undoButton = toast!!.findViewById<Button>(R.id.undoSwipe)
        undoButton.setOnClickListener { undoOnClick(position) }
    }

    private fun undoOnClick(position: Int) {
        performUndo(position)
    }
    // endregion

    // region CloseAsMethods

    private fun showCloseAsDialog() {
        //Get Close As Items
        caseDispositions = caseDispositionRepo.getCloseDispositions()
        // Must follow the line above, because the getter reads caseDispositions.
        val labels = dispositionLabels

        //Configure adapter and show dialog
        val adapter = DefaultSelectorAdapter(
            activity,
            labels,
            null,
            R.layout.close_as_dialog_list_item)
        // The dialog window is pinned to the bottom at full width before it is shown.
        closeAsListView!!.adapter = adapter
        val window = closeAsDialog!!.window
        val wlp = window!!.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        closeAsDialog!!.show()
    }

    /**
     * The title is refreshed first, then the selection is recorded and the confirmation toast
     * shown.
     */
    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            performUndoLabel()
            onDispositionSelected(parent, position)
        }
    }

    // endregion

    private fun performUndoLabel() {
        // Sets the title to the adapter's current row count.
        val label = ConversationLabels.buildCountLabel(queueType, conversationAdapter!!.count, activity)
        label?.let {
            this.setActionBarTitle(label)
        }
    }

    /**
     * Only SMART_VIEW_RECENT and WATCHING rows are highlighted.
     */
    protected fun isWatchingOrRecent(queueType: ConversationQueue?) =
        queueType == ConversationQueue.SMART_VIEW_RECENT || queueType == ConversationQueue.WATCHING

    protected fun isNotWatching(queueType: ConversationQueue?) =
        (queueType != ConversationQueue.WATCHING)

    /**
     * In available queues active agents may swipe both ways and agents or super fans only left; in
     * ASSIGNED and PENDING only agents or super fans swipe left; every other case allows none.
     */
    protected fun resolveSwipeDirection(queue: ConversationQueue?) =
        when (queue) {
            ConversationQueue.SMART_VIEW_AVAILABLE, ConversationQueue.WORK_QUEUE_AVAILABLE ->
                if (userRepo.isActiveUserAgent()) AlignmentSide.BOTH
                else if (userRepo.isAgentOrSuperFan()) AlignmentSide.LEFT else AlignmentSide.NONE
            ConversationQueue.ASSIGNED, ConversationQueue.PENDING -> if (userRepo.isAgentOrSuperFan()) AlignmentSide.LEFT else AlignmentSide.NONE
            else -> AlignmentSide.NONE
        }

    companion object {
        /**
         * The arguments key read in onResume.
         */
        private const val FRAGMENT_CONTAINER_ID = "FRAGMENT_CONTAINER_ID"
    }

    // region CacheResponseEvent
    // Events
    class RefreshEvent : CacheResponseEvent()
    /**
     * Class tokens passed to currentConversationRepo to tag claim and close requests.
     */
    class ClaimConversationEvent : CacheResponseEvent()
    class CloseConversationEvent : CacheResponseEvent()
    // endregion
}
