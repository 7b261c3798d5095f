/*
 * Shows the detail screen for one conversation: it loads the conversation, keeps its summary
 * views, action bar, snooze banner and options menu in step with the data held in the current
 * conversation repo, and hosts a message list child fragment. Loading runs in two stages through
 * ChainRequests: makeRequest chains the details and history requests, and when that chain finishes
 * proceedAfterLoad either starts a response draft chain or shows the conversation directly. Every
 * stage reports back as a ConversationLoadEvent, and metaLoadPending tells
 * loadConversationResponse which stage has just finished. Actions started from the action bar or
 * from message items show a ProgressDialog and call the repo; the matching response event comes
 * back on the bus and is routed through handleEventFailure and handleEventResult. The fragment
 * subscribes to the bus only between onResume and onPause, so responses that arrive while it is
 * paused are not handled here.
 */
package com.melvetro.socialweb.conversation.detail

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.common.LoadingIndicator
import com.melvetro.socialweb.common.RequestMaker
import com.melvetro.socialweb.conversation.action.AddInternalNoteActivity
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.conversation.overflowmenu.ConversationOverflowMenuFragment
import com.melvetro.socialweb.conversation.overflowmenu.OverflowMenuFragment
import com.melvetro.socialweb.conversation.request.ConversationHistoryRequest
import com.melvetro.socialweb.conversation.request.ConversationResponseDraftRequest
import com.melvetro.socialweb.conversation.request.ConversationStreamRequest
import com.melvetro.socialweb.conversation.request.LoadConversationDetailsRequest
import com.melvetro.socialweb.di.BaseInjectionFragmentV4
import com.melvetro.socialweb.favorite.FavoriteResponseEvent
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.HandleTimeRepository
import com.melvetro.socialweb.repo.ProviderRepository
import com.melvetro.socialweb.repo.TokenRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.session.SessionManager
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject
import app.conversation.permissions.CaseSummaryBinder
import app.conversation.permissions.ConversationActionBar
import app.conversation.permissions.ConversationPermissions
import app.conversation.util.ConversationHelper
import app.message.view.ApprovalEditMessage
import app.message.view.ResponseFailedItem
import app.message.view.SoftAttachItem
import app.util.ActionBarUtils
import app.util.AlertDialogs
import app.util.Logger
import app.util.ToastHelper

class ConversationDetailFragment : BaseInjectionFragmentV4(), LoadingIndicator, RequestMaker {

    /**
     * Passed to CaseSummaryBinder.bindSocialNetworkIcon when the summary views are bound.
     */
    @Inject
    internal lateinit var statusRepo: ProviderRepository
    @Inject
    internal lateinit var userRepo: UserRepo
    /**
     * Passed to ConversationActionBar.updateActionBar together with the user and current
     * conversation repos.
     */
    @Inject
    internal lateinit var draftRepo: TokenRepo
    @Inject
    internal lateinit var bus: Bus
    @Inject
    internal lateinit var sessionManager: SessionManager
    @Inject
    internal lateinit var currentConversationRepo: CurrentConversationRepo
    @Inject
    internal lateinit var streamRepo: FavoriteRepo
    /**
     * Nullable, and every tracking call goes through ?., so when no tracker is injected, tracking
     * is skipped without an error.
     */
    @JvmField
    @Inject
    var analytics: AnalyticsTracker? = null
    /**
     * Handle timing starts when the conversation is shown and ends in onPause. pause() is called
     * before the note and reply screens open, so that the next onPause resumes the store instead
     * of ending the timing.
     */
    @Inject
    lateinit var conversationStore: HandleTimeRepository
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Read from the fragment arguments in onActivityCreated; many methods apply !! to it, so they
     * must not run before that.
     */
    private var conversationId: Long? = null
    private var fragmentView: View? = null
    private var loadingView: View? = null
    private var loadedView: View? = null
    private var snoozeLayout: View? = null
    private var snoozeDisplayText: TextView? = null
    private var unsnoozeButton: TextView? = null

