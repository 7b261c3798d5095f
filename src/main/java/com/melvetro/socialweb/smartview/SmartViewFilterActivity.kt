/*
 * Lets the user choose which networks filter a smart view queue, then reopens the queue activity.
 * onCreate restores the saved comma-separated filter into appliedNetworks, builds one checkbox per
 * entry of allNetworks and ticks the saved ones through syncCheckBoxes. Checkbox listeners keep
 * selectedNetworks and each Network's selected flag in step, and show or hide the clear button. A
 * search field rebuilds the checkbox list after a one-second pause: matching runs on a Timer
 * thread and the view work is posted back to the main thread. Applying saves selectedNetworks and
 * passes it on, while closing leaves the saved filter unchanged.
 */
package com.melvetro.socialweb.smartview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.Network
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.R.id as ViewIds
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

class SmartViewFilterActivity : AppCompatActivity() {
    fun onClearFilter(v: View) {
        // appliedNetworks, selectedNetworks and every selected flag in allNetworks are reset here,
        // including networks hidden by the search. syncCheckBoxes then unchecks every box, and each
        // uncheck fires the checked listener, which clears that name from selectedNetworks and
        // allNetworks.
        appliedNetworks = ArrayList()
        selectedNetworks.clear()
        allNetworks.forEach { it.selected = false }
        findViewById<View>(ViewIds.clearFilterButton).visibility = View.GONE
        syncCheckBoxes()
    }

