package com.melvetro.socialweb.home

import agents.ui.StatePoller
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lannodex.core.api.account.user.LannoDexUserPreference
import com.lannodex.core.listeners.KBMCallback
import com.lannodex.core.ui.LannoDexManager
import com.google.android.material.tabs.TabLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.BaseFragment
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.search.SearchActivity
import com.melvetro.socialweb.smartview.SmartViewListFragment
import com.melvetro.socialweb.utils.LannoDexHelper
import com.melvetro.socialweb.workqueue.WorkQueueListFragment
import com.melvetro.socialwebanalytics.fragments.DashboardListViewFragment
import com.squareup.otto.Bus
import com.squareup.picasso.Picasso
import app.util.TabResources
import javax.inject.Inject

/**
 * Fragment that handles the home screen.
 */
class HomeScreenFragment : BaseFragment() {

    @Inject
    @JvmField
    var agentStateDurationUpdater: StatePoller? = null

    @Inject
    @JvmField
    var analyticsEventsTracker: AnalyticsTracker? = null

    @Inject
    @JvmField
    var bus: Bus? = null

    @Inject
    @JvmField
    var picasso: Picasso? = null

    @Inject
    @JvmField
    var userRepo: UserRepo? = null

    private var queuesPager: ViewPager? = null
    private var homeScreenPagerTabs: TabLayout? = null
    private var rootView: View? = null
    private var homeScreenPagerAdapter: HomeScreenPagerAdapter? = null
    private var msgCount = 0
    var chatSupportBadgeCount: TextView? = null
    lateinit var menuView: Menu

    private fun gotoSearchView(activity: Activity) {
        val searchIntent = Intent(activity, SearchActivity::class.java)
        activity.startActivity(searchIntent)
        activity.overridePendingTransition(0, 0)
    }

    private fun changeActionBarTitle(titleId: Int) {
        (requireActivity() as HomeActivity).setActionBarTitle(titleId)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectHomeScreenFragment(this)

        userRepo?.getChatSessionRequest()
        loadLannoDex()
    }

    private fun loadLannoDex() {
        // The messenger is set up only when both the company key and the widget id exist.
        // Otherwise it is never initialized here.
        if (userRepo?.getCompanyKey() != null && userRepo!!.getWidgetId() != null) {
            // The three endpoints are stored in the preference before init is called.
            LannoDexUserPreference.getInstance(context).url = "https://messenger.vendor.example"
            LannoDexUserPreference.getInstance(context).setCustomAuthHandlerUrl("https://messaging-auth.vendor.example")
            LannoDexUserPreference.getInstance(context).configurationUrl = "https://messenger-config.vendor.example"
            LannoDexManager.init(
                requireContext(),
                userRepo?.getCompanyKey()!!,
                "",
                userRepo?.getWidgetId(),
                object : KBMCallback {
                    override fun onSuccess(o: Any?) {
                    }

                    // If init fails, the chat support item is hidden from the options menu.
                    override fun onError(o: Any?) {
                        if (::menuView.isInitialized) menuView.findItem(R.id.chatSupport).isVisible = false
                    }
                })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.home_screen_layout, container, false)

        // There are at most three pages (Home, Smart Views, Work Queues). A limit of 3 therefore
        // keeps every page alive once it has been created.
        queuesPager = rootView?.findViewById<View>(R.id.queues_pager) as ViewPager
        queuesPager!!.offscreenPageLimit = 3

        homeScreenPagerTabs = rootView?.findViewById<View>(R.id.tabs) as TabLayout
        // This can finish before the menu exists. In that case the badge view is still null, and
        // onCreateOptionsMenu applies msgCount later through setupBadge.
        loadLannoDexMsgCount()
        loadContent()


        return rootView
    }

