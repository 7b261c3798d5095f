/*
 * Loads one queue of a smart view and then replaces itself with SmartViewQueueFragment. onCreate
 * copies the arguments into fields, and onActivityCreated titles the action bar from
 * SmartViewRepo. onResume calls makeRequest, which picks a ConversationRepo loader by queue name,
 * and each path reports back through QueueLoadEvent. loadComplete shows a relogin or loading error
 * view on failure, or forwards the stored fields and containerId as the queue fragment's
 * arguments.
 */
package com.melvetro.socialweb.smartview

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.SmartViewRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

class SmartViewLoaderFragment : LoaderFragment() {

    @Inject
    @JvmField
    var queueRepo: ConversationRepo? = null
    @Inject
    @JvmField
    var smartViewRepo: SmartViewRepo? = null

    /**
     * These are filled in onCreate from the arguments; the initial values matter only before that.
     */
    private var smartViewId: Long? = null
    private var smartViewQueue: String? = null
    private var skipDetails: Boolean? = null
    private var filterType: String = "All Filtered Networks"
    private var allFilteredNetworks: ArrayList<String> = arrayListOf()
    private var sortOrder: String? = null
    private var sortType: String? = null

    /**
     * A dedicated event type, so this fragment's handler receives only queue results requested
     * here.
     */
    class QueueLoadEvent : CacheResponseEvent()

    @Subscribe
    fun loadComplete(event: QueueLoadEvent) {
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
        } else {
            val fragment = SmartViewQueueFragment()
            val args = Bundle()
            // smartViewId is non-null after onCreate, because Bundle.getLong returns 0 for a
            // missing key.
            args.putLong("SMART_VIEW_ID", smartViewId!!)
            args.putString("SMART_VIEW_QUEUE", smartViewQueue)
            args.putInt("FRAGMENT_CONTAINER_ID", containerId)
            args.putBoolean("SKIP_DETAILS", skipDetails!!)
            args.putString("FILTER_TYPE", filterType)
            args.putStringArrayList("ALL_FILTERED_NETWORKS", allFilteredNetworks)
            args.putString("SORT_ORDER", sortOrder)
            args.putString("SORT_TYPE", sortType)
            fragment.arguments = args

            fragmentManager!!.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
        }
    }

    override fun makeRequest() {
        // Putting the constant first in each comparison means a null queue name falls through to
        // the else branch.
        if ("AVAILABLE" == smartViewQueue) {
            queueRepo!!.loadSmartViewAvailable(smartViewId, QueueLoadEvent::class.java, forceLoad)
        } else if ("NEEDS_HELP" == smartViewQueue) {
            queueRepo!!.loadSmartViewNeedsHelp(smartViewId, QueueLoadEvent::class.java, forceLoad)
        } else if ("RECENT" == smartViewQueue) {
            queueRepo!!.loadSmartViewRecent(smartViewId, QueueLoadEvent::class.java, forceLoad)
        } else {
            // Other queue names post a new QueueLoadEvent directly with no repo call, and
            // loadComplete then decides by its didRequestFail.
            bus!!.post(QueueLoadEvent())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The title is set only when the repo has info with a non-null name, and the up arrow is
        // added only in that case too.
        val smartViewInfo = smartViewRepo!!.getSmartViewInfo(smartViewId)
        if (smartViewInfo != null && smartViewInfo.name != null) {
            activity?.let {
                val actionBar = (it as AppCompatActivity).supportActionBar
                if (actionBar != null) {
                    (it.supportActionBar)!!.setTitle(smartViewInfo.name)
                    // setDisplayHomeAsUpEnabled(true) is skipped when the host is HomeActivity.
                    if (it !is HomeActivity) {
                        (it.supportActionBar)!!.setDisplayHomeAsUpEnabled(true)
                    }
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        (activity.application as LSWApplication).appComponent
                ?.injectSmartViewLoaderFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are required, and FILTER_TYPE and ALL_FILTERED_NETWORKS must be present or
        // the !! throws; SKIP_DETAILS defaults to false.
        val args = arguments!!
        smartViewId = args.getLong("SMART_VIEW_ID")
        smartViewQueue = args.getString("SMART_VIEW_QUEUE")
        skipDetails = args.getBoolean("SKIP_DETAILS", false)
        filterType = args.getString("FILTER_TYPE")!!
        allFilteredNetworks = args.getStringArrayList("ALL_FILTERED_NETWORKS")!!
        sortOrder = args.getString("SORT_ORDER")
        sortType = args.getString("SORT_TYPE")
    }

    override fun onResume() {
        super.onResume()
        // The request runs again on every resume, so returning to this screen reloads the queue.
        makeRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
