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
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.melvetro.socialweb.AppHost.await
import com.melvetro.socialweb.AppHost.follow
import com.melvetro.socialweb.AppHost.launch
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStateOverlayFragment
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.search.SearchActivity
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.session.SplashScreenActivity
import com.melvetro.socialweb.settings.NotificationActivity
import com.melvetro.socialweb.smartview.SmartViewDetailActivity
import com.melvetro.socialweb.smartview.SmartViewDetailFragment
import com.melvetro.socialweb.smartview.SmartViewFilterActivity
import com.melvetro.socialweb.smartview.SmartViewQueueActivity
import com.melvetro.socialweb.smartview.SmartViewSortActivity
import com.melvetro.socialweb.tags.ConversationTagsActivity
import com.melvetro.socialweb.tags.ScheduledPostTagsActivity
import com.melvetro.socialweb.workqueue.WorkQueueActivity
import com.melvetro.socialweb.workqueue.WorkQueueListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import stubserver.StubServer

/**
 * Smart views, work queues, favourites, tags, agent state and notification settings, from the
 * app's start, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppHost.UnrootedDevice::class], instrumentedPackages = ["com.scottyab.rootbeer"])
class ViewsJobsTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = StubServer()
        AppHost.start()
        AppHost.pointAt(server.start())
    }

    @After
    fun tearDown() {
        server.stop()
        AppHost.reset()
    }

    /** Signed in and started from the launcher, which loads the caches the screens read. */
    private fun home(user: String): HomeActivity {
        SharedPreferenceManager.setUsernamePref(AppHost.app, user)
        SharedPreferenceManager.setAuthTokenPref(AppHost.app, server.store().session(user))
        launch(SplashScreenActivity::class.java)
        return follow(HomeActivity::class.java)
    }

    private fun smartView(id: Long) = launch(SmartViewDetailActivity::class.java,
            Intent(AppHost.app, SmartViewDetailActivity::class.java).putExtra("SMART_VIEW_ID_IN_REPO", id))

    private fun ListView.rows() = (0 until adapter.count).map { adapter.getView(it, null, this) }

    @Test
    fun smartViewQueuesAreShownFavouritedOpenedFilteredAndSorted() {
        home("alex")
        val detail = smartView(3)
        await("the queues of the smart view") { detail.findViewById<ListView>(R.id.smartViewDetailCountList)?.adapter?.count == 3 }
        val queues = detail.findViewById<ListView>(R.id.smartViewDetailCountList)
        val available = queues.rows()[0]
        assertEquals("2", available.findViewById<TextView>(R.id.smartViewCountValue).text.toString())

        val fragment = detail.supportFragmentManager.fragments.filterIsInstance<SmartViewDetailFragment>().single()
        detail.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.smartViewDetailMenuToggleFavorite))
        await("the favourite") { fragment.smartViewRepo!!.getSmartViewInfo(3)!!.isFavorite }

        available.performClick()
        val queue = follow(SmartViewQueueActivity::class.java)
        await("the conversations") { queue.findViewById<ListView>(android.R.id.list)?.adapter?.count == 2 }

        queue.onOptionsItemSelected(RoboMenuItem(R.id.icon_filter))
        val filter = follow(SmartViewFilterActivity::class.java)
        filter.findViewById<LinearLayout>(R.id.checkbox_layout).children.filterIsInstance<CheckBox>()
                .single { it.text == "Instagram" }.performClick()
        filter.findViewById<View>(R.id.applyFilter).performClick()
        assertEquals("Instagram", SharedPreferenceManager.getSelectedFilter(filter))

        val filtered = follow(SmartViewQueueActivity::class.java)
        filtered.onOptionsItemSelected(RoboMenuItem(R.id.icon_sort))
        val sort = follow(SmartViewSortActivity::class.java)
        sort.findViewById<View>(R.id.latestPostDateOption).performClick()
        sort.findViewById<View>(R.id.descendingOption).performClick()
        sort.findViewById<View>(R.id.applyButton).performClick()
        assertEquals("latestPostDate", SharedPreferenceManager.getSelectedSortType(sort))
        assertEquals("descending", SharedPreferenceManager.getSelectedSortOrder(sort))
        follow(SmartViewQueueActivity::class.java)
    }

    @Test
    fun workQueueIsFavouritedAndOpened() {
        val home = home("alex")
        val pages = home.findViewById<ViewPager>(R.id.queues_pager)
        val adapter = pages.adapter as FragmentPagerAdapter
        pages.currentItem = (0 until adapter.count).single { adapter.getItem(it) is WorkQueueListFragment }
        val list = adapter.getItem(pages.currentItem) as WorkQueueListFragment
        await("the work queues") { list.listAdapter?.count ?: 0 > 0 }
        val sales = list.listView.rows().single { it.findViewById<TextView>(R.id.favItemText).text == "Sales" }
        sales.findViewById<View>(R.id.favItemImageWrapper).performClick()
        await("the favourite") { list.workQueueRepository!!.getQueues().single { it.name == "Sales" }.isFavorite }

        sales.performClick()
        val queue = follow(WorkQueueActivity::class.java)
        await("the conversations") { queue.findViewById<ListView>(android.R.id.list)?.adapter?.count == 2 }
    }

    @Test
    fun conversationTagIsAttachedFromTheTagTree() {
        home("alex")
        val tags = launch(ConversationTagsActivity::class.java, Intent(AppHost.app, ConversationTagsActivity::class.java)
                .putExtra("CONVERSATION_ID", 1002L).putExtra("DOCUMENT_ID", 9100201L)
                .putStringArrayListExtra("DOCUMENT_TAG_IDS_LIST", arrayListOf("2")))
        tags.findViewById<View>(R.id.searchBar).performClick()
        AppHost.idle()
        tags.findViewById<EditText>(R.id.searchBar).setText("Ship")
        val tree = tags.findViewById<RecyclerView>(R.id.tagSelectionList)
        await("the matching tag") { tree.adapter?.itemCount == 1 && tree.findViewHolderForAdapterPosition(0) != null }
        tree.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tags.findViewById<View>(R.id.doneButton).performClick()
        AppHost.idle()
        assertEquals(setOf(2L, 3L), tags.selected.toSet())

        tags.findViewById<View>(R.id.doneButton).performClick()
        await("the tags to be saved") { tags.isFinishing }
    }

    @Test
    fun scheduledPostTagIsAdded() {
        home("alex")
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
        tags.findViewById<View>(R.id.doneButton).performClick()
        await("the tags to be saved") { tags.isFinishing }
    }

    @Test
    fun overlayReturnsToAvailableAndTheSheetSetsAState() {
        home("jo")
        val detail = smartView(1)
        await("the overlay while on break") {
            detail.supportFragmentManager.fragments.any { it is AgentStateOverlayFragment && it.isResumed }
        }
        detail.findViewById<View>(R.id.btnReturnToAvailable).performClick()
        await("the overlay to go") { detail.supportFragmentManager.fragments.none { it is AgentStateOverlayFragment } }
        assertEquals("Available", AgentSession.statusMessage)

        AgentStateFragment.newInstance().show(detail.supportFragmentManager, "AgentStateFragment")
        AppHost.idle()
        val states = detail.supportFragmentManager.findFragmentByTag("AgentStateFragment")!!.requireView()
                .findViewById<RecyclerView>(R.id.rvAgentStateMenu)
        val busy = { (0 until (states.adapter?.itemCount ?: 0)).mapNotNull { states.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { it.findViewById<TextView>(R.id.stateName).text == "Busy" } }
        await("the states") { busy() != null }
        busy()!!.performClick()
        await("the new state") { AgentSession.statusMessage == "Busy" }
    }

    @Test
    fun notificationSettingIsToggled() {
        home("alex")
        val settings = launch(NotificationActivity::class.java)
        await("the settings") { settings.findViewById<ListView>(android.R.id.list)?.adapter?.count ?: 0 > 0 }
        val list = settings.findViewById<ListView>(android.R.id.list)
        val toggle = { list.rows().single { it.findViewById<TextView>(R.id.notificationRowText)?.text ==
                settings.getString(R.string.notify_favorite_work_queue) }.findViewById<CompoundButton>(R.id.notificationRowSwitch) }
        assertTrue(toggle().isChecked)
        toggle().performClick()
        await("the setting to be off") { !toggle().isChecked }
    }

    @Test
    fun searchListsTheMatchingConversations() {
        home("alex")
        val search = launch(SearchActivity::class.java)
        val field = search.findViewById<EditText>(R.id.search_src_text)
        field.setText("boots")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.findViewById<ListView>(R.id.searchResultsList)
        await("the results") { results.visibility == View.VISIBLE && results.adapter.count == 3 }
    }
}
