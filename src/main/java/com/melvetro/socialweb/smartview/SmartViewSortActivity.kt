/*
 * Lets the user pick a smart-view sort key (priority, first post date or latest post date) and a
 * direction, then reopens SmartViewQueueActivity. onCreate injects dependencies and reads the
 * smart view id, queue and filter type from the intent. It then replays the sort stored in
 * SharedPreferenceManager through the select methods so the views match it. Each select method
 * sets selectedSortType or selectedSortOrder and restyles its option rows: it bolds the chosen
 * label, shows its check mark and clears the others. applySort saves both selections and tracks an
 * analytics event before relaunching the queue, while openQueue relaunches without saving.
 */
package com.melvetro.socialweb.smartview

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.session.SharedPreferenceManager
import com.melvetro.socialweb.R.id as ViewIds
import java.util.HashMap
import javax.inject.Inject

class SmartViewSortActivity : AppCompatActivity() {

    /**
     * Filled by injectSmartViewSortActivity in onCreate. It stays null when appComponent is null,
     * and the ?. in applySort then skips tracking.
     */
    @Inject
    @JvmField
    var analyticsTracker: AnalyticsTracker? = null

    private var smartViewQueue: String? = null
    private var smartViewId: Long? = null

    private var filterType: String? = null

    private var savedSortType: String? = null
    private var savedSortOrder: String? = null

