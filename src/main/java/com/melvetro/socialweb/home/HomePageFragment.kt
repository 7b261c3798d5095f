/*
 * Builds and maintains a home screen with two lists: conversation queue rows, chosen by the user's
 * roles, and a favorites list of smart views, work queues and dashboards. The fragment is injected
 * on attach, builds both lists when its view is created, and refreshes them from Otto bus events
 * while it is resumed. Rows carry click listeners that open the matching activity, or remove a
 * favorite when its image wrapper is tapped. A pull-to-refresh asks the conversation repo to
 * reload, and the spinner stops when the load event comes back over the bus.
 */
package com.melvetro.socialweb.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.CommonQueueActivity
import com.melvetro.socialweb.conversation.queue.ApprovableQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.AssignedQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.ConversationQueue
import com.melvetro.socialweb.conversation.queue.NeedsAttentionQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.NeedsHelpQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.PendingQueueLoaderFragment
import com.melvetro.socialweb.conversation.queue.WatchQueueLoaderFragment
import com.melvetro.socialweb.home.menu.IDrawerMenuItem
import com.melvetro.socialweb.mobile.common.NotifyDashboardFavoriteListChange
import com.melvetro.socialweb.mobile.common.RefreshHomeScreenEvent
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.CurrentConversationRepo
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.ResponseTemplatesRepo
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.smartview.SmartViewDetailActivity
import com.melvetro.socialweb.workqueue.WorkQueueActivity
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity
import com.melvetro.socialwebanalytics.repo.DashboardRepo
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import javax.inject.Inject

class HomePageFragment : Fragment() {

    /**
     * Otto bus used to receive repo load and refresh events. It is registered in onResume and
     * unregistered in onPause, so the subscriber methods only run between those two calls.
     */
    @Inject lateinit var bus: Bus
    /**
     * Nullable, unlike the other injected fields, so every tracking call goes through a safe call
     * and is skipped when no tracker is present.
     */
    @JvmField @Inject var analyticsEventsTracker: AnalyticsTracker? = null
    @Inject lateinit var dashboardRepo: DashboardRepo
    @Inject lateinit var userRepo: UserRepo
    @Inject lateinit var conversationRepo: ConversationRepo
    @Inject lateinit var responseTemplatesRepo: ResponseTemplatesRepo
    @Inject lateinit var agentStateRepo: AgentStateRepository
    @Inject lateinit var favoriteRepo: FavoriteRepo
    @Inject lateinit var workQueueRepo: WorkQueueRepo
    @Inject lateinit var smartViewRepo: SmartViewRepo
    @Inject lateinit var currentConversationRepo: CurrentConversationRepo
    @Inject lateinit var sessionManager: SessionManager

    private lateinit var homeScreenQueuesList: LinearLayout
    /**
     * Models of the queue rows, in the same order as the child views of homeScreenQueuesList.
     * QueueClickListener relies on that order because it looks items up by index.
     */
    private val homeScreenItems = mutableListOf<HomeScreenMenuItem>()
    private lateinit var homeScreenFavoritesList: LinearLayout
    private lateinit var swipeLayout: SwipeRefreshLayout
    /**
     * Set by addFavoriteItem and cleared by addNoFavoritesView and buildFavoritesList; after a
     * rebuild it tells whether the empty placeholder is needed.
     */
    private var hasFavorites: Boolean = false