    // set after the first resume; afterwards a conversation already held by the
    // current conversation repo is shown without going back to the loading view
    private var hasResumed: Boolean = false
    /**
     * Held so that the response handler for the action that opened it can dismiss it and clear the
     * reference.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * The request chain currently in flight. It is replaced by makeRequest and by the draft stage
     * in proceedAfterLoad, and loadConversationResponse feeds every ConversationLoadEvent into it.
     */
    private var pendingRequests: ChainRequests? = null
    /**
     * False while the details and history chain runs, true once proceedAfterLoad has taken over,
     * so a finished chain either moves on to the draft stage or shows the conversation.
     */
    private var metaLoadPending: Boolean = false

    /**
     * Filled from ActionBarUtils.getActionBarHeight and handed to ToastHelper.showToastAtTop as
     * its first argument.
     */
    private var approvedColor: Int? = null
    /**
     * Flipped by ToggleStreamEvent and passed to the overflow menu fragment when that fragment is
     * opened.
     */
    private var discussionShown = false
    private var discussionMenuItem: MenuItem? = null
    /**
     * Set by showLoadError and showAuthError and cleared by showLoadedView. While it is true,
     * every menu item is hidden and onResume does not switch back to the loaded view.
     */
    private var loadFailed = false

    /**
     * Builds the reply screen intent for a draft. REPLY_TO_DOC_ID is added only when the draft has
     * a respondToDocDisplayId, converted with toLong. After a failed response is cleared or an
     * approval is cancelled, the resulting intent returns the user to the reply editor.
     */
    private fun createRespondIntent(responseDraft: ResponseDraft): Intent {
        val intent = Intent(activity, RespondActivity::class.java)
        intent.putExtra("CONVERSATION_ID", conversationId)
        responseDraft.respondToDocDisplayId?.let {
            intent.putExtra("REPLY_TO_DOC_ID", responseDraft.respondToDocDisplayId.toLong())
        }
        intent.putExtra("SHOW_KEYBOARD", true)
        intent.putExtra("STAY_ON_VIEW_ON_RESPONSE", false)
        intent.putExtra("ACTION_BAR_TITLE", getString(R.string.reply))
        return intent
    }

    private fun updateSnoozeBanner() {
        val conversationPlusMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        val conversation = conversationPlusMeta?.conversation

        if (conversation != null) {
            // If snoozeExpiration is null it counts as 0, so the difference is negative and the
            // banner is hidden. For example, an expiration 90000 ms in the future gives 90000,
            // which shows the banner with getSnoozeLabel(90000). The banner changes only when this
            // method runs again, on load or resume.
            val snoozeMillis = (conversation.snoozeExpiration ?: 0L) - System.currentTimeMillis()
            if (snoozeMillis > 0) {
                snoozeLayout!!.visibility = View.VISIBLE

                snoozeDisplayText!!.text = ConversationHelper.getSnoozeLabel(snoozeMillis, context!!)
            } else {
                snoozeLayout!!.visibility = View.GONE
            }
        } else {
            snoozeLayout!!.visibility = View.GONE
        }
    }

    private fun handleEventResult(event: CacheResponseEvent, errorMessage: String, detailedErrorMessage: String?,
                                  didUpdateConversation: Boolean, startIntent: Intent?) {
        // The dialog is dismissed first, so it closes whether the request succeeded or failed.
        dismissProgressDialog()

        // On success the views are rebound and listeners are told about the update. The message
        // list is notified only when the action changed the conversation, and the follow-up screen
        // is opened only after a success.
        if (!reportRequestFailure(event, errorMessage, detailedErrorMessage)) {
            updateUi()
            bus.post(ConversationUpdatedEvent())
            if (didUpdateConversation) {
                bus.post(MessageListFragment.ConversationUpdateEvent())
            }

            startIntent?.let { startActivity(startIntent) }
        }
    }

    private fun handleEventFailure(event: CacheResponseEvent, errorMessage: String, didUpdateConversation: Boolean, startIntent: Intent?) {
        // reportRequestFailure also counts status 1 as a failure, so this case gets the
        // assign-failed title with the claim-limit detail. Any other failure uses the caller's
        // message with no detail.
        if (event.status == 1) {
            handleEventResult(event, getString(R.string.case_assign_failed),
                    getString(R.string.claim_limit_exceeded), didUpdateConversation, startIntent)
        } else {
            handleEventResult(event, errorMessage, null, didUpdateConversation, startIntent)
        }
    }