    /**
     * Chat support is shown only after the chat session call has succeeded. Admins always get it;
     * other users need support access. The badge is refreshed only when the item is visible.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        if (userRepo!!.isLSWUser()) {
            inflater.inflate(R.menu.search_menu, menu)
        }

        menuView = menu
        var mMenuSearchview = menu.findItem(R.id.chatSupport)
        // A custom action view takes the clicks itself, so taps are sent on to
        // onOptionsItemSelected by hand.
        var chatSupportLayout = mMenuSearchview.actionView as? RelativeLayout
        chatSupportLayout?.setOnClickListener {
            onOptionsItemSelected(mMenuSearchview)
        }
        chatSupportBadgeCount = chatSupportLayout?.findViewById(R.id.iconSupportBadgeCount)

        if (!userRepo!!.hasChatSessionApiSuccess()) {
            mMenuSearchview.setVisible(false)
        } else {
            if (userRepo!!.isAdmin()) {
                mMenuSearchview.setVisible(true)
                setupBadge()
            } else {
                if (!userRepo!!.hasSupportAccess()) {
                    mMenuSearchview.setVisible(false)
                } else {
                    mMenuSearchview.setVisible(true)
                    setupBadge()
                }
            }
        }


        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search -> {
                analyticsEventsTracker?.track(AnalyticsEvent2("Search", HashMap()))
                gotoSearchView(requireActivity())
            }
            R.id.chatSupport -> {
                onStartChat()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Registered on resume and unregistered on pause, so bus events reach this fragment only
        // while it is resumed.
        bus!!.register(this)
        if (!isAdded) {
            return
        }

    }

    override fun onPause() {
        super.onPause()
        bus!!.unregister(this)
    }

    /**
     * Order matters here. The adapter is attached, the list is filled, notifyDataSetChanged runs,
     * and only then does setupWithViewPager build one tab per page.
     */
    protected fun loadContent() {
        val listOfQueues = ArrayList<Fragment>()


        // The adapter is created once and keeps the list from that first call.
        if (homeScreenPagerAdapter == null) {
            homeScreenPagerAdapter = HomeScreenPagerAdapter(requireActivity(), childFragmentManager, listOfQueues)
        }

        queuesPager!!.adapter = homeScreenPagerAdapter
        val bundle = Bundle()

        // The container id is passed to child pages only when this fragment has arguments.
        if (arguments != null) {
            bundle.putInt("FRAGMENT_CONTAINER_ID", rootView!!.findViewById<View>(R.id.home_screen_container).id)
        }
        // Page order is Home, then Smart Views for LSW users, then Work Queues.
        if (userRepo!!.isLSWUser()) {
            listOfQueues.add(HomePageFragment())
            val smartViewListFragment = SmartViewListFragment()
            smartViewListFragment.arguments = bundle
            listOfQueues.add(smartViewListFragment)
        }
        if (userRepo!!.isAgentOrSuperFan()) {
            val workQueuesListFragment = WorkQueueListFragment()
            workQueuesListFragment.arguments = bundle
            listOfQueues.add(workQueuesListFragment)
        }
        if (userRepo!!.hasAnalyticsAccess()) {
            listOfQueues.add(DashboardListViewFragment())
        }

        homeScreenPagerAdapter!!.notifyDataSetChanged()
        homeScreenPagerTabs!!.setupWithViewPager(queuesPager)
        if (userRepo!!.isLSWUser()) {
            // Icons are set after setupWithViewPager, because that call rebuilds the tabs.
            for (i in 0 until homeScreenPagerTabs!!.tabCount) {
                val tab = homeScreenPagerTabs!!.getTabAt(i)
                tab!!.setIcon(TabResources.getTabIconRes(homeScreenPagerAdapter!!.getItem(i)))
            }
            homeScreenPagerTabs!!.visibility = View.VISIBLE
        } else if (userRepo!!.hasAnalyticsAccess()) {
            homeScreenPagerTabs!!.visibility = View.GONE
            changeActionBarTitle(TabResources.getTabTitleRes(homeScreenPagerAdapter!!.getItem(0)))
        }

        homeScreenPagerTabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                homeScreenPagerTabs!!.setSelectedTabIndicatorColor(resources.getColor(TabResources.getTabColorRes(homeScreenPagerAdapter!!.getItem(tab.position))))
                queuesPager!!.setCurrentItem(tab.position, true)
                changeActionBarTitle(TabResources.getTabTitleRes(homeScreenPagerAdapter!!.getItem(tab.position)))
                // Any page that is neither Home nor Work Queues is labelled "Smart Views" in
                // analytics.
                val listTitle: String = when (listOfQueues[tab.position]) {
                    is HomePageFragment -> {
                        "Home"
                    }
                    is WorkQueueListFragment -> {
                        "Work Queues"
                    }
                    else -> {
                        "Smart Views"
                    }
                }


                analyticsEventsTracker?.track(AnalyticsEvent2("switch tab $listTitle", HashMap()))
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    /**
     * The unread count is fetched off the main thread. The badge update is posted back through the
     * badge view, and nothing is posted while that view is null.
     */
    private fun loadLannoDexMsgCount() {
        val thread = Thread(Runnable {
            msgCount = LannoDexManager.getTotalUnreadCount(context)
            chatSupportBadgeCount?.post { setupBadge() }
        })
        thread.start()
    }

    /**
     * The count is shown only when it is above zero; otherwise the badge is hidden. Visibility is
     * set only when it changes.
     */
    private fun setupBadge() {
        if (chatSupportBadgeCount != null) {
            if (msgCount > 0) {
                chatSupportBadgeCount!!.text = msgCount.toString()
                if (chatSupportBadgeCount!!.visibility != View.VISIBLE) chatSupportBadgeCount!!.visibility = View.VISIBLE
            } else {
                if (chatSupportBadgeCount!!.visibility != View.GONE) chatSupportBadgeCount!!.visibility = View.GONE
            }
        }
    }

    private fun onStartChat() {
        LannoDexHelper.startChat(context, userRepo)
    }
}
