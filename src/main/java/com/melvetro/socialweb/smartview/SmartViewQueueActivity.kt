/*
 * Shows one smart view queue by placing a loader fragment in a container, rebuilding it whenever
 * the network filter changes. The network list comes from the launching intent and saved
 * preferences, and is shown in a bottom sheet that reports the chosen filter back through the
 * sheet listener. Menu items open the filter or sort screens (closing this one), or toggle the
 * favorite. A favorite toggle shows a progress dialog that stays up until the matching bus
 * response arrives. Bus registration follows resume and pause, and is kept through a pause while
 * that dialog is open.
 */
package com.melvetro.socialweb.smartview

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.agentState.AgentStatus
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.di.BaseInjectionActivity
import com.melvetro.socialweb.favorite.SmartViewFavoriteResponseEvent
import com.melvetro.socialweb.mobile.common.RefreshHomeScreenEvent
import com.melvetro.socialweb.repo.AgentStateRepository
import com.melvetro.socialweb.repo.FavoriteRepo
import com.melvetro.socialweb.repo.SmartViewRepo
import com.melvetro.socialweb.serialization.mobile.smartview.SmartViewInfo
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.squareup.otto.Subscribe
import app.util.AlertDialogs
import javax.inject.Inject

class SmartViewQueueActivity : BaseInjectionActivity(), NetworkFilterBottomSheetFragment.SheetListener {
    private var progressDialog: ProgressDialog? = null
    /**
     * Tracks bus registration so onResume, onPause and onDestroy never register or unregister the
     * screen twice.
     */
    private var busRegistered = false
    /**
     * Sort settings are read from preferences once in onCreate and passed unchanged to every
     * loader fragment.
     */
    private var  sortType:String? = null
    private var  sortOrder:String? = null
    private var agentStateBar: ConstraintLayout? = null
    private var filterType: String? = null
    @JvmField
    @Inject
    var analyticsTracker: AnalyticsTracker? = null
    lateinit var dropdownText: TextView

    @JvmField
    @Inject
    var smartViewRepo: SmartViewRepo? = null

    @JvmField
    @Inject
    var  favoriteRepo: FavoriteRepo? = null

    private var smartViewId: Long? = null
    private var smartViewQueue: String? = null
    /**
     * After onCreate, index 0 always holds the "All Filtered Networks" entry, followed by the real
     * network names.
     */
    private var allFilteredNetworks: ArrayList<String> = arrayListOf()

    /**
     * Loaded at the end of onCreate and later used with non-null assertions by the menu and the
     * favorite handlers, so it must be set before the options menu is built.
     */
    private var smartViewInfo:SmartViewInfo?=null

    /**
     * Default filter label, replaced in onCreate when the intent carries FILTER_TYPE (as the sort
     * screen's intent does).
     */
    private var  currentFilter = "All Filtered Networks"

    override fun onCreate(savedInstanceState: Bundle?) {

        (this.application as LSWApplication).appComponent?.injectSmartViewQueueActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.queue_activity)
        setSupportActionBar(findViewById<View>(R.id.actionbar_toolbar) as Toolbar)
        agentStateBar = findViewById(R.id.clAgentStateBar)
        agentStateBar?.setOnClickListener {
            openAgentStateFragment()
        }
        dropdownText = findViewById(R.id.dropdown_text)
        // Bundle.getLong returns 0 when the key is absent, so a missing id becomes 0 rather than
        // null.
        smartViewId = intent.extras!!.getLong("SMART_VIEW_ID")
        smartViewQueue = intent.extras!!.getString("SMART_VIEW_QUEUE")
        sortType=SharedPreferenceManager.getSelectedSortType(this)
        sortOrder= SharedPreferenceManager.getSelectedSortOrder(this)
        filterType = intent.extras!!.getString("FILTER_TYPE")
        if (filterType != null) {
            currentFilter = filterType.toString()
            dropdownText.text = currentFilter
        }

        // Networks from the intent come first; loadSelectedNetworks can then replace or extend
        // them from preferences before the "All" entry is put in front.
        if(intent.getStringArrayListExtra(SmartViewFilterActivity.getSelectedNetworksKey())!=null)
        {
            allFilteredNetworks= intent.getStringArrayListExtra(SmartViewFilterActivity.getSelectedNetworksKey())!!
        }
        loadSelectedNetworks()
        allFilteredNetworks.add(0, "All Filtered Networks")
        showSmartViewLoader(smartViewId,smartViewQueue)

        findViewById<LinearLayout>(R.id.open_bottomsheet).setOnClickListener {
            val bottomSheetFragment = NetworkFilterBottomSheetFragment(allFilteredNetworks,currentFilter,smartViewId, smartViewQueue)
            bottomSheetFragment.show(supportFragmentManager, "")
        }