    private fun showLoadError() {
        // The loading view stays visible and LoaderFragment's helper shows its error there.
        // invalidateOptionsMenu then makes onCreateOptionsMenu hide every item because loadFailed
        // is set.
        loadFailed = true
        showLoadingView()
        // The response can arrive after the fragment has been detached, and in that case activity
        // would be null.
        if (isAdded) {
            LoaderFragment.helper.showLoadingError(activity!!)
            androidx.core.app.ActivityCompat.invalidateOptionsMenu(activity)
        }
    }

    private fun showAuthError() {
        loadFailed = true
        showLoadingView()

        // disable the refresh operation on the swipe refresh while the error
        // is over the user interface
        swipeRefreshLayout!!.setOnRefreshListener { swipeRefreshLayout!!.isRefreshing = false }

        if (isAdded) {
            LoaderFragment.helper.handleUnauthorized(activity!!)
            androidx.core.app.ActivityCompat.invalidateOptionsMenu(activity)
        }
    }

    /**
     * Report the result of the request event.
     * @return true if an error occurred, otherwise false
     */
    private fun reportRequestFailure(event: CacheResponseEvent, errorMessage: String, detailedErrorMessage: String?): Boolean {
        // A status of 1 counts as a failure even when didRequestFail is false. An unauthorized
        // failure opens the auth error view instead of a dialog, and either way true is returned
        // so callers skip their success path.
        val requestFailed = event.didRequestFail() || event.status == 1
        if (requestFailed) {
            if (event.isUnauthorized) {
                showAuthError()
            } else if (isAdded) {
                AlertDialogs.showErrorDialog(activity, errorMessage, detailedErrorMessage, null)
            }
        }

        return requestFailed
    }