    /**
     * Indexes allNetworks by the checkbox id, which populateNetworkList sets to the Network id,
     * and that id equals the Network's list position. Names are added on check and removed on
     * uncheck by label text. The listener fires only when the state changes, so each check adds
     * the name once.
     */
    private fun createCheckedListener(checkBox: CheckBox): CompoundButton.OnCheckedChangeListener {
        return object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
                if (!isChecked) {
                    allNetworks[checkBox.id].selected = false
                    selectedNetworks.remove(compoundButton!!.text.toString())
                } else {
                    allNetworks[checkBox.id].selected = true
                    selectedNetworks.add(compoundButton!!.text.toString())
                }
                val clear = findViewById<Button>(ViewIds.clearFilterButton)
                clear.visibility = if (selectedNetworks.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Saves the selection as one comma-joined string, so Email and SMS become "Email,SMS", or
     * saves null when nothing is selected. It then opens the queue with the same list as an extra
     * and closes this screen.
     */
    private fun applyFilter() {
        if (selectedNetworks.size == 0) {
            SharedPreferenceManager.setSelectedFilter(this, null)
        } else {
            val selectedFilters = selectedNetworks.joinToString(separator = ",")
            SharedPreferenceManager.setSelectedFilter(this, selectedFilters)
        }
        val onlineAgents = Intent(this, SmartViewQueueActivity::class.java)
        onlineAgents.putExtra("SMART_VIEW_ID", smartViewId)
        onlineAgents.putExtra("SMART_VIEW_QUEUE", smartViewQueue)
        onlineAgents.putStringArrayListExtra(SELECTED_NETWORKS_EXTRA, selectedNetworks)
        analytics?.track(AnalyticsEvent2("applied smart view filter option", HashMap()))
        startActivity(onlineAgents)
        finish()
    }

    /**
     * Returns to the queue without writing the filter preference or passing a network list.
     */
    private fun openQueue() {
        val onlineAgents = Intent(this, SmartViewQueueActivity::class.java)
        onlineAgents.putExtra("SMART_VIEW_ID", smartViewId)
        onlineAgents.putExtra("SMART_VIEW_QUEUE", smartViewQueue)
        startActivity(onlineAgents)
        finish()
    }

    /**
     * Checks the boxes whose label is in appliedNetworks and unchecks the rest. Each change fires
     * the checked listener, which is how a restored filter reaches selectedNetworks.
     */
    fun syncCheckBoxes() {
        val cnt: Int = linearLayout.childCount
        for (i in 0 until cnt) {
            val childView: View = linearLayout.getChildAt(i)
            if (childView is CheckBox) {
                val checkBox: CheckBox = childView
                checkBox.isChecked = appliedNetworks.contains(checkBox.text.toString())
            }
        }
    }

    lateinit var linearLayout: LinearLayout
    private var smartViewId: Long? = null
    private var smartViewQueue: String? = null
    lateinit var progress_loader: ProgressBar

    @JvmField
    @Inject
    var analytics: AnalyticsTracker? = null
    /**
     * Names of the networks currently ticked, in the order they were ticked. Outside code can read
     * it but only this class can reassign it.
     */
    var selectedNetworks: ArrayList<String> = ArrayList<String>()
        private set
    /**
     * Search matches, rebuilt from empty on each SearchTask run.
     */
    var filteredNetworks: ArrayList<Network> = ArrayList()

    /**
     * Each id equals the entry's position in the list, which the checked listener relies on for
     * allNetworks[checkBox.id]. The selected flags keep ticks across search rebuilds.
     */
    private var allNetworks: ArrayList<Network> = arrayListOf(Network(0, "Apple", false),
            Network(1, "LannoDex", false),
            Network(2, "Connect", false),
            Network(3, "Email", false),
            Network(4, "Facebook", false),
            Network(5, "Google Business", false),
            Network(6, "Google Messages", false),
            Network(7, "Google Play", false),
            Network(8, "Instagram", false),
            Network(9, "Khoros", false),
            Network(10, "LinkedIn", false),
            Network(11, "RSS", false),
            Network(12, "RSS on Apple App Store", false),
            Network(13, "SMS", false),
            Network(14, "TikTok", false),
            Network(15, "Trustpilot", false),
            Network(16, "Twitter", false),
            Network(17, "WeChat", false),
            Network(18, "WhatsApp", false),
            Network(19, "Yelp", false),
            Network(20, "YouTube", false))

    companion object {
        private val SELECTED_NETWORKS_EXTRA = "SELECTED_NETWORKS"
        // Exposes the intent extra key under which applyFilter stores the selected network names.
        fun getSelectedNetworksKey(): String {
            return this.SELECTED_NETWORKS_EXTRA
        }
    }

    /**
     * Names restored from the saved preference; syncCheckBoxes uses them to set the ticks, and
     * onClearFilter empties them.
     */
    private var appliedNetworks: ArrayList<String> = ArrayList<String>()
    /**
     * Bound to the main looper so that SearchTask, which runs on a Timer thread, can post its view
     * changes back to the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {

        (application as LSWApplication).appComponent?.injectSmartViewFilterActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_activity)

        setSupportActionBar(findViewById<View>(R.id.actionbar_toolbar) as Toolbar)

        smartViewId = intent.extras!!.getLong("SMART_VIEW_ID")
        smartViewQueue = intent.extras!!.getString("SMART_VIEW_QUEUE")

        progress_loader = findViewById(R.id.progress_loader)

        val aBar: ActionBar? = supportActionBar
        aBar?.setDisplayShowTitleEnabled(false)
        val mInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mCustomView = mInflater.inflate(R.layout.custom_action_bar, null)

        val mAb = supportActionBar
        mAb?.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        mAb?.setCustomView(mCustomView, ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT))
        mAb?.setDisplayShowCustomEnabled(true)

        // A saved value "Email,SMS" splits into the names Email and SMS. A value without a comma,
        // such as "SMS", is added as the only name. A null or blank value leaves appliedNetworks
        // empty.
        val selectedFilters = SharedPreferenceManager.getSelectedFilter(this)
        if (selectedFilters != null) {
            if (selectedFilters.isNotEmpty() && selectedFilters.isNotBlank()) {
                if (selectedFilters.contains(',')) {
                    val networkArray = selectedFilters.split(",")
                    appliedNetworks = networkArray as ArrayList<String>
                } else {
                    appliedNetworks.add(selectedFilters)
                }
            }
        }

        val clearFilter = findViewById<TextView>(ViewIds.closeFilter)
        clearFilter.setOnClickListener { openQueue() }

        val applyFilter = findViewById<TextView>(ViewIds.applyFilter)
        applyFilter.setOnClickListener { applyFilter() }

        linearLayout = findViewById(R.id.checkbox_layout)

        // Builds the boxes from the selected flags. syncCheckBoxes then ticks the restored names,
        // which also fills selectedNetworks and shows the clear button.
        populateNetworkList(allNetworks)

        syncCheckBoxes()

        val searchEditText = findViewById<EditText>(R.id.search_network)

        searchEditText.addTextChangedListener(object : TextWatcher {
            private var searchTimer = Timer()
            private val debounceDelay = 1000L // 1 second

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Hides the list and shows the loader at once; the result SearchTask posts
                // restores them.
                progress_loader.visibility = View.VISIBLE
                findViewById<LinearLayout>(ViewIds.networkListContainer).visibility = View.GONE
                // Cancel the previous task if it's still pending
                searchTimer.cancel()
                // A cancelled Timer cannot schedule again, so each keystroke gets a fresh Timer
                // and only the last one within a second runs.
                searchTimer = Timer()

                // Debounce: schedule the task to run after a delay
                searchTimer.schedule(SearchTask(this@SmartViewFilterActivity, editable), debounceDelay)
            }
        })
    }

    /**
     * Runs on the Timer's background thread, so it only computes matches there and leaves all view
     * work to mainHandler.
     */
    private class SearchTask(
            private val activity: SmartViewFilterActivity,
            private val editable: Editable?
    ) : TimerTask() {

        override fun run() {
            activity.filteredNetworks = ArrayList()
            editable?.let { editableInput ->
                if (editableInput.isNotEmpty()) {
                    // Uses a case-insensitive substring match, so typing "goo" keeps Google
                    // Business, Google Messages and Google Play, ids 5, 6 and 7. An empty input
                    // posts the full list instead.
                    for (network in activity.allNetworks) {
                        val networkName = network.networkName.lowercase() // Convert network name to lowercase
                        if (networkName.contains(editableInput.toString().lowercase()) && !activity.filteredNetworks.contains(network)) {
                            activity.filteredNetworks.add(network)
                        }
                    }
                    activity.mainHandler.post {
                        showFilteredResults(activity)
                    }
                } else {
                    activity.mainHandler.post {
                        showAllResults(activity)
                    }
                }
            }
        }

        /**
         * Both display methods clear the container before adding boxes, so a rebuild replaces the
         * old boxes instead of adding to them. Each ends by swapping the loader back for the list.
         */
        private fun showFilteredResults(activity: SmartViewFilterActivity) {
            activity.linearLayout.removeAllViews()
            activity.populateNetworkList(activity.filteredNetworks)
            activity.progress_loader.visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.networkListContainer).visibility = View.VISIBLE
        }

        private fun showAllResults(activity: SmartViewFilterActivity) {
            activity.linearLayout.removeAllViews()
            activity.populateNetworkList(activity.allNetworks)
            activity.progress_loader.visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.networkListContainer).visibility = View.VISIBLE
        }
    }

    /**
     * Sets isChecked from the Network's selected flag before attaching the listener. Building or
     * rebuilding the list therefore does not fire the listener and adds no duplicate names to
     * selectedNetworks. Each checkbox id is the Network id.
     */
    fun populateNetworkList(networkList: ArrayList<Network>) {
        val params = LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        for (item in networkList) {
            val checkBox = CheckBox(applicationContext)
            checkBox.layoutParams = params
            checkBox.text = item.networkName
            checkBox.id = item.id
            checkBox.textSize = 17F
            checkBox.isChecked = item.selected
            checkBox.typeface = ResourcesCompat.getFont(this, R.font.inter_regular)
            checkBox.setPadding(checkBox.paddingLeft + 20,
                    checkBox.paddingTop + 35,
                    checkBox.paddingRight,
                    checkBox.paddingBottom + 35)

            checkBox.setOnCheckedChangeListener(createCheckedListener(checkBox))
            linearLayout.addView(checkBox)
        }
    }
}