    /**
     * Context used by the smart view and work queue click listeners to build their intents.
     */
    private var ctx: Context? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.let {
            it.injectHomePageFragment(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val homePageView = inflater.inflate(R.layout.home_page_layout, container, false)
        homeScreenQueuesList = homePageView.findViewById(R.id.homeScreenQueuesList)
        homeScreenFavoritesList = homePageView.findViewById(R.id.homeScreenFavoritesList)
        swipeLayout = homePageView.findViewById(R.id.queuesRefreshLayout)
        // Captured here, before buildHomeScreen runs, so the favorite click listeners have a
        // context.
        ctx = activity

        buildHomeScreen()

        return homePageView
    }

    /**
     * Rebuilds the queue rows from scratch and then the favorites. Clearing the list and both
     * containers first keeps repeated calls from duplicating rows.
     */
    fun buildHomeScreen() {
        homeScreenItems.clear()
        homeScreenQueuesList.removeAllViews()
        homeScreenFavoritesList.removeAllViews()

        // Agents and super fans get the four base queues, in this fixed order.
        if (userRepo.isAgentOrSuperFan()) {
            homeScreenItems.add(
                    HomeScreenMenuItem(
                            getString(R.string.assigned),
                            ConversationQueue.ASSIGNED,
                            conversationRepo,
                            activity,
                            AssignedQueueLoaderFragment::class.java
                    )
            )
            homeScreenItems.add(
                    HomeScreenMenuItem(
                            getString(R.string.needs_attention),
                            ConversationQueue.NEEDS_ATTENTION,
                            conversationRepo,
                            activity,
                            NeedsAttentionQueueLoaderFragment::class.java
                    )
            )
            homeScreenItems.add(
                    HomeScreenMenuItem(
                            getString(R.string.pending),
                            ConversationQueue.PENDING,
                            conversationRepo,
                            activity,
                            PendingQueueLoaderFragment::class.java
                    )
            )
            homeScreenItems.add(
                    HomeScreenMenuItem(
                            getString(R.string.needs_approval),
                            ConversationQueue.NEEDS_APPROVAL,
                            conversationRepo,
                            activity,
                            ApprovableQueueLoaderFragment::class.java
                    )
            )
        }

        // Only active agents trigger a response template load; nothing here waits for the result.
        if (userRepo.isActiveUserAgent()) {
            requestUpdateResponseTemplatesRepo()
        }

        if (userRepo.isActiveUserExpert()) {
            homeScreenItems.add(
                    HomeScreenMenuItem(
                            getString(R.string.needs_help),
                            ConversationQueue.NEEDS_HELP,
                            conversationRepo,
                            activity,
                            NeedsHelpQueueLoaderFragment::class.java
                    )
            )

            // Needs Help was just added, so the list has at least one item and index 1 is always a
            // valid insert position. Example: an expert with no other queues has [Needs Help] and
            // ends with [Needs Help, Watching]. An agent expert gets Watching appended after all
            // five queues.
            if (!userRepo.isActiveUserAgent()) {
                addWatchQueueToMenu(1)
            } else {
                addWatchQueueToMenu(homeScreenItems.size)
            }
        } else if (userRepo.isAgentOrSuperFan()) {
            addWatchQueueToMenu(homeScreenItems.size)
        }

        for ((index, item) in homeScreenItems.withIndex()) {
            val itemWrapper = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            )

            // Inflated with no parent, so the layout params are set on the next line to make the
            // row fill the width.
            val queueItem = LayoutInflater.from(activity).inflate(R.layout.home_screen_menu_item, null)
            queueItem.layoutParams = itemWrapper
            homeScreenQueuesList.addView(queueItem)

            item.setText1(queueItem)
            item.setText2(queueItem)

            // The index is both the row position and the item position, because rows are added in
            // list order.
            queueItem.setOnClickListener(QueueClickListener(index))
            // refreshQueueItemsCount later reads this tag back to refresh the row without
            // rebuilding it.
            queueItem.tag = item
        }

        buildFavoritesList()

        homeScreenQueuesList.invalidate()
        homeScreenFavoritesList.invalidate()

        swipeLayout.setColorSchemeResources(
                R.color.khorosBlue, R.color.khorosBlue,
                R.color.khorosBlue, R.color.khorosBlue
        )
        // The reload result comes back through conversationRepoUpdated, which stops the spinner.
        swipeLayout.setOnRefreshListener {
            requestUpdateConversationRepo()
        }
    }

