/*
 * Tests drive the app in Robolectric the way a user would, against a StubServer that each test
 * starts and stops. setUp points the app's server settings at the server's URL, and AppHost.home
 * signs in, starts from the splash and follows on to HomeActivity. From there, AppHost.follow
 * waits for the next activity the app starts and launches it, and AppHost.await runs the main
 * looper until the expected view or repository state appears, since server replies only arrive on
 * that looper. tearDown stops the server and clears the process-wide singletons so that each test
 * begins with an empty graph.
 */
package com.melvetro.socialweb

import agents.ui.AgentSession
import android.content.Intent
import android.view.View
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.AppHost.follow
import com.melvetro.socialweb.AppHost.launch
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStateOverlayFragment
import com.melvetro.socialweb.common.ErrorHandlingActivity
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.conversation.overflowmenu.ConversationOverflowMenuFragment
import com.melvetro.socialweb.favorite.SmartViewFavoriteResponseEvent
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.home.menu.DrawerMenuAgentStateItem
import com.melvetro.socialweb.search.SearchActivity
import com.melvetro.socialweb.serialization.api.v2.conversation.Conversation
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.settings.NotificationActivity
import com.melvetro.socialweb.smartview.SmartViewDetailActivity
import com.melvetro.socialweb.smartview.NetworkFilterBottomSheetFragment
import com.melvetro.socialweb.smartview.SmartViewDetailFragment
import com.melvetro.socialweb.smartview.SmartViewFilterActivity
import com.melvetro.socialweb.smartview.SmartViewListFragment
import com.melvetro.socialweb.smartview.SmartViewQueueActivity
import com.melvetro.socialweb.smartview.SmartViewSortActivity
import com.melvetro.socialweb.tags.ConversationTagsActivity
import com.melvetro.socialweb.tags.ScheduledPostTagsActivity
import com.melvetro.socialweb.workqueue.WorkQueueActivity
import com.melvetro.socialweb.workqueue.WorkQueueListFragment
import com.squareup.otto.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.net.URI