    private fun dismissProgressDialog() {
        // Does nothing when no dialog is held, so each response handler can call it without
        // checking first.
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    private fun setupSwipeRefresh() {
        // fragmentView must already have been set by onCreateView.
        swipeRefreshLayout = fragmentView!!.findViewById<View>(R.id.caseDetailSwipeRefreshLayout) as SwipeRefreshLayout

        // colors for the loading indicator
        swipeRefreshLayout!!.setColorSchemeResources(R.color.khorosBlue, R.color.khorosBlue, R.color.khorosBlue, R.color.khorosBlue)
        // A pull reruns the full two-stage load from makeRequest, which resets metaLoadPending.
        swipeRefreshLayout!!.setOnRefreshListener {
            // Code that is executed after a "pull to refresh" gesture
            makeRequest()
        }
    }

    /**
     * Runs only after every load stage has succeeded. Handle timing starts at this point, and
     * ConversationRefreshEvent tells other subscribers that fresh data is in the repo.
     */
    private fun onConversationLoaded() {
        showLoadedView()

        conversationStore.startHandleTiming()

        updateUi()
        bus.post(ConversationRefreshEvent())

        updateSnoozeBanner()
    }

    private fun showLoadedView() {
        // INVISIBLE rather than GONE keeps both views in the layout, so switching between them
        // does not move anything else on the screen.
        loadingView!!.visibility = View.INVISIBLE
        loadedView!!.visibility = View.VISIBLE
        loadFailed = false
    }

    private fun showLoadingView() {
        loadingView!!.visibility = View.VISIBLE
        loadedView!!.visibility = View.INVISIBLE
    }

    private fun proceedAfterLoad() {
        metaLoadPending = true //prevents further post load steps from triggering additional requests
        // Reads the conversation that the finished details chain has just stored in the repo.
        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        if (conversationMeta != null) {
            val conversation = conversationMeta.conversation
            // A draft is loaded only when the conversation names one. Its ConversationLoadEvent
            // returns to loadConversationResponse with metaLoadPending already true, so it ends in
            // onConversationLoaded instead of running this method again.
            if (conversation?.responseDraftId != null) {
                val requests = ArrayList<RequestAction>()
                requests.add(ConversationResponseDraftRequest(conversationId!!, ConversationLoadEvent::class.java,
                        fragmentView!!.context.applicationContext,
                        ConversationActionBar.isInReviewForActiveUser(userRepo, conversation)))

                pendingRequests = ChainRequests(requests)
                (pendingRequests as ChainRequests).makeRequests()
            } else {
                onConversationLoaded()
            }
        } else {
            // Missing data after a chain that reported success is treated the same as a failed
            // load.
            Logger.error("LSW", "Failed to find conversation plus meta that we just loaded for conversation details.")
            showLoadError()
        }
    }

    /**
     * After rebinding, the options menu is invalidated so that the menu callbacks rebuild its
     * visibility from the new conversation state.
     */
    private fun updateUi() {
        bindConversationViews()

        if (isAdded) {
            androidx.core.app.ActivityCompat.invalidateOptionsMenu(activity)
        }
    }

    private fun bindConversationViews() {
        // When the repo has no data for this conversation, nothing is bound and the views keep
        // whatever they showed before.
        val conversationPlusMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        if (conversationPlusMeta != null) {
            val conversation = conversationPlusMeta.conversation
            CaseSummaryBinder.bindSocialNetworkIcon(fragmentView, conversation, statusRepo)
            CaseSummaryBinder.bindPriority(fragmentView, conversation)
            CaseSummaryBinder.bindState(fragmentView, conversation)

            // bindAssignee needs the activity, so it runs only while the fragment is attached.
            if (isAdded) {
                CaseSummaryBinder.bindAssignee(activity, fragmentView, conversation, userRepo)
            }

            // Banner for State, Priority, Assignee and Controls
            val actionBarView = fragmentView!!.findViewById<View>(R.id.caseActionBar)
            ConversationActionBar.updateActionBar(this, actionBarView, userRepo, draftRepo, currentConversationRepo,
                    conversationPlusMeta, activity, analytics)
        }
    }

    /**
     * Maps the LoadingIndicator call to enabling or disabling the swipe layout. The null check
     * covers calls made before setupSwipeRefresh has found the layout.
     */
    override fun setLoadingVisible(visible: Boolean) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout!!.isEnabled = visible
        }
    }

    override fun makeRequest() {
        // Resetting the flag makes the completion of this chain go to proceedAfterLoad. Called
        // from onResume, pull to refresh, RefreshPageEvent, ConversationDetailsEvent and a
        // successful unsnooze.
        metaLoadPending = false
        currentConversationRepo.initalizeConversation(false)

        val requests = ArrayList<RequestAction>()
        // Both requests report as ConversationLoadEvent, so both responses reach
        // loadConversationResponse, and ChainRequests decides when the chain is done.
        requests.add(LoadConversationDetailsRequest(conversationId!!, ConversationLoadEvent::class.java,
                fragmentView!!.context.applicationContext))
        requests.add(ConversationHistoryRequest(conversationId!!, ConversationLoadEvent::class.java,
                fragmentView!!.context.applicationContext))

        pendingRequests = ChainRequests(requests)
        (pendingRequests as ChainRequests).makeRequests()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Set up the swipe refresh listener
        setupSwipeRefresh()

        // Bundle.getLong returns 0 when the key is absent.
        conversationId = arguments!!.getLong("CONVERSATION_ID")

        loadingView = fragmentView!!.findViewById(R.id.conversationDetailLoadingView)
        loadedView = fragmentView!!.findViewById(R.id.conversationDetailLoadedView)
        // This fragment is passed as both the RequestMaker and the LoadingIndicator that the
        // loading view's controls work with.
        LoaderFragment.helper.bindClickListeners(loadingView, this, sessionManager)

        val supportActionBar = (activity as AppCompatActivity).supportActionBar
        if (supportActionBar != null) {
            // Only set when the activity has a support action bar; otherwise it stays null.
            approvedColor = if (activity != null) ActionBarUtils.getActionBarHeight(activity!!) else null
        }

        // The child fragment shows the messages and receives the
        // MessageListFragment.ConversationUpdateEvent posts made here.
        val messageFragment = MessageListFragment()
        childFragmentManager.beginTransaction()
                .add(R.id.messageListContainer, messageFragment).commit()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectConversationDetailFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would not be called for
        // this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // After a failed load, this fragment inflates nothing and hides any items already in the
        // menu.
        if (loadFailed) {
            for (i in 0 until menu.size()) {
                menu.getItem(i).isVisible = false
            }
            return
        }

        inflater.inflate(R.menu.conversation_detail_menu, menu)

        val addInternalNoteItem = menu.findItem(R.id.addInternalNote)
        // The add note item is hidden when the active user is a super fan.
        addInternalNoteItem.isVisible = !userRepo.isActiveUserSuperFan()

        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        if (conversationMeta != null) {
            // Visibility of the respond item is adjusted only once conversation data exists.
            ConversationPermissions.setRespondMenuVisibility(menu, userRepo, conversationMeta, resources)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The child views are looked up with ?. here, while later callbacks apply !! to
        // fragmentView and snoozeLayout.
        fragmentView = inflater.inflate(R.layout.conversation_detail, container, false)
        snoozeLayout = fragmentView?.findViewById(R.id.snoozeLayout)
        snoozeDisplayText = fragmentView?.findViewById(R.id.snoozeDisplayText)
        unsnoozeButton = fragmentView?.findViewById(R.id.unsnoozeButton)

        unsnoozeButton?.setOnClickListener {
            onUnsnoozeClick(it)
        }

        return fragmentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.addInternalNote -> {
                analytics?.track(AnalyticsEvent2("tapped add note", HashMap()))
                // Pausing the store first makes the coming onPause resume it instead of ending
                // handle timing and starting the sync service.
                conversationStore.pause()

                val intent = Intent(activity, AddInternalNoteActivity::class.java)
                intent.putExtra("CONVERSATION_ID", conversationId)
                startActivity(intent)
            }
            R.id.overflowMenuOption -> {
                analytics?.track(AnalyticsEvent2("tapped conversation menu", HashMap()))
                val overflowMenuFragment =
                        ConversationOverflowMenuFragment.newInstance(this.conversationId!!, discussionShown)
                overflowMenuFragment.show(activity!!.supportFragmentManager,
                        ConversationOverflowMenuFragment.TAG)
            }
            R.id.respondToConversation -> {
                analytics?.track(AnalyticsEvent2("tapped reply", HashMap()))
                conversationStore.pause()
                val intent = Intent(activity, RespondActivity::class.java)
                intent.putExtra("CONVERSATION_ID", conversationId)
                intent.putExtra("SHOW_KEYBOARD", true)
                intent.putExtra("STAY_ON_VIEW_ON_RESPONSE", false)
                intent.putExtra("ACTION_BAR_TITLE", getString(R.string.reply))
                // Started through the activity, so the result goes to the activity's
                // onActivityResult and not to this fragment's.
                activity!!.startActivityForResult(intent, 9001)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        // When the store is not paused, leaving the screen ends handle timing and starts the sync
        // service. When it was paused for the note or reply screen, it is only resumed, and the
        // next onResume starts timing again.
        if (!conversationStore.isPaused()) {
            conversationStore.endHandleTiming()
            conversationStore.startSyncService(activity!!)
        } else {
            conversationStore.resume()
        }
        super.onPause()
        // Unregistering after super.onPause stops all bus subscriptions until the next onResume.
        bus.unregister(this)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The overflow item is shown only when conversation data for this id is in the repo.
        updateOverflowMenuVisibility(menu)
    }

    override fun onResume() {
        super.onResume()
        // Registering before any request starts makes sure the response events reach this
        // fragment.
        bus.register(this)

        // Clears any spinner left running from before the pause.
        swipeRefreshLayout!!.isRefreshing = false

        Logger.debug("LSW", "ConversationDetailFragment Resumed.")

        // The first resume always loads from scratch. On a later resume with cached data, for
        // example after returning from the reply screen, the loaded view is shown from the repo
        // and a reload starts only when isRefreshNeeded is set.
        if (hasResumed && currentConversationRepo.getConversationPlusMeta(conversationId) != null) {
            if (currentConversationRepo.isRefreshNeeded) {
                makeRequest()
                // The flag is cleared right after makeRequest starts, so the next resume does not
                // reload again.
                currentConversationRepo.isRefreshNeeded = false
            }
            if (!loadFailed) {
                showLoadedView()

                updateUi()

                conversationStore.startHandleTiming()

                //Update the snooze expiration banner
                updateSnoozeBanner()
            }
        } else {
            // Set before the first load, so later resumes can use the cached data.
            hasResumed = true

            showLoadingView()
            makeRequest()
        }
    }

    @Subscribe
    fun switchBoardResponse(event: CurrentConversationRepo.RefreshPageEvent?) {
        // The pending message store for this conversation is cleared before the reload.
        currentConversationRepo.clearPendingMessageStore(conversationId)
        makeRequest()
    }

    @Subscribe
    fun loadConversationResponse(event: ConversationLoadEvent?) {
        // Each response is handed to the current chain, and nothing further happens until the
        // chain reports that it is done.
        pendingRequests!!.handleResponse(event)
        if (pendingRequests!!.done()) {

            // stop the refresh operation on the swipe refresh layout
            if (swipeRefreshLayout!!.isRefreshing) {
                swipeRefreshLayout!!.isRefreshing = false
            }

            if (pendingRequests!!.didRequestFail()) {
                // An unauthorized failure shows the auth error, while any other failure shows the
                // generic load error.
                if (pendingRequests!!.isRequestUnauthorized) {
                    showAuthError()
                } else {
                    showLoadError()
                }
            } else {
                // Example: when the details chain finishes, metaLoadPending is false, so
                // proceedAfterLoad runs and sets it to true. When the draft chain then finishes,
                // the same event reaches onConversationLoaded.
                if (!metaLoadPending) {
                    proceedAfterLoad()
                } else {
                    onConversationLoaded()
                }
            }
        }
    }

    @Subscribe
    fun hardAttachResponse(event: HardAttachEvent) {
        // Hard attach and drop soft attach responses both pass true, so the message list is
        // refreshed after a success.
        handleEventFailure(event, getString(R.string.hard_attach_error), true, null)
    }

    @Subscribe
    fun dropSoftAttachResponse(event: DropSoftAttachEvent) {
        handleEventFailure(event, getString(R.string.drop_soft_attach_error), true, null)
    }

    @Subscribe
    fun approvedWithEditsAckResponse(event: ApproveEditAckEvent) {
        handleEventFailure(event, getString(R.string.acking_approved_with_edits_error), true, null)
    }

    @Subscribe
    fun clearResponseFailed(event: ClearFailedResponseEvent) {
        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        // Requires conversation data to be present. The intent is built before the outcome is
        // known but is started only after a success.
        val responseDraft = conversationMeta!!.responseDraft
        val intent = if (responseDraft != null) createRespondIntent(responseDraft) else null

        handleEventFailure(event, getString(R.string.dismiss_failed_response_error), true, intent)
    }

    @Subscribe
    fun conversationResponseApprovedEvent(event: ConversationActionBar.ApproveResponseEvent) {
        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        // The draft is removed from the repo data only when the approval succeeded.
        if (!event.didRequestFail()) {
            conversationMeta?.responseDraft = null
        }
        // This goes straight to handleEventResult with the event's own text as the detail, so
        // status 1 does not select the claim-limit message here.
        handleEventResult(event, getString(R.string.approve_response_failed), event.getText(), true, null)

        if (isAdded && !event.didRequestFail()) {
            ToastHelper.showToastAtTop(approvedColor, activity, getString(R.string.response_approved))
        }
    }

    @Subscribe
    fun conversationClaimedEvent(event: ConversationActionBar.ClaimConversationEvent) {
        handleEventFailure(event, getString(R.string.claim_case_failed), true, null)
    }

    @Subscribe
    fun conversationClaimForApprovalEvent(event: ConversationActionBar.ClaimForApprovalEvent) {
        handleEventFailure(event, getString(R.string.claim_case_failed), true, null)
    }

    @Subscribe
    fun cancelApprovalEvent(event: ConversationActionBar.CancelApprovalEvent) {
        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)
        val responseDraft = conversationMeta!!.responseDraft
        // Same pattern as clearResponseFailed: after a successful cancel, the user is sent back to
        // the reply editor for the draft.
        val intent = if (responseDraft != null) createRespondIntent(responseDraft) else null

        handleEventFailure(event, getString(R.string.canceling_approval_request), true, intent)
    }

    @Subscribe
    fun unassignEvent(event: UnassignEvent) {
        // Passes false, so an unassign does not notify the message list, although the summary
        // views are still rebound.
        handleEventFailure(event, getString(R.string.unassign_failed), false, null)
    }

    @Subscribe
    fun updateConversationDetailsEvent(event: ConversationDetailsEvent?) {
        // Any ConversationDetailsEvent triggers the full two-stage reload.
        makeRequest()
    }

    @Subscribe
    fun conversationStreamResponseEvent(event: StreamLoadEvent) {
        dismissProgressDialog()
        // The response is ignored if the discussion was hidden again before it arrived. If the
        // load failed, the state flips back and the menu title is reset when that item is held.
        if (discussionShown) {
            if (!reportRequestFailure(event, getString(R.string.conversation_discussion_load_failed), null)) {
                bus.post(MessageListFragment.ConversationUpdateEvent())
            } else {
                discussionShown = false
                if (discussionMenuItem != null) {
                    discussionMenuItem!!.title = activity!!.resources.getString(R.string.show_discussion)
                }
            }
        }
    }

    @Subscribe
    fun responseRetryResponse(event: RespondRetryEvent) {
        dismissProgressDialog()

        // A failed retry shows a plain alert instead of the error dialog. A successful one rebinds
        // the views and notifies both listeners.
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                showAuthError()
            } else if (isAdded) {
                AlertDialogs.showAlert(activity, getString(R.string.failed_to_send_response), null)
            }
        } else {
            updateUi()

            bus.post(ConversationUpdatedEvent())
            bus.post(MessageListFragment.ConversationUpdateEvent())
        }
    }

    @Subscribe
    fun toggleWatchResponse(event: FavoriteResponseEvent) {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
            progressDialog = null
        }

        // A null message is treated as success.
        val errorMessage = event.getErrorMsgAndLog("Toggle watching", activity)
        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)

        // On success, the local watching flag is flipped and the repo's watch queue is told the
        // new value. On failure, the current flag picks the message: if the user is watching, the
        // failed action was an unwatch.
        if (errorMessage == null && conversationMeta != null) {
            val conversation = conversationMeta.conversation!!
            conversation.isUserWatching = !conversation.isUserWatching
            currentConversationRepo.handleWatchQueueEvent(conversationId!!, conversation.isUserWatching)
            bus.post(OverflowMenuFragment.UpdateOverflowMenuEvent())
        } else if (currentConversationRepo.getConversationPlusMeta(conversationId)!!.conversation!!.isUserWatching) {

            AlertDialogs.showAlert(activity, getString(R.string.error_unwatching), null)
        } else {

            AlertDialogs.showAlert(activity, getString(R.string.error_watching), null)
        }
    }

    @Subscribe
    fun updateStreamEvent(event: ToggleStreamEvent?) {
        // Hiding the discussion only refreshes the message list. Showing it uses cached stream
        // info when the repo has it; otherwise a progress dialog opens and the stream is
        // requested, with the answer handled in conversationStreamResponseEvent.
        if (discussionShown) {
            discussionShown = false
            bus.post(MessageListFragment.ConversationUpdateEvent())
        } else {
            discussionShown = true

            val streamInfoExists = currentConversationRepo.streamInfoExists(conversationId!!)

            if (streamInfoExists) {
                bus.post(MessageListFragment.ConversationUpdateEvent())
            } else {
                showProgressDialog(R.string.loading_conversation_discussion)
                ConversationStreamRequest(conversationId!!,
                        StreamLoadEvent::class.java, fragmentView!!.context.applicationContext).makeRequest()
            }
        }
    }

    @Subscribe
    fun responseRetryAction(retry: ResponseFailedItem.RetryEvent?) {
        // The dialog opens before the repo is checked. Conversation, draft and provider must all
        // be non-null, because each is read with !!.
        progressDialog = ProgressDialog.show(activity, null, getString(R.string.sending_response))

        val conversationRepo = currentConversationRepo
        val conversationMeta = conversationRepo.getConversationPlusMeta(conversationId)
        if (conversationMeta != null) {
            val conversation = conversationMeta.conversation!!
            val responseDraft = conversationMeta.responseDraft!!
            val providerRecord = conversationMeta.provider!!
            val responseType = ConversationHelper.getResponseType(conversation, responseDraft, providerRecord)

            // The result comes back as RespondRetryEvent and is handled in responseRetryResponse.
            conversationRepo.requestRespondToConversation(RespondRetryEvent::class.java,
                    conversationMeta.responseDraft, responseType, true)
        }
    }

    @Subscribe
    fun clearResponseFailedAction(cancelEvent: ResponseFailedItem.CancelEvent?) {
        progressDialog = ProgressDialog.show(activity, null, getString(R.string.dismissing_failed_response))

        // The result comes back as ClearFailedResponseEvent and is handled in clearResponseFailed.
        currentConversationRepo.requestClearResponseFailed(ClearFailedResponseEvent::class.java, conversationId!!)
    }

    @Subscribe
    fun approvedWithEditsAck(idPair: ApprovalEditMessage.IdPair) {
        progressDialog = ProgressDialog.show(activity, null, getString(R.string.acking_approved_with_edits))
        // The conversation id is taken from the pair, not from this fragment's conversationId.
        currentConversationRepo.requestAcknowledgeApproveEdit(ApproveEditAckEvent::class.java,
                idPair.conversationId, idPair.responseId)
    }

    @Subscribe
    fun dropSoftAttachRequest(event: SoftAttachItem.SoftAttachEvent) {
        if (isAdded) {
            // isAttach chooses between a hard attach and dropping the soft attachment, and each
            // result comes back as its own event type.
            if (event.isAttach()) {
                progressDialog = ProgressDialog.show(activity, null, getString(R.string.hard_attach))
                currentConversationRepo.requestHardAttach(HardAttachEvent::class.java, event.getParentId(),
                        event.getDocumentId(), event.getMessageSourceId())
            } else {
                progressDialog = ProgressDialog.show(activity, null, getString(R.string.drop_soft_attach))
                currentConversationRepo.requestDropSoftAttach(DropSoftAttachEvent::class.java,
                        event.getParentId(), event.getDocumentId(), event.getMessageSourceId())
            }
        }
    }

    @Subscribe
    fun snoozeUpdateEvent(event: UnsnoozeEvent) {
        // A successful unsnooze reloads the conversation, and the reload refreshes the banner
        // through onConversationLoaded.
        if (!reportRequestFailure(event, "Error unsnoozing the conversation", null)) {
            makeRequest()
        }
    }

    fun showProgressDialog(resourceID: Int) {
        // Shows the dialog only while the fragment is attached; otherwise nothing is shown and the
        // held reference does not change.
        if (isAdded) {
            progressDialog = ProgressDialog.show(activity, null, resources.getString(resourceID))
        }
    }

    private fun onUnsnoozeClick(view: View) {
        analytics?.track(AnalyticsEvent2("unsnooze", HashMap()))

        requestUnsnooze()
    }

    private fun requestUnsnooze() {
        // The result comes back as UnsnoozeEvent and is handled in snoozeUpdateEvent.
        currentConversationRepo.requestUnsnoozeConversation(UnsnoozeEvent::class.java, conversationId)
    }

    private fun updateOverflowMenuVisibility(menu: Menu) {
        val conversationMeta = currentConversationRepo.getConversationPlusMeta(conversationId)

        val overflowMenuItem = menu.findItem(R.id.overflowMenuOption)
        overflowMenuItem?.isVisible = conversationMeta != null
    }

    /**
     * Get the value of discussion shown.
     * @return True if the discussion is shown, otherwise false
     */
    fun getDiscussionShown(): Boolean {
        return discussionShown
    }

    /**
     * Requests are given these classes as the type of event to post when they finish, and each
     * subscriber above listens for exactly one of them.
     */
    class DropSoftAttachEvent : CacheResponseEvent()
    class HardAttachEvent : CacheResponseEvent()

    class ToggleStreamEvent : CacheResponseEvent()

    class ConversationLoadEvent : CacheResponseEvent()
    class StreamLoadEvent : CacheResponseEvent()
    class ConversationDetailsEvent : CacheResponseEvent()

    class UnsnoozeEvent : CacheResponseEvent()
    class ApproveEditAckEvent : CacheResponseEvent()
    class RespondRetryEvent : CacheResponseEvent()
    class ClearFailedResponseEvent : CacheResponseEvent()
    class UnassignEvent : CacheResponseEvent()
    /**
     * Posted by this fragment to tell other subscribers that the conversation changed or was
     * refreshed; these events carry no response data.
     */
    class ConversationUpdatedEvent
    class ConversationRefreshEvent
}