    override fun onResume() {
        super.onResume()
        bus.register(this)
        // The bus is registered before this check; onPause unregisters it either way, so
        // registration stays balanced.
        if (!isAdded) { //fragment is detached
            return
        }
        refreshQueueItemsCount()
        buildFavoritesList()
    }

    override fun onPause() {
        super.onPause()

        bus.unregister(this)
    }

    /**
     * Handles the conversation load result. The spinner stops on success and on failure, but row
     * texts are only refreshed when the request succeeded.
     */
    @Subscribe
    fun conversationRepoUpdated(event: ConversationRepo.ConversationLoadEvent) {
        if (swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = false
        }
        if (!event.didRequestFail()) {
            refreshQueueItemsCount()
        }
    }

    /**
     * Inserts the Watching row at the given position, shifting later items down. The index must be
     * between 0 and the current list size, or add throws.
     */
    private fun addWatchQueueToMenu(index: Int) {
        homeScreenItems.add(
                index, HomeScreenMenuItem(
                getString(R.string.watching),
                ConversationQueue.WATCHING,
                conversationRepo,
                activity,
                WatchQueueLoaderFragment::class.java))
    }

    /**
     * Logs the tap with the queue title, or an empty string when the title is null, and then opens
     * CommonQueueActivity with the row's title, subtitle, layout id and queue type as extras.
     */
    private fun displayQueue(position: Int) {
        analyticsEventsTracker?.track(AnalyticsEvent2("selected category",
                mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                        homeScreenItems[position].title ?: ""))))

        val newAct = Intent(activity, CommonQueueActivity::class.java)
        newAct.putExtra("title", homeScreenItems[position].title)
        newAct.putExtra("subTitle", homeScreenItems[position].subtitle)
        newAct.putExtra("layoutId", homeScreenItems[position].layoutId)
        newAct.putExtra("queueType", homeScreenItems[position].queueType)
        // Throws if the fragment is no longer attached to an activity.
        activity!!.startActivity(newAct)
    }

    /**
     * Starts a conversation reload and shows the spinner. When called from the pull gesture the
     * spinner is already on, so the guard avoids setting it twice.
     */
    private fun requestUpdateConversationRepo() {
        conversationRepo.requestRepoLoad(ConversationRepo.ConversationLoadEvent::class.java)
        if (!swipeLayout.isRefreshing) {
            swipeLayout.isRefreshing = true
        }
    }

    private fun requestUpdateResponseTemplatesRepo() {
        responseTemplatesRepo.requestTemplates(ResponseTemplatesRepo.ResponseTemplatesRepoUpdateEvent::class.java)
    }

    /**
     * Holds a fixed position into homeScreenItems. It stays valid because buildHomeScreen removes
     * the old rows before it refills the list.
     */
    private inner class QueueClickListener(var pos: Int) : View.OnClickListener {

        override fun onClick(view: View) {
            displayQueue(pos)
        }
    }

    /**
     * Attached both to the whole favorite row and to its image wrapper, so the view id decides
     * between unfavoriting and opening the smart view.
     */
    private inner class SmartViewClickListener(var smartViewId: Long, var smartViewName: String) :
        View.OnClickListener {

        override fun onClick(view: View) {
            // Removal is the only favorite toggle done here, so the analytics event always records
            // "no".
            if (view.id == R.id.favItemImageWrapper) {
                analyticsEventsTracker?.track(AnalyticsEvent2("toggle favorite",
                        mapOf(
                                "name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                        smartViewName),
                                "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                        "no"))))

                favoriteRepo.removeSmartViewFavorite(smartViewId)
                // Updates the repo first and then drops the row locally, without a full list
                // rebuild.
                removeFavoriteItem(view)
            } else {
                analyticsEventsTracker?.track(AnalyticsEvent2("tapped smart view",
                        mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                smartViewName))))

                val newAct = Intent(ctx, SmartViewDetailActivity::class.java)
                newAct.putExtra("SMART_VIEW_ID_IN_REPO", smartViewId)
                startActivity(newAct)
            }
        }
    }

    /**
     * Works like SmartViewClickListener: a tap on the image wrapper clears the work queue
     * favorite, and any other tap opens WorkQueueActivity for that id.
     */
    private inner class WorkQueueClickListener(var workQueueId: Long, var workQueueName: String) :
        View.OnClickListener {

        override fun onClick(view: View) {
            if (view.id == R.id.favItemImageWrapper) {
                analyticsEventsTracker?.track(AnalyticsEvent2("toggle favorite",
                        mapOf(
                                "name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                        workQueueName),
                                "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                        "no"))))

                favoriteRepo.clearWorkQueueFavorite(workQueueId)
                removeFavoriteItem(view)
            } else {
                analyticsEventsTracker?.track(AnalyticsEvent2("selected category",
                        mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                workQueueName))))

                val newAct = Intent(ctx, WorkQueueActivity::class.java)
                newAct.putExtra("WORK_QUEUE_ID", workQueueId)
                startActivity(newAct)
            }
        }
    }

    /**
     * A tap on the image wrapper unfavorites the dashboard for the active user and then posts
     * NotifyDashboardFavoriteListChange so other subscribers can update. Any other tap opens
     * WidgetViewActivity.
     */
    private inner class DashboardClickListener(var dashboardId: String) : View.OnClickListener {

        override fun onClick(view: View) {
            if (view.id == R.id.favItemImageWrapper) {
                val user = userRepo.getActiveUser()
                // Throws if there is no active user.
                dashboardRepo.unfavoriteDashboard(user!!.id.toString(), dashboardId)
                removeFavoriteItem(view)
                bus.post(NotifyDashboardFavoriteListChange())
            } else {
                val newAct = Intent(activity, WidgetViewActivity::class.java)
                newAct.putExtra("dashboardId", dashboardId)
                activity!!.startActivity(newAct)
            }
        }
    }

    /**
     * Shows the centered placeholder when no favorites were added, and clears hasFavorites.
     */
    private fun addNoFavoritesView() {
        hasFavorites = false

        val itemWrapper = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        itemWrapper.gravity = Gravity.CENTER_HORIZONTAL

        val emptyView = LayoutInflater.from(activity).inflate(R.layout.no_favorites_empty_view_layout, null)
        emptyView.layoutParams = itemWrapper

        homeScreenFavoritesList.addView(emptyView)
    }

    /**
     * The clicked view is the image wrapper, and its grandparent is taken to be the row added by
     * addFavoriteItem, so that row is removed. When the last row goes, buildFavoritesList runs and
     * adds the empty placeholder.
     */
    private fun removeFavoriteItem(view: View) {
        val v = view.parent.parent
        homeScreenFavoritesList.removeView(v as ViewGroup)
        if (homeScreenFavoritesList.childCount == 0) {
            buildFavoritesList()
        }
    }

    /**
     * Adds one favorite row. The same listener goes on the row and on its image wrapper, and the
     * type string picks the color and icon.
     */
    private fun addFavoriteItem(type: String, name: String, listener: View.OnClickListener) {
        hasFavorites = true

        val itemWrapper = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val favItemView = LayoutInflater.from(activity).inflate(R.layout.favorite_list_item, null)

        val queueType = favItemView.findViewById<View>(R.id.fav_queue_type)
        queueType.visibility = View.VISIBLE
        val queueTypeIcon = favItemView.findViewById<ImageView>(R.id.fav_queue_type_icon)
        queueTypeIcon.visibility = View.VISIBLE
        favItemView.layoutParams = itemWrapper

        val menuItemText = favItemView.findViewById<TextView>(R.id.favItemText)
        menuItemText.text = name
        favItemView.setOnClickListener(listener)
        val favItemImageWrapper = favItemView.findViewById<View>(R.id.favItemImageWrapper)
        favItemImageWrapper.setOnClickListener(listener)
        // A type not listed here keeps the type views visible but with their default background.
        when (type) {
            "work_queue" -> {
                queueType.setBackgroundColor(resources.getColor(R.color.workqueue_favorite_color))
                queueTypeIcon.setBackgroundResource(R.drawable.icon_workqueue)
            }
            "dashboard_queue" -> {
                queueType.setBackgroundColor(resources.getColor(R.color.dashboard_favorite_color))
                queueTypeIcon.setBackgroundResource(R.drawable.icon_dashboard)
            }
            "smart_view" -> {
                queueType.setBackgroundColor(resources.getColor(R.color.smartview_favorite_color))
                queueTypeIcon.setBackgroundResource(R.drawable.icon_smartview)
            }
        }
        homeScreenFavoritesList.addView(favItemView)
    }

    /**
     * Adds a row for each favorite dashboard id that still resolves to a dashboard, and skips the
     * rest. Users without analytics access get no dashboard rows.
     */
    private fun addDashboardFavorites() {
        if (!userRepo.hasAnalyticsAccess()) {
            return
        }
        val user = userRepo.getActiveUser()

        val favorites = dashboardRepo.getFavoriteDashboards(user!!.id.toLong().toString())

        for (id in favorites) {
            val dashboard = dashboardRepo.getDashboard(id)
            if (dashboard != null) {
                addFavoriteItem("dashboard_queue", dashboard.name, DashboardClickListener(id!!))
            }
        }
        homeScreenFavoritesList.invalidate()
    }

    /**
     * Clears the favorites container and refills it from three sources in a fixed order: smart
     * views for LSW users, work queues for agents or super fans, then dashboards. If none of them
     * added a row, the placeholder is shown.
     */
    private fun buildFavoritesList() {
        hasFavorites = false
        homeScreenFavoritesList.removeAllViews()
        if (userRepo.isLSWUser()) {
            for (info in smartViewRepo.getSmartViews()) {
                if (SmartViewRepo.isFavorite(info)) {
                    addFavoriteItem("smart_view", info.name, SmartViewClickListener(info.id.toLong(), info.name))
                }
            }
        }
        if (userRepo.isAgentOrSuperFan()) {
            // Throws if the work queue repo returns a null list or a null entry.
            for (queue in workQueueRepo.getQueues()!!) {
                if (WorkQueueRepo.isFavorite(queue!!)) {
                    addFavoriteItem("work_queue", queue.name, WorkQueueClickListener(queue.id.toLong(), queue.name))
                }
            }
        }

        addDashboardFavorites()

        if (!hasFavorites) {
            addNoFavoritesView()
        }
        homeScreenFavoritesList.invalidate()
    }

    /**
     * Rebuilds the favorites whenever a RefreshHomeScreenEvent is posted, and ignores the event's
     * contents.
     */
    @Subscribe
    fun onFavoriteListChange(event: RefreshHomeScreenEvent?) {
        buildFavoritesList()
    }

    /**
     * A failed dashboard list load leaves the current favorites in place.
     */
    @Subscribe
    fun onDashboardRepoLoad(event: DashboardRepo.DashboardListResponseEvent) {
        if (!event.didRequestFail()) {
            buildFavoritesList()
        }
    }

    /**
     * Calls setText2 again on every queue row, using the item stored in its tag. Every child must
     * carry an IDrawerMenuItem tag, or the cast throws.
     */
    private fun refreshQueueItemsCount() {
        for (i in 0 until homeScreenQueuesList.childCount) {
            val queue = homeScreenQueuesList.getChildAt(i)
            val queueItem = queue.tag as IDrawerMenuItem
            queueItem.setText2(queue)
        }
    }
}