/**
 * Smart views, work queues, favourites, tags, agent state and notification settings, from the
 * app's start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class ViewsJobsTest {
    /**
     * A new server is created in every setUp, so no test sees stored changes made by another.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The order matters: the server must exist before its URL is known, and that URL must be
        // in the settings before any activity is launched.
        server = StubServer()
        AppHost.start()
        // server.start() returns the URL that pointAt writes into the company, publishing and
        // support-chat settings.
        AppHost.pointAt(server.start())
    }

    @After
    fun tearDown() {
        // The server is stopped before reset, which clears the singletons and forgets the current
        // activity controller, so the next test's first launch does not pause an activity from
        // this test.
        server.stop()
        AppHost.reset()
    }

    private fun home(user: String): HomeActivity = AppHost.home(server, user)

    /**
     * Opens the smart view screen directly by repository id under the "SMART_VIEW_ID_IN_REPO"
     * extra, skipping home's list.
     */
    private fun smartView(id: Long) = launch(SmartViewDetailActivity::class.java,
            Intent(AppHost.app, SmartViewDetailActivity::class.java).putExtra("SMART_VIEW_ID_IN_REPO", id))

    /**
     * Each call inflates every row afresh through getView with no recycled view, so it reflects
     * the adapter's current data. The views are not the ListView's children, and an empty adapter
     * gives an empty list.
     */
    private fun ListView.rows() = (0 until adapter.count).map { adapter.getView(it, null, this) }

    /** Turns home's pager to the tab of the given list. */
    private inline fun <reified T> HomeActivity.tab(): T {
        val pages = findViewById<ViewPager>(R.id.queues_pager)
        val adapter = pages.adapter as FragmentPagerAdapter
        // The page is picked by fragment type. single fails the test if no page, or more than one,
        // holds a T. The pager is moved before the fragment is returned.
        pages.currentItem = (0 until adapter.count).single { adapter.getItem(it) is T }
        return adapter.getItem(pages.currentItem) as T
    }

    @Test
    fun smartViewQueuesAreShownFavouritedOpenedFilteredAndSorted() {
        val views = home("alex").tab<SmartViewListFragment>()
        // Elvis binds tighter than the comparison, so a missing adapter counts as 0 and the wait
        // goes on.
        await("the smart views") { views.listAdapter?.count ?: 0 > 0 }
        // Fails unless exactly one row reads "Sales inbox".
        val sales = views.listView.rows().single { it.findViewById<TextView>(R.id.favItemText).text == "Sales inbox" }
        assertEquals("2", sales.findViewById<TextView>(R.id.favItemCount).text.toString())
        sales.performClick()
        val detail = follow(SmartViewDetailActivity::class.java)
        // The detail list must show three queue rows; the test takes the first row as the
        // available queue, and its count must match the two conversations opened later.
        await("the queues of the smart view") { detail.findViewById<ListView>(R.id.smartViewDetailCountList)?.adapter?.count == 3 }
        val queues = detail.findViewById<ListView>(R.id.smartViewDetailCountList)
        val available = queues.rows()[0]
        assertEquals("2", available.findViewById<TextView>(R.id.smartViewCountValue).text.toString())

        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<SmartViewDetailFragment>().single()
        // Routes the favourite toggle through onMenuItemSelected with the options-panel feature,
        // as a tap on the action bar would.
        detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.smartViewDetailMenuToggleFavorite))
        // The favourite flag is read from the fragment's repository, not the screen, for id 3, the
        // view the test expects "Sales inbox" to be.
        await("the favourite") { fragment.smartViewRepo!!.getSmartViewInfo(3)!!.isFavorite }

        available.performClick()
        val queue = follow(SmartViewQueueActivity::class.java)
        // Takes the screen as an argument so it can be reused on the sorted queue opened later. It
        // gives null while the list or its adapter is missing.
        val first = { q: SmartViewQueueActivity -> (q.findViewById<ListView>(android.R.id.list)?.adapter?.getItem(0) as Conversation?)?.displayNumber }
        await("the conversations") { queue.findViewById<ListView>(android.R.id.list)?.adapter?.count == 2 }
        // 1003 comes first in the default order; after the descending latest-post sort, 1012 is
        // expected first.
        assertEquals(1003L, first(queue))

        // Unstarred from the queue just before the user leaves the app; the reply comes while away.
        val toggled = object { var done = false; @Subscribe fun on(e: SmartViewFavoriteResponseEvent) { done = true } }
        // Registering on the repository's bus lets the test see when the reply's event is posted,
        // whatever the screen is showing.
        fragment.smartViewRepo!!.bus.register(toggled)
        queue.onOptionsItemSelected(RoboMenuItem(R.id.smartViewToggleFavorite))
        // The dialog is captured before leaving, because a later dialog would replace it as the
        // latest.
        val progress = ShadowDialog.getLatestDialog()
        // The wait runs inside whileAway, so the reply is handled while the queue screen is paused
        // and stopped.
        AppHost.leaveAndReturn { await("the unfavourite") { toggled.done } }
        // After returning, the progress dialog from before leaving must close.
        await("the progress dialog to close") { !progress.isShowing }

        queue.onOptionsItemSelected(RoboMenuItem(R.id.icon_sort))
        val sort = follow(SmartViewSortActivity::class.java)
        sort.findViewById<View>(R.id.latestPostDateOption).performClick()
        // Picks latest post date, then descending order, before applying, which starts a new queue
        // screen.
        sort.findViewById<View>(R.id.descendingOption).performClick()
        sort.findViewById<View>(R.id.applyButton).performClick()
        val sorted = follow(SmartViewQueueActivity::class.java)
        await("the latest conversation first") { sorted.findViewById<ListView>(android.R.id.list)?.adapter?.count == 2 && first(sorted) == 1012L }

        sorted.onOptionsItemSelected(RoboMenuItem(R.id.icon_filter))
        val filter = follow(SmartViewFilterActivity::class.java)
        // Only the checkboxes labelled Instagram or Twitter are clicked; other children of the
        // layout are skipped.
        filter.findViewById<LinearLayout>(R.id.checkbox_layout).children.filterIsInstance<CheckBox>()
                .filter { it.text == "Instagram" || it.text == "Twitter" }.forEach { it.performClick() }
        filter.findViewById<View>(R.id.applyFilter).performClick()
        // The saved filter is checked right after apply, before the next screen starts, and is the
        // chosen names joined by a comma in that order.
        assertEquals("Instagram,Twitter", SharedPreferenceManager.getSelectedFilter(filter))

        val filtered = follow(SmartViewQueueActivity::class.java)
        filtered.findViewById<View>(R.id.open_bottomsheet).performClick()
        // Idling commits the sheet's fragment transaction so that its view and list exist before
        // they are looked up.
        AppHost.idle()
        val networks = filtered.supportFragmentManager.fragments.filterIsInstance<NetworkFilterBottomSheetFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.networkRecyclerView)
        // The row at adapter position 1 is tapped, and afterwards a single conversation, the
        // Instagram one, is expected. It needs a bound view holder, so the sheet must already be
        // laid out.
        networks.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        await("the Instagram conversation only") { filtered.findViewById<ListView>(android.R.id.list)?.adapter?.count == 1 }

        // The sheet, open again while the device turns, comes back on the recreated screen.
        filtered.findViewById<View>(R.id.open_bottomsheet).performClick()
        AppHost.idle()
        // The sheet is left open while the activity is recreated.
        filtered.recreate()
        AppHost.idle()
        // The sheet's static listener must now be a new activity instance, and the restored sheet
        // fragment must be in its fragment manager.
        val recreated = NetworkFilterBottomSheetFragment.getListener() as SmartViewQueueActivity
        assertTrue(recreated !== filtered && recreated.supportFragmentManager.fragments.any { it is NetworkFilterBottomSheetFragment })
    }

    @Test
    fun workQueueIsFavouritedAndOpened() {
        val list = home("alex").tab<WorkQueueListFragment>()
        await("the work queues") { list.listAdapter?.count ?: 0 > 0 }
        val sales = list.listView.rows().single { it.findViewById<TextView>(R.id.favItemText).text == "Sales" }
        // Tapping the row's image area toggles the favourite; the row itself is clicked afterwards
        // to open the queue.
        sales.findViewById<View>(R.id.favItemImageWrapper).performClick()
        // The flag is read from the list's repository, so the test waits for the server reply and
        // not only for the screen.
        await("the favourite") { list.workQueueRepository!!.getQueues().single { it.name == "Sales" }.isFavorite }

        sales.performClick()
        val queue = follow(WorkQueueActivity::class.java)
        // The lambda reads the list on each call, so it sees the order after the sort is applied.
        val first = { (queue.findViewById<ListView>(android.R.id.list)?.adapter?.getItem(0) as Conversation?)?.displayNumber }
        await("the conversations") { queue.findViewById<ListView>(android.R.id.list)?.adapter?.count == 2 }
        assertEquals(1003L, first())

        queue.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.workQueueSortOption))
        AppHost.idle()
        // The sort sheet is found by its tag after idling, which commits the fragment.
        val sheet = queue.supportFragmentManager.findFragmentByTag("WorkQueueSortOptionsFragment")!!.requireView()
        // Taps the option at adapter position 7; the wait below expects it to order the queue by
        // descending priority.
        sheet.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(7)!!.itemView.performClick()
        sheet.findViewById<View>(R.id.button).performClick()
        await("the conversations in descending priority") { first() == 1012L }
    }

    @Test
    fun favouriteUnstarredOnHomeLeavesTheList() {
        // Reads the favourites row again on each call; it gives null once no child is titled
        // "Support".
        val support = { home: HomeActivity -> home.findViewById<LinearLayout>(R.id.homeScreenFavoritesList).children
                .firstOrNull { it.findViewById<TextView>(R.id.favItemText)?.text == "Support" } }
        val home = home("alex")
        await("the favourites") { support(home) != null }
        support(home)!!.findViewById<View>(R.id.favItemImageWrapper).performClick()
        // Checked without waiting: the row leaves the home list before the server replies.
        assertEquals(null, support(home))
        val queues = home.tab<WorkQueueListFragment>().workQueueRepository!!
        // Queue 1 is the one expected to hold the Support favourite; waiting on its repository
        // flag shows the unfavourite reached the server.
        await("the unfavourite") { queues.getQueue(1L)?.isFavorite == false }
        // A second start from the splash reloads home from the server, and the row must still be
        // absent.
        assertEquals(null, support(home("alex")))
    }

    @Test
    fun failedWorkQueueRefreshShowsTheErrorScreenWhoseRetryReloads() {
        val list = home("alex").tab<WorkQueueListFragment>()
        await("the work queues") { list.listAdapter?.count ?: 0 > 0 }
        // The port is kept so that the restarted server answers at the URL already in the
        // settings.
        val port = URI(server.url()).port
        server.stop()
        // With the server stopped, the refresh fails and the app must start ErrorHandlingActivity.
        list.makeRequest()
        val error = follow(ErrorHandlingActivity::class.java)
        val retry = error.findViewById<View>(R.id.errorLoadingLayout)
        await("the retry") { retry.isShown }

        server.start(port)
        // The session token is written again from the server's store before the retry is tapped.
        AppHost.signIn(server, "alex")
        retry.performClick()
        // A successful retry shows the work queue list inside the error screen's home frame
        // container.
        await("the work queues again") {
            (error.supportFragmentManager.findFragmentById(R.id.homeFrameContainer) as? WorkQueueListFragment)?.listAdapter?.count ?: 0 > 0
        }
    }

    @Test
    fun conversationIsWatchedAndUnwatchedFromItsMenuAndHomeCountsIt() {
        // Reads the count beside the "Watching" row on a home screen, after waiting for the queues
        // list to fill.
        val watching = { home: HomeActivity ->
            val queues = home.findViewById<LinearLayout>(R.id.homeScreenQueuesList)
            await("the queues") { queues.childCount > 0 }
            queues.children.single { it.findViewById<TextView>(R.id.menuCountItemText).text == "Watching" }
                    .findViewById<TextView>(R.id.menuCountItemCount).text.toString()
        }
        assertEquals("2", watching(home("alex")))
        // Two rounds on conversation 1001: the first toggle takes the count from 2 to 3 and the
        // second takes it back to 2. Each round starts a new detail screen and a new home.
        for (expected in listOf("3", "2")) {
            val detail = launch(ConversationDetailActivity::class.java,
                    Intent(AppHost.app, ConversationDetailActivity::class.java).putExtra("CONVERSATION_ID", 1001L))
            await("the conversation") { detail.findViewById<View>(R.id.conversationDetailLoadedView).visibility == View.VISIBLE }
            detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.overflowMenuOption))
            AppHost.idle()
            // The overflow menu is a DialogFragment, so its list is found in the dialog's views
            // and not in the activity's.
            val menu = (detail.supportFragmentManager.findFragmentByTag(ConversationOverflowMenuFragment.TAG) as DialogFragment)
                    .dialog!!.findViewById<RecyclerView>(R.id.menuItemsList)
            // Only rows with a bound view holder are searched, and exactly one must carry the
            // watching label.
            val watch = { (0 until menu.adapter!!.itemCount).mapNotNull { menu.findViewHolderForAdapterPosition(it)?.itemView }
                    .single { it.findViewById<TextView>(R.id.menuItemName).text == detail.getString(R.string.watching) } }
            val checked = { watch().findViewById<CompoundButton>(R.id.menuItemToggleButton).isChecked }
            // The toggle is checked against its state before the tap, so either direction passes
            // the wait.
            val was = checked()
            watch().performClick()
            await("the watch toggle") { checked() != was }
            // home("alex") starts again from the splash, so the count is reloaded rather than
            // updated in place.
            assertEquals(expected, watching(home("alex")))
        }
    }

    @Test
    fun conversationTagIsAttachedFromTheTagTree() {
        // Home is started first so that the sign-in and the caches are in place before the tag
        // screen opens.
        home("alex")
        // The conversation already has tag "2". Picking the one tag that matches "Ship" is
        // expected to give the selection {2, 3}.
        val tags = launch(ConversationTagsActivity::class.java, Intent(AppHost.app, ConversationTagsActivity::class.java)
                .putExtra("CONVERSATION_ID", 1002L).putExtra("DOCUMENT_ID", 9100201L)
                .putStringArrayListExtra("DOCUMENT_TAG_IDS_LIST", arrayListOf("2")))
        tags.findViewById<View>(R.id.searchBar).performClick()
        AppHost.idle()
        tags.findViewById<EditText>(R.id.searchBar).setText("Ship")
        val tree = tags.findViewById<RecyclerView>(R.id.tagSelectionList)
        await("the matching tag") { tree.adapter?.itemCount == 1 && tree.findViewHolderForAdapterPosition(0) != null }
        tree.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The first press of done only confirms the search selection; later presses try to save.
        tags.findViewById<View>(R.id.doneButton).performClick()
        AppHost.idle()
        assertEquals(setOf(2L, 3L), tags.selected.toSet())

        val port = URI(server.url()).port
        server.stop()
        tags.findViewById<View>(R.id.doneButton).performClick()
        // With the server down, saving shows the error toast and the screen stays open.
        await("the failure") { ShadowToast.getTextOfLatestToast() == tags.getString(R.string.update_tags_error_text) }
        assertFalse(tags.isFinishing)
        server.start(port)
        tags.findViewById<View>(R.id.doneButton).performClick()
        // After restart, the save is refused before sign-in: a second toast is shown and the
        // screen still stays open.
        await("the refusal") { ShadowToast.shownToastCount() == 2 }
        assertFalse(tags.isFinishing)
        // Only after the token is written again does saving succeed and finish the screen.
        AppHost.signIn(server, "alex")
        tags.findViewById<View>(R.id.doneButton).performClick()
        await("the tags to be saved") { tags.isFinishing }
    }

    @Test
    fun scheduledPostTagIsAdded() {
        home("alex")
        // Opens tagging for the scheduled post id "sp-tent-sale" by the "schedPostId" extra.
        val tags = launch(ScheduledPostTagsActivity::class.java,
                Intent(AppHost.app, ScheduledPostTagsActivity::class.java).putExtra("schedPostId", "sp-tent-sale"))
        tags.findViewById<View>(R.id.searchBar).performClick()
        AppHost.idle()
        tags.findViewById<EditText>(R.id.searchBar).setText("Praise")
        val tree = tags.findViewById<RecyclerView>(R.id.tagSelectionList)
        await("the matching tag") { tree.adapter?.itemCount == 1 && tree.findViewHolderForAdapterPosition(0) != null }
        tree.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tags.findViewById<View>(R.id.doneButton).performClick()
        AppHost.idle()
        // As with conversation tags, the first done confirms the pick and the second saves, which
        // finishes the screen.
        tags.findViewById<View>(R.id.doneButton).performClick()
        await("the tags to be saved") { tags.isFinishing }
    }

    @Test
    fun overlayReturnsToAvailableAndTheSheetSetsAState() {
        // The test signs in as jo, for whom the break overlay is expected, and waits for the
        // drawer to show an agent state row.
        val drawer = home("jo").findViewById<ListView>(R.id.homeDrawerList).adapter
        await("the drawer's agent state row") { (0 until drawer.count).any { drawer.getItem(it) is DrawerMenuAgentStateItem } }
        val detail = smartView(1)
        // The overlay must be present and resumed, not only added.
        await("the overlay while on break") {
            detail.supportFragmentManager.fragments.any { it is AgentStateOverlayFragment && it.isResumed }
        }
        detail.findViewById<View>(R.id.btnReturnToAvailable).performClick()
        await("the overlay to go") { detail.supportFragmentManager.fragments.none { it is AgentStateOverlayFragment } }
        // The status is read from AgentSession, not from the screen.
        assertEquals("Available", AgentSession.statusMessage)

        pickAgentState(detail, "Busy")
        await("the new state") { AgentSession.statusMessage == "Busy" }
    }

    @Test
    fun recreatedHomeNoLongerUpdatesTheOldDrawerRow() {
        val home = home("alex")
        val drawer = home.findViewById<ListView>(R.id.homeDrawerList)
        await("the drawer's agent state row") { (0 until drawer.adapter.count).any { drawer.adapter.getItem(it) is DrawerMenuAgentStateItem } }
        // Keeps the label view from the drawer as it was before recreation; exactly one row must
        // have one.
        val oldLabel = drawer.rows().mapNotNull { it.findViewById<TextView>(R.id.tvDrawerMenuAgentStateLabel) }.single()
        assertEquals("Available", oldLabel.text.toString())
        // After recreation, the old home's views are detached from the new activity but still
        // reachable through oldLabel.
        home.recreate()
        AppHost.idle()

        val detail = smartView(1)
        pickAgentState(detail, "Busy")
        // Waits for the state on the open screen, so the check below is made after the update went
        // out.
        await("the new state on the open screen") { detail.findViewById<TextView>(R.id.tvAgentStateBarLabel)?.text == "Busy" }
        // The old label must keep its earlier text once the state has changed.
        assertEquals("Available", oldLabel.text.toString())
    }

    /** Opens the agent state sheet on the given smart view screen and taps the state with the given name. */
    private fun pickAgentState(detail: SmartViewDetailActivity, name: String) {
        // The sheet is shown directly on the detail's fragment manager under the tag used to find
        // it, and idling commits it.
        AgentStateFragment.newInstance().show(detail.supportFragmentManager, "AgentStateFragment")
        AppHost.idle()
        val states = detail.supportFragmentManager.findFragmentByTag("AgentStateFragment")!!.requireView()
                .findViewById<RecyclerView>(R.id.rvAgentStateMenu)
        // Only bound view holders are searched. It gives null until the named state's row is laid
        // out, so the wait can poll it.
        val row = { (0 until (states.adapter?.itemCount ?: 0)).mapNotNull { states.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.stateName).text == name } }
        await("the states") { row() != null }
        row()!!.performClick()
    }

    /** The notification settings screen, opened; gives the switch of the row with the given text, bound afresh. */
    private fun notificationSwitch(text: Int): () -> CompoundButton {
        // Launching makes this screen the top activity, pausing and stopping the one that was top
        // before.
        val settings = launch(NotificationActivity::class.java)
        await("the settings") { settings.findViewById<ListView>(android.R.id.list)?.adapter?.count ?: 0 > 0 }
        val list = settings.findViewById<ListView>(android.R.id.list)
        // Each call of the returned lambda inflates fresh rows from the adapter, so a switch's
        // state after a tap shows only in a new call.
        return { list.rows().single { it.findViewById<TextView>(R.id.notificationRowText)?.text ==
                settings.getString(text) }.findViewById<CompoundButton>(R.id.notificationRowSwitch) }
    }

    @Test
    fun notificationSettingIsToggled() {
        home("alex")
        val toggle = notificationSwitch(R.string.notify_favorite_work_queue)
        // For alex, the favourite work queue notification starts switched on.
        assertTrue(toggle().isChecked)
        toggle().performClick()
        await("the setting to be off") { !toggle().isChecked }
    }

    @Test
    fun conversationNotificationIsSubscribed() {
        // For sam, the assigned conversation notification is expected to start off, so that one
        // tap subscribes.
        home("sam")
        val toggle = notificationSwitch(R.string.notify_converation_assigned)
        toggle().performClick()
        await("the subscription") { toggle().isChecked }
    }

    @Test
    fun searchListsTheMatchingConversations() {
        home("alex")
        val search = launch(SearchActivity::class.java)
        val field = search.findViewById<EditText>(R.id.search_src_text)
        field.setText("boots")
        // The search starts from the editor's search action, as from the keyboard, not from a
        // button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<ListView>(R.id.searchResultsList)
        // The results must be visible and hold three conversations matching "boots".
        await("the results") { results.visibility == View.VISIBLE && results.adapter.count == 3 }
    }
}