        // Must run after the "All" entry is inserted, because the visibility check counts that
        // entry.
        updateFilterButtonVisibility()

        smartViewInfo = smartViewRepo!!.getSmartViewInfo(smartViewId)

    }

    companion object {}

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.smartview_conversion, menu)
        val item = menu?.findItem(R.id.smartViewToggleFavorite)
        // Chooses the star icon and title from the loaded view's favorite state;
        // invalidateOptionsMenu after a successful toggle calls this again to redraw it.
        if (SmartViewRepo.isFavorite(smartViewInfo!!)) {
            item?.icon = resources.getDrawable(R.drawable.icon_star_filled)
            item?.setTitle(resources.getString(R.string.id_is_favorited))
        } else {
            item?.icon = resources.getDrawable(R.drawable.icon_star_new)
            item?.setTitle(resources.getString(R.string.id_not_favorited))
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // The filter and sort branches both finish this screen, so the queue is rebuilt from
            // the new intent when the user comes back.
            R.id.icon_filter -> {
                val intent = Intent(this, SmartViewFilterActivity::class.java)
                intent.putExtra("SMART_VIEW_ID", smartViewId)
                intent.putExtra("SMART_VIEW_QUEUE", smartViewQueue)
                analyticsTracker?.track(
                    AnalyticsEvent2(
                        "tapped smart view filter option",
                        hashMapOf()
                    )
                )
                startActivity(intent)
                finish()
            }
            R.id.icon_sort -> {
                val intent = Intent(this, SmartViewSortActivity::class.java)
                intent.putExtra("SMART_VIEW_ID", smartViewId)
                intent.putExtra("SMART_VIEW_QUEUE", smartViewQueue)
                intent.putExtra("FILTER_TYPE", currentFilter)
                analyticsTracker?.track(
                    AnalyticsEvent2(
                        "tapped smart view sort option",
                        hashMapOf()
                    )
                )
                startActivity(intent)
                finish()
            }
            R.id.smartViewToggleFavorite -> {
                // The branch follows the current state: a favorite view is removed, any other is
                // added, and the analytics "favorite" value reports the state being switched to.
                if(smartViewInfo!!.isFavorite){
                    analyticsTracker?.track(AnalyticsEvent2(
                        "toggle favorite",
                        mutableMapOf(
                            "name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewInfo?.name ?: "" ),
                            "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "no")
                        )
                    ))
                    favoriteRepo!!.removeFavoriteFromSmartView(smartViewInfo!!.id)
                    // Keeping a reference to the dialog holds the bus registration through onPause
                    // until toggleFavoriteResponse clears it.
                    progressDialog = ProgressDialog.show(this, null, getString(R.string.unfavoriting))
                }else{
                    analyticsTracker?.track(AnalyticsEvent2(
                        "toggle favorite",
                        mutableMapOf(
                            "name" to AnalyticsEventData2(AnalyticsDataType.TEXT, smartViewInfo?.name ?: "" ),
                            "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "yes")
                        )
                    ))
                    favoriteRepo!!.addSmartViewFavorite(smartViewInfo!!.id)
                    progressDialog = ProgressDialog.show(this, null, getString(R.string.favoriting))
                }

            }
        }
        // Only the home branch returns directly; every other item also reaches the superclass
        // handler.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // While a favorite toggle is in progress, stay registered so its response can dismiss the
        // dialog.
        if (progressDialog == null) {
            bus.unregister(this)
            busRegistered = false
        }
    }

    override fun onDestroy() {
        // Covers a screen destroyed while still registered, for example one paused during a
        // favorite toggle.
        if (busRegistered) bus.unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Bus handlers run between onResume and onPause, and through a pause while the favorite
        // dialog is up; the flag keeps the screen from being registered twice.
        if (!busRegistered) {
            bus.register(this)
            busRegistered = true
        }

        // Request the agent state for the status bar
        this.agentStateRepo.requestStateHistory(AgentStateRepository.AgentStateFetchEvent::class.java)
    }

    /**
     * Called by the bottom sheet. It reloads with the id and queue the sheet was built with, which
     * are the same values this screen passed to it.
     */
    override fun onNetworkFilterSelected(selectedOption: String,smartViewId:Long?,smartViewQueue:String?){
        // Update the activity's display with the selected filter
        currentFilter = selectedOption
        dropdownText.text = selectedOption
        showSmartViewLoader(smartViewId, smartViewQueue)

    }

    /**
     * Preferences win only in part: a list with commas replaces any networks from the intent,
     * while a single name is used only when the intent gave none. For example, "a,b" gives [a, b],
     * and "a" with an empty list gives [a].
     */
    fun loadSelectedNetworks() {
        val selectedNetworks = SharedPreferenceManager.getSelectedFilter(this)
        if (selectedNetworks != null && selectedNetworks.isNotEmpty() && !selectedNetworks.isNullOrBlank()) {
            if (selectedNetworks.contains(',')) {
                // A comma-separated filter replaces the current network list
                allFilteredNetworks = selectedNetworks.split(",") as ArrayList<String>
            } else {
                // A single filter is only added while the list is still empty
                if (allFilteredNetworks.size == 0) {
                    allFilteredNetworks.add(selectedNetworks.toString())
                }
            }
        }
    }

    /**
     * Each call builds a new fragment from the current filter, network list and sort settings, and
     * replaces whatever the container holds. The id must be non-null or the assertion throws.
     */
    fun showSmartViewLoader(smartViewId: Long?, smartViewQueue: String?) {
        val fragment = SmartViewLoaderFragment()
        val args = Bundle()
        args.putLong("SMART_VIEW_ID", smartViewId!!)
        args.putString("SMART_VIEW_QUEUE", smartViewQueue)
        args.putInt("FRAGMENT_CONTAINER_ID", R.id.queueFrameContainer)
        args.putBoolean("SKIP_DETAILS", true)
        args.putString("FILTER_TYPE", currentFilter)
        args.putStringArrayList("ALL_FILTERED_NETWORKS", allFilteredNetworks)
        args.putString("SORT_TYPE", sortType)
        args.putString("SORT_ORDER", sortOrder)
        fragment.arguments = args

        supportFragmentManager.beginTransaction().replace(R.id.queueFrameContainer, fragment).commit()
    }

    /**
     * Shown only when there are at least two real networks. For example, [All, a, b] has size 3
     * and is visible, while [All, a] has size 2 and is hidden, since one network offers no choice.
     */
    fun updateFilterButtonVisibility() {
        val layout = findViewById<LinearLayout>(R.id.open_bottomsheet)
        if (allFilteredNetworks.size > 2) {
            layout.visibility = View.VISIBLE
        } else {
            layout.visibility = View.GONE
        }
    }

    @Subscribe
    fun toggleFavoriteResponse(event: SmartViewFavoriteResponseEvent) {
        // Clearing the field lets the next onPause unregister from the bus again.
        progressDialog?.let { ProgressDialog ->
            ProgressDialog.dismiss()
            progressDialog = null
        }
        val error = event.getErrorMsgAndLog("Toggle favorite", this)
        if (error == null) {
            // On success, the favorite flag comes from the server result, not from a local flip.
            // The repo is marked dirty, the menu star is redrawn, and the home screen is told to
            // refresh.
            smartViewInfo!!.isFavorite = event.result.data!!.enabled
            smartViewRepo!!.markDirty()
            invalidateOptionsMenu()
            bus!!.post(RefreshHomeScreenEvent())
        } else {
            // A failed toggle leaves the flag unchanged, so a view that is still a favorite means
            // the unfavorite request failed.
            if(SmartViewRepo.isFavorite(smartViewInfo!!)){
                AlertDialogs.showAlert(this, getString(R.string.error_unfavoriting), null)
            }else{
                AlertDialogs.showAlert(this, getString(R.string.error_favoriting), null)
            }
        }
    }

    @Subscribe
    override fun agentStateUpdateEventResponse(event: AgentStateRepository.AgentStateUpdateEvent) {
        // Both agent-state handlers refresh the status bar and cover the queue with the overlay
        // whenever the stored state is unavailable.
        this.agentStateRepo.updateStatusBar(agentStateBar!!)
        val state = this.agentStateRepo.store!!
        if (state.agentState == AgentStatus.STATE_UNAVAILABLE) {
            this.openAgentStateOverlayFragment(R.id.queueContainer)
        }
    }

    @Subscribe
    override fun agentStateGetEventResponse(event: AgentStateRepository.AgentStateFetchEvent) {
        this.agentStateRepo.updateStatusBar(agentStateBar!!)
        val state = this.agentStateRepo.store!!
        if (state.agentState == AgentStatus.STATE_UNAVAILABLE) {
            this.openAgentStateOverlayFragment(R.id.queueContainer)
        }
    }

    @Subscribe
    override fun agentStateDurationUpdateEventResponse(event: AgentStateRepository.AgentStateOtherEvent) {
        // The local name hides the field. Only the duration text inside the bar is updated, using
        // the repo's formatted elapsed time.
        val agentStateBar =
            agentStateBar!!.findViewById<TextView>(R.id.tvAgentStateBarDuration)
        agentStateBar.text = agentStateRepo.formatElapsed()
    }

}