    /**
     * These defaults are what applySort saves if nothing else is selected. The views are restyled
     * only when a select method runs.
     */
    private var selectedSortType = "priority"
    private var selectedSortOrder = "ascending"

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate, so analyticsTracker is set before any
        // later step of this method.
        val component = (application as LSWApplication).appComponent
        component?.injectSmartViewSortActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_smart_view_sort)

        val toolbar = findViewById<View>(R.id.actionbar_toolbar) as Toolbar
        this.setSupportActionBar(toolbar)
        // The extras must exist (!!). A missing id reads as 0.
        smartViewId = intent.extras!!.getLong("SMART_VIEW_ID")
        smartViewQueue = intent.extras!!.getString("SMART_VIEW_QUEUE")
        filterType = intent.extras!!.getString("FILTER_TYPE")

        savedSortType = SharedPreferenceManager.getSelectedSortType(this)
        savedSortOrder = SharedPreferenceManager.getSelectedSortOrder(this)

        // Replays the stored key. A value other than the three known keys matches no branch, so
        // selectedSortType keeps its default and no select method is called.
        savedSortType?.let {
            if (savedSortType == "priority") {
                selectPriority()
            } else if (savedSortType == "firstPostDate") {
                selectFirstPostDate()
            } else if (savedSortType == "latestPostDate") {
                selectLatestPostDate()
            }
        }
        // Only "ascending" selects ascending. Any other non-null stored order selects descending.
        savedSortOrder?.let {
            if (savedSortOrder == "ascending") {
                selectAscending()
            } else selectDescending()
        }
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val layout = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Inflated with no parent. Its layout params are supplied separately through setCustomView
        // below.
        val customView = inflater.inflate(R.layout.custom_sort_action_bar, null)

        supportActionBar?.setDisplayOptions(Gravity.CENTER_VERTICAL)
        supportActionBar?.setCustomView(customView, layout)
        supportActionBar?.setDisplayShowCustomEnabled(true)


        // Open Queue leaves without saving, while Apply stores the selection first.
        findViewById<TextView>(ViewIds.openQueueButton).setOnClickListener { openQueue() }
        findViewById<TextView>(ViewIds.applyButton).setOnClickListener { applySort() }
        findViewById<LinearLayout>(ViewIds.priorityOption).setOnClickListener { selectPriority() }
        findViewById<LinearLayout>(ViewIds.firstPostDateOption).setOnClickListener { selectFirstPostDate() }
        findViewById<LinearLayout>(ViewIds.latestPostDateOption).setOnClickListener { selectLatestPostDate() }
        findViewById<LinearLayout>(ViewIds.ascendingOption).setOnClickListener { selectAscending() }
        findViewById<LinearLayout>(ViewIds.descendingOption).setOnClickListener { selectDescending() }


    }

    /**
     * Only the id, queue and filter type go into the intent. The chosen sort is carried solely by
     * the values written to SharedPreferenceManager here.
     */
    private fun applySort() {

        SharedPreferenceManager.setSelectedSortType(this, selectedSortType)
        SharedPreferenceManager.setSelectedSortOrder(this, selectedSortOrder)
        val intent = Intent(this, SmartViewQueueActivity::class.java)
        intent.putExtra("SMART_VIEW_ID", smartViewId)
        intent.putExtra("SMART_VIEW_QUEUE", smartViewQueue)
        intent.putExtra("FILTER_TYPE", filterType)
        analyticsTracker?.track(
            AnalyticsEvent2(
                "applied smart view sort option",
                HashMap()
            )
        )
        startActivity(intent)
        // finish() closes this screen after the queue activity is started, so it is not left
        // beneath it.
        finish()
    }

    /**
     * Builds the same intent as applySort but writes no preferences and tracks nothing, so the
     * stored sort is left unchanged.
     */
    private fun openQueue() {
        val intent = Intent(this, SmartViewQueueActivity::class.java)
        intent.putExtra("SMART_VIEW_ID", smartViewId)
        intent.putExtra("SMART_VIEW_QUEUE", smartViewQueue)
        intent.putExtra("FILTER_TYPE", filterType)
        startActivity(intent)
        finish()

    }

    /**
     * Typeface.create derives a bold or normal variant of each label's current typeface, so the
     * font family is kept and only the style changes. Ascending and descending are always styled
     * as an exclusive pair.
     */
    fun selectAscending() {
        selectedSortOrder = "ascending"
        findViewById<TextView>(ViewIds.ascendingText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.ascendingText).typeface, Typeface.BOLD
        )
        findViewById<TextView>(ViewIds.descendingText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.descendingText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.ascendingCheck).visibility = View.VISIBLE
        findViewById<ImageView>(ViewIds.descendingCheck).visibility = View.GONE
    }

    fun selectDescending() {
        selectedSortOrder = "descending"
        findViewById<TextView>(ViewIds.ascendingText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.ascendingText).typeface, Typeface.NORMAL
        )
        findViewById<TextView>(ViewIds.descendingText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.descendingText).typeface, Typeface.BOLD
        )
        findViewById<ImageView>(ViewIds.ascendingCheck).visibility = View.GONE
        findViewById<ImageView>(ViewIds.descendingCheck).visibility = View.VISIBLE
    }

    /**
     * Switching to a date key relabels the direction rows for dates and restyles the three key
     * rows. The currently selected direction is left as it is.
     */
    fun selectFirstPostDate() {
        findViewById<TextView>(ViewIds.ascendingText).text = "Oldest First (Ascending)"
        findViewById<TextView>(ViewIds.descendingText).text = "Newest First (Descending)"
        selectedSortType = "firstPostDate"

        findViewById<TextView>(ViewIds.priorityText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.priorityText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.priorityCheck).visibility = View.GONE
        findViewById<TextView>(ViewIds.firstPostDateText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.firstPostDateText).typeface, Typeface.BOLD
        )
        findViewById<ImageView>(ViewIds.firstPostDateCheck).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.latestPostDateText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.latestPostDateText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.latestPostDateCheck).visibility = View.GONE
    }

    /**
     * Same as selectFirstPostDate, except that the latest post date row is the one highlighted.
     */
    fun selectLatestPostDate() {
        findViewById<TextView>(ViewIds.ascendingText).text = "Oldest First (Ascending)"
        findViewById<TextView>(ViewIds.descendingText).text = "Newest First (Descending)"
        selectedSortType = "latestPostDate"
        findViewById<TextView>(ViewIds.priorityText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.priorityText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.priorityCheck).visibility = View.GONE
        findViewById<TextView>(ViewIds.firstPostDateText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.firstPostDateText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.firstPostDateCheck).visibility = View.GONE
        findViewById<TextView>(ViewIds.latestPostDateText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.latestPostDateText).typeface, Typeface.BOLD
        )
        findViewById<ImageView>(ViewIds.latestPostDateCheck).visibility = View.VISIBLE


    }

    /**
     * For priority, the ascending row reads "Highest First" and the descending row "Lowest First",
     * so the stored "ascending" value is shown as highest priority first.
     */
    fun selectPriority() {
        findViewById<TextView>(ViewIds.ascendingText).text = "Highest First"
        findViewById<TextView>(ViewIds.descendingText).text = "Lowest First"
        selectedSortType = "priority"
        findViewById<TextView>(ViewIds.priorityText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.priorityText).typeface, Typeface.BOLD
        )
        findViewById<ImageView>(ViewIds.priorityCheck).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.firstPostDateText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.firstPostDateText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.firstPostDateCheck).visibility = View.GONE
        findViewById<TextView>(ViewIds.latestPostDateText).typeface = Typeface.create(
            findViewById<TextView>(ViewIds.latestPostDateText).typeface, Typeface.NORMAL
        )
        findViewById<ImageView>(ViewIds.latestPostDateCheck).visibility = View.GONE
    }

    companion object {
    }

}
