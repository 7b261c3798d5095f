/*
 * Wires the signed-in shell together in onCreate: injection, a toolbar with a drawer toggle, the
 * drawer rows, the first content fragment (only on a fresh start), the clipboard service for
 * publishers, then any launch target and the privacy dialog. Drawer clicks are matched by identity
 * for the logout and notification rows, by type for the agent-state row, and by fragment class for
 * the rest. Bus events reach this activity only between onResume and onPause. The agent-state
 * fetch started in each onResume is what later inserts the agent-state row and refreshes the bar.
 * A logout request finishes in logoutResponse, which restarts login in a cleared task.
 */
package com.melvetro.socialweb.home

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.util.ReachNavigator
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStateFragment
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.PermissionCallback
import com.melvetro.socialweb.conversation.detail.ConversationDetailActivity
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.home.menu.DrawerMenuAgentStateItem
import com.melvetro.socialweb.home.menu.DrawerMenuImageItem
import com.melvetro.socialweb.home.menu.DrawerMenuListAdapter
import com.melvetro.socialweb.home.menu.DrawerMenuProfileItem
import com.melvetro.socialweb.home.menu.DrawerMenuTextItem
import com.melvetro.socialweb.home.menu.IDrawerMenuItem
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.reach.ScheduledPostsTabFragment
import com.melvetro.socialweb.repo.ScheduledPostsRepo
import com.melvetro.socialweb.repo.UserRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.service.ClipboardListenerService
import com.melvetro.socialweb.session.LoginActivity
import com.melvetro.socialweb.session.LogoutResponseEvent
import com.melvetro.socialweb.session.SessionManager
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.settings.NotificationActivity
import com.melvetro.socialweb.settings.NotificationListLoaderFragment
import com.melvetro.socialwebanalytics.activity.WidgetViewActivity
import com.squareup.otto.Subscribe
import com.squareup.picasso.Picasso
import features.FeatureFlag
import features.FeatureFlags
import javax.inject.Inject

/**
 * The signed-in home: a toolbar with the agent-state bar over homeFrameContainer, which holds the
 * home screen (tabs), the support chat or the no-access screen, and a drawer that swaps them,
 * opens the agent-state sheet and notification settings, or logs out. Launch extras
 * (CONVERSATION_ID, dashboardId, schedPostId, show_publisher_flag) open their screen on top.
 */
class HomeActivity : BaseInjectionActivity(), PrivacyPolicyComplianceInterface, PermissionCallback {

    /**
     * Injected fields stay null until injectHomeActivity runs at the top of onCreate. setupDrawer
     * and the logout paths dereference them with !!, so they must not be read before that call.
     */
    @Inject @JvmField var userRepo: UserRepo? = null
    @Inject @JvmField var conversationRepo: ConversationRepo? = null
    @Inject @JvmField var workQueueRepo: WorkQueueRepo? = null
    @Inject @JvmField var scheduledPostsRepo: ScheduledPostsRepo? = null
    @Inject @JvmField var picasso: Picasso? = null
    @Inject @JvmField var sessionManager: SessionManager? = null
    @Inject @JvmField var analyticsEventsTracker: AnalyticsTracker? = null

