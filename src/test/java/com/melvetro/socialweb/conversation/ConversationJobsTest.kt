/*
 * Robolectric tests that drive the app's conversation screens end to end against a local
 * StubServer, after a real sign-in and a launch through the splash screen to the home screen. Each
 * test opens a conversation's detail screen or one of its action screens, works the views by
 * clicks and typed text, and waits with AppHost.await until the app's repositories or views show
 * the expected change. The helpers build on one another: openConversation waits for a loaded
 * message list, openAs switches the signed-in user first, and messageMenuItem works on a screen
 * openConversation returned. Otto bus listeners are registered before the click that posts their
 * event, so the event is not missed.
 */
package com.melvetro.socialweb.conversation

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TabHost
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation.util.ConversationStatus
import app.search.ConversationSearchRequest
import app.util.MediaStorage
import app.search.ConversationSearchResultsEvent
import com.melvetro.socialweb.AppHost
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.ChangeSentimentActivity
import com.melvetro.socialweb.common.CommonQueueActivity
import com.melvetro.socialweb.common.ResponseTemplatesFragment
import com.melvetro.socialweb.common.SocialActionActivity
import com.melvetro.socialweb.conversation.action.AddInternalNoteActivity
import com.melvetro.socialweb.conversation.action.ChangePriorityActivity
import com.melvetro.socialweb.conversation.action.ReAssignActionActivity
import com.melvetro.socialweb.conversation.action.RetweetActivity
import com.melvetro.socialweb.conversation.overflowmenu.MessageOverflowMenuFragment
import com.melvetro.socialweb.conversation.action.ReassignType
import com.melvetro.socialweb.conversation.action.RejectConversationActivity
import com.melvetro.socialweb.conversation.action.SnoozeConvActivity
import com.melvetro.socialweb.conversation.action.responding.RespondActivity
import com.melvetro.socialweb.conversation.action.responding.MentionSelectionActivity
import com.melvetro.socialweb.conversation.author.AuthorActivity
import com.melvetro.socialweb.conversation.request.SaveResponseDraftRequest
import com.melvetro.socialweb.serialization.api.v2.response.ResponseDraft
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.queue.QueueFragment
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.serialization.api.v2.conversation.Tag
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.session.SplashScreenActivity
import com.melvetro.socialweb.workqueue.WorkQueueActivity
import com.daimajia.swipe.SwipeLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.squareup.otto.Subscribe
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * The conversation jobs from the app's start, signed in as the seed agent alex, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LSWApplication::class, shadows = [AppHost.UnrootedDevice::class, AppHost.DeviceTabHost::class, AppHost.DeviceTabSpec::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class ConversationJobsTest {
    /**
     * Created fresh for each test in startSignedIn and stopped in stop, so no server state carries
     * over between tests.
     */
    private lateinit var server: StubServer
    /**
     * A getter rather than a stored value, so every use reads the application AppHost holds at
     * that moment, including after AppHost.reset and a new start.
     */
    private val app get() = AppHost.app

    /**
     * The order matters: the server must be running before its URL is handed to AppHost, and the
     * sign-in and stored preferences must be in place before the splash screen is launched.
     */
    @Before
    fun startSignedIn() {
        server = StubServer()
        val url = server.start()
        AppHost.start()
        AppHost.pointAt(url)
        AppHost.signIn(server, "alex")
        // Sets the installed versionCode the app reads from the package manager, before any
        // activity starts.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 1_000_000
        // Stores the push channel preference ahead of launch, so the splash screen finds it
        // already set.
        SharedPreferenceManager.setNotificationChannelPref(app, "device-push-channel")
        AppHost.launch(SplashScreenActivity::class.java)
        // Returns once the splash screen has gone on to the home screen; every test starts from
        // there.
        AppHost.follow(HomeActivity::class.java)
    }

    @After
    fun stop() {
        // The server is stopped before AppHost is reset.
        server.stop()
        AppHost.reset()
    }

    /** Opens the conversation's detail screen and returns it with the texts its message list shows. */
    private fun openConversation(id: Long): Pair<ConversationDetailActivity, List<String>> {
        // The detail screen reads the conversation from the CONVERSATION_ID extra, the same key
        // the action helper passes.
        val detail = AppHost.launch(ConversationDetailActivity::class.java,
            Intent(app, ConversationDetailActivity::class.java).putExtra("CONVERSATION_ID", id))
        // A lambda rather than a value, because the list may not exist until the screen has
        // loaded; each call looks it up again.
        val list = { detail.findViewById<View>(R.id.messageListContainer).findViewById<ListView>(android.R.id.list) }
        // Done only when the loaded view is visible and the list has at least one row; an empty
        // list keeps the wait going.
        await("conversation $id to load") {
            detail.findViewById<View>(R.id.conversationDetailLoadedView).visibility == View.VISIBLE &&
                (list()?.adapter?.count ?: 0) > 0
        }
        // Rows are built from the adapter with no recycled view, so rows that are not laid out on
        // screen are read too. Their texts are joined in row order.
        return detail to (0 until list().adapter.count).flatMap { texts(list().adapter.getView(it, null, list())) }
    }

    /**
     * Walks the view tree depth first and keeps each TextView's text, including buttons and edit
     * fields. Views that are neither, such as images, add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Starts one of the conversation's action screens, as its detail screen does. */
    private fun <T : Activity> action(cls: Class<T>, id: Long): T =
        AppHost.launch(cls, Intent(app, cls).putExtra("CONVERSATION_ID", id))

    @Test
    fun detailShowsTheConversationsMessages() {
        val texts = openConversation(1004).second
        // The collected texts go into the failure message, so a failed match shows what the thread
        // held.
        assertTrue(texts.toString(), texts.any { it.contains("re-seal the seams") })
    }

    @Test
    fun claimFromTheDetailScreenMakesTheAgentTheOwner() {
        val detail = openConversation(1001).first
        // Before the claim, the first bottom action must read as the claim action for an available
        // case.
        assertEquals(detail.getString(R.string.claim_available_case), detail.findViewById<TextView>(R.id.bottomAction1Text).text.toString())
        detail.findViewById<View>(R.id.bottomAction1View).performClick()
        // The claim is sent to the server, so the test waits until the repository's copy shows
        // owner id 101.
        await("the claim") { app.currentConversationRepo.getConversationPlusMeta(1001L)?.conversation?.ownerId == 101L }
    }

    @Test
    fun attachingTheSuggestedMessageLetsTheAgentReply() {
        val detail = openConversation(1004).first
        // While the conversation is pinned, the reply item in the options menu is hidden.
        assertFalse(shadowOf(detail).optionsMenu.findItem(R.id.respondToConversation).isVisible)
        val list = detail.findViewById<View>(R.id.messageListContainer).findViewById<ListView>(android.R.id.list)
        (0 until list.adapter.count).firstNotNullOf { list.adapter.getView(it, null, list).findViewById<View>(R.id.twoActionOkButton) }.performClick()
        // The attach is done once the repository no longer reports the conversation as pinned.
        await("the attach") { app.currentConversationRepo.getConversationPlusMeta(1004L)?.isPinned() == false }
        // Lets the main looper run, so the options menu is rebuilt before its item is checked
        // again.
        AppHost.idle()
        assertTrue(shadowOf(detail).optionsMenu.findItem(R.id.respondToConversation).isVisible)
    }

    @Test
    fun unsnoozeClearsTheSnoozeBanner() {
        val detail = openConversation(1009).first
        // The seeded conversation starts out snoozed, so the banner shows before the click.
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.snoozeLayout).visibility)
        detail.findViewById<View>(R.id.unsnoozeButton).performClick()
        await("the unsnooze") { detail.findViewById<View>(R.id.snoozeLayout).visibility == View.GONE }
    }

    @Test
    fun replyFromTheDetailScreenIsSentAndShowsInTheThread() {
        val detail = openConversation(1006).first
        // Opens the reply form through the detail screen's menu; follow then returns the
        // RespondActivity that was started.
        shadowOf(detail).clickMenuItem(R.id.respondToConversation)
        val respond = AppHost.follow(RespondActivity::class.java)
        // An anonymous object whose @Subscribe method Otto finds by reflection; done flips when
        // the reply-complete event arrives.
        val sent = object { var done = false; @Subscribe fun on(e: RespondActivity.ResponseCompleteEvent) { done = true } }
        // Registered before the send click, so the event cannot come before the listener exists.
        app.currentConversationRepo.bus.register(sent)
        await("the reply form") { respond.findViewById<View>(R.id.responseLayout).isShown }
        respond.findViewById<EditText>(R.id.responseEditTextView).setText("A new zipper is on its way.")
        respond.findViewById<View>(R.id.responseSendIcon).performClick()
        // The agent leaves the app before the reply is sent and comes back after it.
        AppHost.leaveAndReturn { await("the reply") { sent.done } }
        // The reply form closes itself after the send; the test waits for that before opening the
        // thread again.
        await("the reply to be sent") { respond.isFinishing }

        // Opening the detail screen again loads the thread fresh, so the new reply must come from
        // the repository, not from the old screen.
        val texts = openConversation(1006).second
        assertTrue(texts.toString(), texts.any { it.contains("A new zipper is on its way.") })
    }

    @Test
    fun twitterReplyCountsAUrlAtItsShortLength() {
        openConversation(1005)
        // The reply form is started directly with the conversation id, not through the detail
        // screen's menu.
        val respond = action(RespondActivity::class.java, 1005)
        await("the reply form") { respond.findViewById<View>(R.id.responseLayout).isShown }
        // The URL typed is far longer than 23 characters, so a count by its literal length would
        // give a lower number than the one expected.
        respond.findViewById<EditText>(R.id.responseEditTextView)
            .setText("See https://acme.com/support/tents/basecamp-4/seam-sealing-guide-with-pictures")
        // 280 characters for a public reply in a non-CJK locale, less "See " and the URL's 23.
        assertEquals("253", respond.findViewById<TextView>(R.id.responseTextCount).text.toString())
    }

    @Test
    fun approversEditReplacesTheResponseItRevised() {
        // A draft for conversation 1006 that holds a revised text next to the original text and
        // names a reviewer id.
        val draft = ResponseDraft().apply {
            displayNumber = 1006L; privateMessage = false; revisedDocId = 9100601L; revisedDispositionId = 24L; reviewerId = 102L
            responseText = "Send us a photo."; revisedText = "Sorry about the zipper! Send us a photo and we'll replace it."
        }
        // The draft is saved through the app's own request, and the test waits until the work
        // queue repository returns a draft for 1006.
        SaveResponseDraftRequest(app, draft).makeRequest()
        await("the draft") { app.workQueueRepo.getDraft(1006) != null }

        val texts = openConversation(1006).second
        // The thread must hold the approved-with-edits line, formatted with the reviewer's name,
        // as one whole text.
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.approved_with_edits_user, "Sam Chen")))
    }

    /** Signed in as the given user, opens the conversation once its action bar's first action reads [action]. */
    private fun openAs(user: String, id: Long, action: Int): ConversationDetailActivity {
        // Switches the session to the given user before the detail screen opens.
        AppHost.home(server, user)
        val detail = openConversation(id).first
        // The bottom bar can show another action while the screen loads, so this waits until the
        // first action reads the expected label.
        await("the action ${app.getString(action)}") { detail.findViewById<TextView>(R.id.bottomAction1Text).text.toString() == app.getString(action) }
        return detail
    }

    /** sam, jo's reviewer, claims the seeded reply in review for approval; the bar then offers reject and approve. */
    private fun claimedForApproval(): ConversationDetailActivity {
        // The reviewer account opens the conversation whose reply is in review and waits for the
        // claim-for-approval action.
        val detail = openAs("sam", 1007, R.string.claim_case_for_approval)
        detail.findViewById<View>(R.id.bottomAction1View).performClick()
        // Once the claim is through, the second bottom action turns into approve and the first
        // into reject.
        await("the claim for approval") { detail.findViewById<TextView>(R.id.bottomAction2Text).text.toString() == app.getString(R.string.approve_case_response) }
        return detail
    }

    @Test
    fun approverClaimsTheReplyInReviewAndApprovesIt() {
        // Clicks approve, the second bottom action.
        claimedForApproval().findViewById<View>(R.id.bottomAction2View).performClick()
        // Approval is done when the stored conversation's state code equals RESPONDED.
        await("the approval") { app.currentConversationRepo.getConversationPlusMeta(1007L)?.conversation?.stateId == ConversationStatus.RESPONDED.code }
        // The approved reply text must then show in the thread.
        assertTrue(openConversation(1007).second.any { it.contains("orders of 10 or more get 15% off") })
    }

    @Test
    fun rejectedReplyGoesBackToItsSubmitterWithTheReason() {
        // The first bottom action is reject after the claim for approval.
        claimedForApproval().findViewById<View>(R.id.bottomAction1View).performClick()
        val reject = AppHost.follow(RejectConversationActivity::class.java)
        // Picks the first reason in the list by passing its freshly built row view and position 0.
        reject.findViewById<ListView>(R.id.conversationActionList).let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        reject.findViewById<EditText>(R.id.conversationActionCommentEditText).setText("Group discount is 10%.")
        reject.findViewById<View>(R.id.conversationActionButton).performClick()
        // The reject screen closes once the server has taken the rejection.
        await("the rejection") { reject.isFinishing }
        // Signs in as the submitter, whose reply came back.
        AppHost.home(server, "jo")
        // History must be on before the thread is opened; the rejection comment is looked for
        // among its texts.
        SharedPreferenceManager.setShowConversationHistoryPref(app, true)
        assertTrue(openConversation(1007).second.any { it.contains("Group discount is 10%.") })
    }

    @Test
    fun submitterSeesHerReplyInReviewAndCancelsIt() {
        // The submitter first claims the conversation; owner id 103 in the repository shows the
        // claim went through.
        openAs("jo", 1003, R.string.claim_available_case).findViewById<View>(R.id.bottomAction1View).performClick()
        await("the claim") { app.currentConversationRepo.getConversationPlusMeta(1003L)?.conversation?.ownerId == 103L }
        val respond = replyForm(1003)
        respond.findViewById<EditText>(R.id.responseEditTextView).setText("Size 44 is back next week.")
        respond.findViewById<View>(R.id.responseSendIcon).performClick()
        await("the reply to be sent") { respond.isFinishing }
        // After the send, the reply waits for review and the first action becomes cancel approval;
        // openAs waits for that label.
        val detail = openAs("jo", 1003, R.string.cancel_approval)
        val list = detail.findViewById<View>(R.id.messageListContainer).findViewById<ListView>(android.R.id.list)
        // Unlike openConversation, this reads only the rows laid out as children of the list.
        assertTrue((0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.contains("Size 44 is back next week."))
        // Clicks cancel approval; the conversation then goes back to the in-progress state.
        detail.findViewById<View>(R.id.bottomAction1View).performClick()
        await("the cancel") { app.currentConversationRepo.getConversationPlusMeta(1003L)?.conversation?.stateId == ConversationStatus.INPROGRESS.code }
    }

    @Test
    fun priorityChangeIsSavedAndKeptOnTheConversation() {
        openConversation(1004)
        val screen = action(ChangePriorityActivity::class.java, 1004)
        // Clicks position 4 with no row view; the test expects that row to set priority 4.
        screen.findViewById<ListView>(R.id.conversationActionList).performItemClick(null, 4, 4)
        screen.findViewById<View>(R.id.conversationActionButton).performClick()
        await("the change") { screen.isFinishing }
        // A success toast is shown when the change is saved.
        assertEquals(screen.getString(R.string.change_priority_success), ShadowToast.getTextOfLatestToast())
        // The repository must keep priority 4 after the screen closes.
        assertEquals(4, app.currentConversationRepo.getConversationPlusMeta(1004L)!!.conversation!!.priority)
    }

    @Test
    fun rerouteMovesTheConversationToTheChosenWorkQueue() {
        openConversation(1004)
        // The reassign screen does more than one kind of move; the performing_action extra selects
        // reroute to a work queue.
        val screen = AppHost.launch(ReAssignActionActivity::class.java, Intent(app, ReAssignActionActivity::class.java)
            .putExtra("CONVERSATION_ID", 1004L).putExtra("performing_action", ReassignType.REROUTE_WQ))
        val queues = screen.findViewById<ListView>(R.id.conversationActionList)
        // The work queues arrive from the server, so this waits for more than one entry in the
        // list.
        await("the work queues") { (queues.adapter?.count ?: 0) > 1 }
        // Finds the queue by its displayed name instead of a fixed position, and throws if no
        // entry is named Sales.
        val sales = (0 until queues.adapter.count).first { queues.adapter.getItem(it).toString() == "Sales" }
        queues.performItemClick(queues.adapter.getView(sales, null, queues), sales, sales.toLong())
        screen.findViewById<View>(R.id.conversationActionButton).performClick()
        await("the reroute") { screen.isFinishing }
        // After the reroute the conversation's work queue must have id 2.
        assertEquals(2L, app.currentConversationRepo.getConversationPlusMeta(1004L)!!.conversation!!.workQueue.id)
    }

    @Test
    fun snoozeWithTheDefaultsSnoozesForHalfAnHour() {
        openConversation(1004)
        val screen = action(SnoozeConvActivity::class.java, 1004)
        // Done is clicked without changing any setting, so the screen's defaults are used.
        screen.findViewById<View>(R.id.doneButton).performClick()
        await("the snooze") { screen.isFinishing }
        val detail = openConversation(1004).first
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.snoozeLayout).visibility)
        // Remaining snooze time in milliseconds, read from the repository.
        val left = app.currentConversationRepo.getSnoozeDuration()
        // Allows 29 × 60,000 = 1,740,000 up to 30 × 60,000 = 1,800,000 ms, so up to a minute may
        // pass between the snooze and this check.
        assertTrue("$left ms left", left in 29 * 60_000L..30 * 60_000L)
    }

    @Test
    fun internalNoteIsAddedToTheConversation() {
        val detail = openConversation(1004).first
        shadowOf(detail).clickMenuItem(R.id.addInternalNote)
        val screen = AppHost.follow(AddInternalNoteActivity::class.java)
        // Counts the note as added when the note event is posted on the bus.
        val added = object { var done = false; @Subscribe fun on(e: AddInternalNoteActivity.InternalNoteEvent) { done = true } }
        // Registered before the add click, for the same reason as the reply listener.
        app.currentConversationRepo.bus.register(added)
        screen.findViewById<EditText>(R.id.addInternalNoteText).setText("Guide sent by mail.")
        screen.findViewById<View>(R.id.addInternalNoteButton).performClick()
        // The agent leaves the app before the note is added and comes back after it.
        AppHost.leaveAndReturn { await("the note") { added.done } }
        await("the note screen to close") { screen.isFinishing }
        // History must be on, or the note is not among the texts the thread shows.
        SharedPreferenceManager.setShowConversationHistoryPref(app, true)
        val texts = openConversation(1004).second
        assertTrue(texts.toString(), texts.any { it.contains("Guide sent by mail.") })
    }

    @Test
    fun authorAvatarOpensTheAuthorsProfile() {
        val detail = openConversation(1006).first
        val list = detail.findViewById<View>(R.id.messageListContainer).findViewById<ListView>(android.R.id.list)
        (0 until list.adapter.count).firstNotNullOf { list.adapter.getView(it, null, list).findViewById<View>(R.id.docProfileImage) }.performClick()
        val author = AppHost.follow(AuthorActivity::class.java)
        // The profile loads asynchronously; findViewById may return null until it does, hence the
        // safe call.
        await("the profile") { author.findViewById<View>(R.id.authorDetailLoadedView)?.visibility == View.VISIBLE }
        // The profile's name view must show the author's name.
        assertEquals("Jamie Fox", author.findViewById<TextView>(R.id.authorProfileName).text.toString())
    }

    @Test
    fun searchFindsConversationsByText() {
        val results = mutableListOf<ConversationSearchResultsEvent>()
        // Collects every search results event posted on the conversation repository's bus.
        val listener = object { @Subscribe fun on(e: ConversationSearchResultsEvent) { results.add(e) } }
        app.conversationRepo.bus.register(listener)
        // Sends the search straight through the request class, with no search screen involved.
        ConversationSearchRequest("zipper", ConversationSearchResultsEvent::class.java, app).makeRequest()
        await("the results") { results.isNotEmpty() }
        // Only the first event is checked; it must list exactly one conversation, number 1006.
        assertEquals(listOf(1006L), results[0].conversations!!.map { it.displayNumber })
    }

    @Test
    fun swipedCardIsClosedAsTheChosenDispositionOnceUndoTimeIsUp() {
        val screen = AppHost.launch(CommonQueueActivity::class.java, Intent(app, CommonQueueActivity::class.java)
            .putExtra("queueType", ConversationQueue.ASSIGNED).putExtra("title", "Assigned"))
        // Looks the fragment up again on each call, since it may not be attached yet.
        val queue = { screen.supportFragmentManager.findFragmentById(R.id.homeFrameContainer) as? QueueFragment }
        await("the assigned queue") { (queue()?.listAdapter?.count ?: 0) > 0 }
        // The first card of the queue is the one closed below.
        val swiped = queue()!!.listAdapter!!.getItem(0) as Conversation

        // Calls the fragment's close-as handler as a swipe would, which opens a dialog of
        // dispositions.
        queue()!!.onCloseAsClicked(swiped, null, 0, 0)
        val choices = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.close_as_dialog_listview)
        // Picks the first disposition in the dialog.
        choices.performItemClick(null, 0, 0)
        // Moves the main looper's clock on by 3 seconds, so the close is carried out without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        await("the close") {
            // The state code is mapped back to a ConversationStatus and must be CLOSED.
            ConversationStatus.LOOKUP.fromCode(app.conversationRepo.getConversation(swiped.displayNumber)!!.stateId) == ConversationStatus.CLOSED
        }
        // The stored disposition must equal the first close disposition, the same position picked
        // in the dialog, its encoded id converted to Int.
        assertEquals(app.smartViewRepo.getCloseDispositions()[0].encodedDispositionId.toInt(),
            app.conversationRepo.getConversation(swiped.displayNumber)!!.dispositionId)
    }

    @Test
    fun swipedClaimIsCancelledByUndo() {
        // Shows work queue 1, where conversations are available to claim.
        val screen = AppHost.launch(WorkQueueActivity::class.java, Intent(app, WorkQueueActivity::class.java).putExtra("WORK_QUEUE_ID", 1L))
        val list = { screen.findViewById<ListView>(android.R.id.list) }
        // Waits until two rows are laid out, so both child views exist before one is swiped.
        await("the available queue") { (list()?.childCount ?: 0) == 2 }
        val swiped = list().adapter.getItem(0) as Conversation
        (list().getChildAt(0) as SwipeLayout).open(false)
        // The claimed card drops out of the list right away, leaving one row, while the undo popup
        // is shown.
        await("the claim toast") { list().adapter.count == 1 }
        // The undo button lives in the latest popup window, not in the activity's own views.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.undoSwipe).performClick()
        // Runs the main looper 4 seconds on, so anything scheduled in that time has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // After the undo the card is back and the list has two rows again.
        assertEquals(2, list().adapter.count)
        openConversation(swiped.displayNumber)
        // Owner id 0 in the reloaded conversation shows the claim never reached the server.
        assertEquals(0L, app.currentConversationRepo.getConversationPlusMeta(swiped.displayNumber)!!.conversation!!.ownerId)
    }

    /**
     * Starts the reply form directly and waits until its form view is shown, then returns it.
     */
    private fun replyForm(id: Long): RespondActivity {
        val respond = action(RespondActivity::class.java, id)
        await("the reply form") { respond.findViewById<View>(R.id.responseLayout).isShown }
        return respond
    }

    @Test
    fun attachedImageIsDeletedAndTheDraftTextComesBackOnReopening() {
        openConversation(1006)
        val respond = replyForm(1006)
        // Grants the camera and storage permissions before the attach click, so no permission
        // prompt stops the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        respond.findViewById<View>(R.id.attachImageIcon).performClick()
        val sources = { ShadowDialog.getLatestDialog()?.findViewById<ListView>(R.id.asset_source_list_view) }
        await("the image sources") { sources() != null }
        // Picks the first image source in the dialog.
        sources()!!.let { it.performItemClick(it.adapter.getView(0, null, it), 0, 0) }
        // Puts a 100-byte file named camera-picked.jpg in the app's media cache directory,
        // creating the directory if needed.
        File(MediaStorage.getCacheDirectory(respond), "camera-picked.jpg").apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(100))
        // Delivers RESULT_OK with no data to the activity the form started for a result, as the
        // camera would on return.
        shadowOf(respond).receiveResult(shadowOf(respond).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        // The progress overlay hides once the upload is over.
        await("the upload") { respond.findViewById<View>(R.id.progressBarContainer).visibility == View.GONE }
        respond.findViewById<View>(R.id.response_image_delete).performClick()
        // Deleting the image hides its whole container at once.
        assertEquals(View.GONE, respond.findViewById<View>(R.id.response_image_parent_container).visibility)

        respond.findViewById<EditText>(R.id.responseEditTextView).setText("Half a reply")
        // Closing the form with text typed keeps that text as a draft.
        respond.finish()
        // A new reply form for the same conversation must bring the saved text back.
        val again = replyForm(1006)
        await("the draft text") { again.findViewById<EditText>(R.id.responseEditTextView).text.toString() == "Half a reply" }
    }

    /** Opens the response templates sheet from the reply form and returns its view. */
    private fun templatesSheet(respond: RespondActivity): View {
        // The templates sheet is a fragment added by tag; idle lets it attach before it is looked
        // up.
        respond.findViewById<View>(R.id.addResponseTemplateIcon).performClick()
        AppHost.idle()
        // The cast fails if no fragment with that tag exists.
        return (respond.supportFragmentManager.findFragmentByTag(ResponseTemplatesFragment.tag) as ResponseTemplatesFragment).requireView()
    }

    @Test
    fun responseTemplatePickedFromTheSheetGoesIntoTheReply() {
        openConversation(1006)
        val respond = replyForm(1006)
        val sheet = templatesSheet(respond)
        val tabs = sheet.findViewById<TabHost>(R.id.filterTemplateTabHost)
        val shown = { sheet.findViewById<RecyclerView>(R.id.responseTemplateList).let { list ->
            (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }.map { it.substringBefore(' ') }.toSet() } }
        for ((tab, expected) in listOf(1 to setOf("Hi!", "We're"), 2 to setOf("Thanks"), 0 to setOf("Hi!", "We're", "Thanks"))) {
            tabs.tabWidget.getChildTabViewAt(tab).performClick()
            // The list is refilled after each tab click, so the wait compares the whole set until
            // it matches.
            await("the templates of tab $tab") { shown() == expected }
        }
        sheet.findViewById<View>(R.id.searchResponseTemplateIcon).performClick()
        // A search with no match must show the empty-list view.
        sheet.findViewById<EditText>(R.id.searchBar).setText("no such template")
        AppHost.idle()
        assertTrue(sheet.findViewById<View>(R.id.emptyResponseTemplateList).isShown)
        sheet.findViewById<EditText>(R.id.searchBar).setText("Refund")
        AppHost.idle()
        // Clicks the first row the search returns.
        sheet.findViewById<RecyclerView>(R.id.responseTemplateList).getChildAt(0).performClick()
        AppHost.idle()
        // The picked template's text goes into the reply field, at its start.
        assertTrue(respond.findViewById<EditText>(R.id.responseEditTextView).text.startsWith("We're sorry about that."))
    }

    @Test
    fun templatesSheetKeepsItsThreeTabsWhenTheAgentComesBackToTheApp() {
        openConversation(1006)
        // Keeps the tab widget found before the app is left, to check the same views after coming
        // back.
        val tabs = templatesSheet(replyForm(1006)).findViewById<TabHost>(R.id.filterTemplateTabHost).tabWidget
        AppHost.leaveAndReturn()
        // The three labels are read in tab order.
        assertEquals(listOf("All", "Global", "Personal"), texts(tabs))
    }

    @Test
    fun mentionPickedForTheReplyIsAddressed() {
        openConversation(1005)
        val respond = replyForm(1005)
        respond.findViewById<View>(R.id.screenNameView).performClick()
        // The pending result request is captured before follow, so its intent is known when the
        // result is delivered below.
        val started = shadowOf(respond).peekNextStartedActivityForResult()
        val picker = AppHost.follow(MentionSelectionActivity::class.java)
        picker.findViewById<RecyclerView>(R.id.mentionRecyclerView).getChildAt(0).performClick()
        picker.findViewById<View>(R.id.mention_selection_done).performClick()
        // Hands the picker's result code and intent to the reply form by hand, as its activity
        // result.
        shadowOf(respond).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The label must list both picked handles in one string.
        assertEquals(app.getString(R.string.response_to_label, "@morganhikes, @caseyb"), respond.findViewById<TextView>(R.id.screenNameView).text.toString())
    }

    /** Opens the menu of the conversation's first message and waits for the item of the given label. */
    private fun messageMenuItem(detail: ConversationDetailActivity, label: String): View {
        val list = detail.findViewById<View>(R.id.messageListContainer).findViewById<ListView>(android.R.id.list)
        (0 until list.adapter.count).firstNotNullOf { list.adapter.getView(it, null, list).findViewById<View>(R.id.overflowMenuOption) }.performClick()
        AppHost.idle()
        // Exactly one message menu fragment must be attached; single() throws otherwise.
        val items = detail.supportFragmentManager.fragments.filterIsInstance<MessageOverflowMenuFragment>().single().dialog!!.findViewById<RecyclerView>(R.id.menuItemsList)
        // Finds the menu row whose texts include the label; it returns null while the rows are not
        // yet bound.
        val item = { (0 until items.childCount).map { items.getChildAt(it) }.firstOrNull { texts(it).contains(label) } }
        await("the menu item $label") { item() != null }
        return item()!!
    }

    @Test
    fun sentimentIsChangedFromTheMessageMenu() {
        // The same flow is run on two conversations.
        for (id in listOf(1004L, 1006L)) {
            messageMenuItem(openConversation(id).first, app.getString(R.string.overflow_menu_sentiment)).performClick()
            val screen = AppHost.follow(ChangeSentimentActivity::class.java)
            val tags = screen.findViewById<ListView>(R.id.sentimentListView)
            // Finds the Positive tag by name; single() fails if the name appears more than once or
            // not at all.
            val positive = (0 until tags.adapter.count).single { (tags.adapter.getItem(it) as Tag).name == "Positive" }
            tags.performItemClick(null, positive, 0)
            screen.findViewById<View>(R.id.doneButton).performClick()
            await("the sentiment") { screen.isFinishing }
            openConversation(id)
            // The edited message is found by the DOCUMENT_ID extra the sentiment screen was given;
            // 0 when missing.
            val message = app.currentConversationRepo.getConversationPlusMeta(id)!!.findMessage(screen.intent.getLongExtra("DOCUMENT_ID", 0))
            // Keeps only tag ids 11 through 13; the message must hold 11 and none of the other
            // two.
            assertEquals(listOf(11L), message!!.tags!!.map { it.tagId }.filter { it in 11L..13L })
        }
        // A change the server never gets keeps the screen open and says so.
        messageMenuItem(openConversation(1004L).first, app.getString(R.string.overflow_menu_sentiment)).performClick()
        val screen = AppHost.follow(ChangeSentimentActivity::class.java)
        val tags = screen.findViewById<ListView>(R.id.sentimentListView)
        tags.performItemClick(null, (0 until tags.adapter.count).single { (tags.adapter.getItem(it) as Tag).name == "Negative" }, 0)
        // The server is stopped after the pick and before Done, so the update request cannot
        // succeed.
        server.stop()
        screen.findViewById<View>(R.id.doneButton).performClick()
        // Failure is shown as the update-tags error toast.
        await("the failure") { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.update_tags_error_text) }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun claimedFacebookMessageIsLikedFromItsMenu() {
        val detail = openConversation(1002).first
        // The message can be liked only after the agent claims the conversation; owner id 101
        // confirms the claim.
        detail.findViewById<View>(R.id.bottomAction1View).performClick()
        await("the claim") { app.currentConversationRepo.getConversationPlusMeta(1002L)?.conversation?.ownerId == 101L }
        messageMenuItem(detail, app.getString(R.string.overflow_menu_like)).performClick()
        // The social action screen lists the pages that can act; the rows are loaded
        // asynchronously.
        val pages = AppHost.follow(SocialActionActivity::class.java).findViewById<RecyclerView>(R.id.dialogItemsList)
        await("the pages") { pages.childCount > 0 }
        pages.getChildAt(0).performClick()
        // The like is counted when the repository records an UNAPPRECIATE action under key 202.
        await("the like") { app.currentConversationRepo.socialActions[202L].orEmpty().any { it.action == "UNAPPRECIATE" } }
    }

    @Test
    fun messageIsRetweetedFromItsMenuWithOrWithoutAComment() {
        // 1010's message has no link; it is retweeted without a comment.
        for ((id, comment) in listOf(1005L to "Worth a read", 1010L to "")) {
            // Opens the retweet item from the first message's menu in each conversation.
            messageMenuItem(openConversation(id).first, app.getString(R.string.retweet_text)).performClick()
            // The social action screen lists the accounts that can retweet.
            val tokens = AppHost.follow(SocialActionActivity::class.java).findViewById<RecyclerView>(R.id.dialogItemsList)
            await("the accounts") { tokens.childCount > 0 }
            tokens.getChildAt(0).performClick()
            val retweet = AppHost.follow(RetweetActivity::class.java)
            // An empty string is typed for 1010, so its retweet goes without a comment.
            retweet.findViewById<EditText>(R.id.commentEditText).setText(comment)
            retweet.findViewById<View>(R.id.retweetSendButton).performClick()
            // The retweet screen closes when the retweet is sent.
            await("the retweet") { retweet.isFinishing }
        }
    }
}