    /**
     * Set in onCreate and used afterwards to open and close the start-side drawer.
     */
    private var drawerLayout: DrawerLayout? = null
    private var agentStateBar: ConstraintLayout? = null
    /**
     * Backs the drawer adapter, and list positions index straight into it. Inserting a row at
     * index 1 must therefore be followed by notifyDataSetChanged.
     */
    private val drawerItems = ArrayList<IDrawerMenuItem>()
    /**
     * Kept so that onDrawerItemClicked can recognise these two rows by reference rather than by
     * their fragment class.
     */
    private var notificationsItem: IDrawerMenuItem? = null
    private var logoutItem: IDrawerMenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as LSWApplication).appComponent?.injectHomeActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        val toolbar = findViewById<Toolbar>(R.id.actionbar_toolbar)
        setSupportActionBar(toolbar)
        drawerLayout = findViewById(R.id.homeDrawerLayout)
        // Both accessibility strings are app_name. The toggle turns the toolbar's navigation
        // button into the drawer control.
        val toggle = ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.app_name, R.string.app_name)
        drawerLayout!!.addDrawerListener(toggle)
        // Matches the toggle icon to the drawer's current open or closed state, for example after
        // a rotation.
        toggle.syncState()

        agentStateBar = findViewById(R.id.rlAgentStateBar)
        // Tapping the status bar opens the same agent-state sheet as the drawer row.
        agentStateBar?.setOnClickListener { openAgentStateFragment() }

        setupDrawer()
        // Only on a fresh start: after recreation the fragment manager restores whatever was in
        // homeFrameContainer, and showing the start screen here would replace it.
        if (savedInstanceState == null) {
            showFragment(if (hasHomeAccess()) HomeScreenFragment::class.java else NoAccessScreenFragment::class.java)
        }
        // Comparing with == true treats a missing repo as no publisher access.
        if (userRepo?.hasPublisherAccess() == true) {
            startService(Intent(this, ClipboardListenerService::class.java))
        }
        // Launch extras are handled here for the first intent and in onNewIntent for later ones;
        // openLaunchTarget empties them afterwards.
        openLaunchTarget(intent)
        // When no username is stored, the dialog is given an empty string.
        PrivacyPolicyCompliance.showPrivacyPolicyComplianceDialog(this, this,
                SharedPreferenceManager.getUsernamePref(this) ?: "")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A notification tapped while this activity is running arrives here and opens its target
        // the same way as at launch.
        openLaunchTarget(intent)
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only while resumed, so logout and agent-state events posted while
        // paused are not delivered here.
        bus.register(this)
        // Asked again on every resume. agentStateGetEventResponse handles the answer by adding the
        // drawer row once and redrawing the bar.
        agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(this)
    }

    override fun onDestroy() {
        // The agent state row registers itself on the bus when built; it goes with this drawer.
        drawerItems.filterIsInstance<DrawerMenuAgentStateItem>().forEach { bus.unregister(it) }
        super.onDestroy()
    }

    fun setActionBarTitle(titleId: Int) {
        supportActionBar?.setTitle(titleId)
    }

    /**
     * Any one of three roles is enough for the home tabs. With no repo the answer is false and the
     * no-access screen is used. For example, a user with only analytics access still gets
     * HomeScreenFragment.
     */
    private fun hasHomeAccess(): Boolean {
        val user = userRepo ?: return false
        return user.isLSWUser() || user.isAgentOrSuperFan() || user.hasAnalyticsAccess()
    }

    private fun setupDrawer() {
        // The profile row always comes first, which is why the agent-state row is inserted at
        // index 1.
        drawerItems.add(DrawerMenuProfileItem(userRepo!!, picasso!!))
        // If no agent state is stored yet, this adds nothing; the row is added later from
        // agentStateGetEventResponse.
        addAgentStateItem()
        // The Home row opens the same fragment class that onCreate chose, so selecting it rebuilds
        // the start screen.
        drawerItems.add(DrawerMenuImageItem(getString(R.string.home_text), R.drawable.icon_home_start, 0,
                if (hasHomeAccess()) HomeScreenFragment::class.java else NoAccessScreenFragment::class.java))
        if (userRepo!!.isAdmin() || userRepo!!.hasSupportAccess()) {
            drawerItems.add(DrawerMenuImageItem(getString(R.string.support_text), R.drawable.icon_support_chat, 0,
                    SupportFragment::class.java))
        }
        if (userRepo!!.hasPublisherAccess()) {
            drawerItems.add(DrawerMenuImageItem(getString(R.string.publishing_text), R.drawable.icon_publishing, 0,
                    ScheduledPostsTabFragment::class.java))
        }
        notificationsItem = DrawerMenuTextItem(getString(R.string.notification_settings_text),
                NotificationListLoaderFragment::class.java)
        drawerItems.add(notificationsItem!!)
        // This fragment class is never shown, because the logout branch in onDrawerItemClicked is
        // checked before the fragmentCls branch.
        logoutItem = DrawerMenuTextItem(getString(R.string.logout_text), Fragment::class.java)
        drawerItems.add(logoutItem!!)

        val drawerList = findViewById<ListView>(R.id.homeDrawerList)
        drawerList.adapter = DrawerMenuListAdapter(this, drawerItems)
        // The adapter was given this same list, so the clicked position is the index into
        // drawerItems.
        drawerList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            onDrawerItemClicked(drawerItems[position])
        }
    }

    /** The agent state row, once the state is known: it is fetched on resume, after the drawer is set up. */
    private fun addAgentStateItem() {
        val agentState = agentStateRepo.store
        // The none check keeps the row single even though the fetch event arrives again on every
        // resume. The feature flag and a stored state are also required.
        if (FeatureFlags.isEnabled(FeatureFlag.AGENT_STATE) && agentState != null && drawerItems.none { it is DrawerMenuAgentStateItem }) {
            // The application context is passed to the row; the row registers itself on the bus,
            // and onDestroy unregisters it.
            drawerItems.add(1, DrawerMenuAgentStateItem(agentState, AgentStateFragment::class.java, application))
            (findViewById<ListView>(R.id.homeDrawerList).adapter as? BaseAdapter)?.notifyDataSetChanged()
        }
    }

    private fun onDrawerItemClicked(item: IDrawerMenuItem) {
        // The drawer closes before any branch runs, including logout.
        drawerLayout?.closeDrawer(GravityCompat.START)
        when {
            // The screen change for logout happens only when LogoutResponseEvent arrives in
            // logoutResponse.
            item === logoutItem -> sessionManager!!.logout()
            item === notificationsItem -> startActivity(Intent(this, NotificationActivity::class.java))
            // Must come before the fragmentCls branch. This row carries AgentStateFragment as its
            // class, but it opens as a sheet instead of replacing the container.
            item is DrawerMenuAgentStateItem -> openAgentStateFragment()
            // Rows without a fragment class do nothing beyond closing the drawer.
            item.fragmentCls != null -> showFragment(item.fragmentCls!!)
        }
    }

    private fun showFragment(fragmentCls: Class<out Fragment>) {
        // newInstance needs a public no-argument constructor. Each call builds a new fragment, so
        // choosing the current row again resets that screen.
        val fragment = fragmentCls.newInstance()
        // replace removes the previous fragment, and nothing is added to the back stack, so Back
        // leaves the activity instead of returning to the earlier screen.
        supportFragmentManager.beginTransaction().replace(R.id.homeFrameContainer, fragment).commit()
    }

    /**
     * Opens the conversation, dashboard, scheduled post or content creation that the launch intent
     * names (the push notification and the splash screen pass these extras on).
     */
    private fun openLaunchTarget(launchIntent: Intent) {
        // Without extras nothing opens and nothing is cleared.
        val extras = launchIntent.extras ?: return
        val conversationId = extras.getString("CONVERSATION_ID")
        val dashboardId = extras.getString("dashboardId")
        // A post reminder (AlarmService) names the post's instance instead of the post.
        val schedPostId = extras.getString("schedPostId") ?: scheduledPostsRepo?.getPostIdOfInstance(extras.getString("instanceId"))
        // Only the first matching case runs. For example, an intent with both CONVERSATION_ID and
        // dashboardId opens only the conversation.
        when {
            !conversationId.isNullOrEmpty() -> {
                val detailIntent = Intent(this, ConversationDetailActivity::class.java)
                // The detail screen receives the id as a Long, so the extra must be numeric text.
                detailIntent.putExtra("CONVERSATION_ID", conversationId.toLong())
                startActivity(detailIntent)
            }
            !dashboardId.isNullOrEmpty() -> {
                val widgetIntent = Intent(this, WidgetViewActivity::class.java)
                widgetIntent.putExtra("dashboardId", dashboardId)
                startActivity(widgetIntent)
            }
            !schedPostId.isNullOrEmpty() -> ReachNavigator.startScheduledPostDetails(this, schedPostId, false)
            // A missing show_publisher_flag reads as false. The null argument starts content
            // creation without a post id, which means a new post.
            extras.getBoolean("show_publisher_flag") -> ReachNavigator.openContentCreation(this, null)
        }
        // Handled once: a recreated activity must not open the target again.
        launchIntent.replaceExtras(Bundle())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button opens the drawer; every other item goes to the default
        // handling.
        if (item.itemId == android.R.id.home) {
            drawerLayout?.openDrawer(GravityCompat.START)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Subscribe
    fun logoutResponse(event: LogoutResponseEvent) {
        val loginIntent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes this activity and everything else in its task before
        // login starts.
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(loginIntent)
        finish()
    }

    override fun delinedPrivacyPolicy() {
        // Declining the policy signs the user out; leaving the screen then follows through
        // logoutResponse.
        sessionManager!!.logout()
    }

    override fun permissionsGranted() {
    }

    override fun permissionsDenied() {
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        addAgentStateItem()
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store?.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullHomeContainer)
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        // Handles a state change like a fetch answer, except that it does not touch the drawer
        // row.
        agentStateRepo.updateStatusBar(agentStateBar!!)
        if (agentStateRepo.store?.agentState === AgentStatus.STATE_UNAVAILABLE) {
            openAgentStateOverlayFragment(R.id.fullHomeContainer)
        }
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // This event only refreshes the elapsed-time text; the rest of the bar is left as it is.
        agentStateBar?.findViewById<TextView>(R.id.tvAgentStateBarDuration)?.text = agentStateRepo.formatElapsed()
    }
}
