/*
 * Shows the work queues held by the injected repository as a list whose items can be favorited,
 * opens a queue's screen when one is tapped, and records analytics for selections and favorite
 * toggles. The app component fills the fields in onAttach, and the overridden methods assume they
 * are set. A refresh calls loadQueues(true), and the result comes back over the Otto bus to
 * refreshComplete. That handler either rebuilds the adapter from the repository or opens the error
 * screen. Favorite toggles go to favoriteRepository, and their responses are passed on to the base
 * class handler.
 */
package com.melvetro.socialweb.workqueue

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.AnalyticsDataType
import com.melvetro.socialweb.common.AnalyticsEvent2
import com.melvetro.socialweb.common.AnalyticsEventData2
import com.melvetro.socialweb.common.AnalyticsTracker
import com.melvetro.socialweb.common.ErrorHandlingActivity
import com.melvetro.socialweb.favorite.FavoriteListFragment
import com.melvetro.socialweb.favorite.FavoriteResponseEvent
import com.melvetro.socialweb.mobile.common.NotifyWorkQueueFavoriteListChange
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.melvetro.socialweb.serialization.mobile.workqueue.WorkQueue
import com.squareup.otto.Subscribe
import favoritelist.FavoriteListAdapter
import javax.inject.Inject
import app.workqueue.inject.WorkQueueAdapter

/**
 * Shows the list of WorkQueues.
 */
class WorkQueueListFragment : FavoriteListFragment<WorkQueue>() {
    /**
     * Filled in onAttach. The adapter, the item list and every refresh read their queues from this
     * repository.
     */
    @JvmField @Inject var workQueueRepository: WorkQueueRepo? = null
    @JvmField @Inject var analyticsTracker: AnalyticsTracker? = null

    /**
     * Set only in createAdapter. getAdapter and the event handlers unwrap it with !!, so they need
     * createAdapter to have run first.
     */
    private var adapter: WorkQueueAdapter? = null

    /**
     * position indexes the repository's current queue list. A null item is tracked with an empty
     * name, but the !! below then throws on it.
     */
    override fun click(view: View, position: Int) {
        analyticsTracker?.track(AnalyticsEvent2("selected work queue",
                mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                        getItems()[position]?.getName() ?: "" ))))
        val intent = Intent(view.context, WorkQueueActivity::class.java)
        // The queue's id is widened to Long for the intent extra.
        intent.putExtra("WORK_QUEUE_ID", getItems()[position]!!.getId().toLong())
        startActivity(intent)
    }

    override fun getEmptyText() = getString(R.string.empty_work_queue_list)

    override fun getAdapter(): FavoriteListAdapter<*>
        = this.adapter!!

    override fun createAdapter(): FavoriteListAdapter<*> {
        // Seeded with whatever list the repository holds now, which may be null before the first
        // load.
        adapter = WorkQueueAdapter(getActivity(), workQueueRepository?.getQueues(), this)
        return this.adapter!!
    }

    override fun makeRequest() {
        // Passes true so the repository reloads even if it already holds queues.
        workQueueRepository!!.loadQueues(true)
    }

    /**
     * Throws if the repository is absent or has no list.
     */
    override fun getItems(): List<WorkQueue> = workQueueRepository?.getQueues()!!

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val application = activity.application as LSWApplication
        // Runs after super.onAttach, so the fields are filled before the fragment's later
        // lifecycle calls.
        application.appComponent?.injectWorkQueueListFragment(this)
    }

    @Subscribe
    fun refreshComplete(event: LoadWorkQueueListEvent) {
        swipeRefreshLayout!!.setRefreshing(false)
        if (event.isAlreadyLoaded) {
            return
        }

        // A null message counts as success.
        val message = event.getErrorMsgAndLog("Refreshing workqueue", getActivity())
        if (message == null) {
            // Clears the rows and re-adds the repository's list. If the list is null, the adapter
            // is left empty but is still told to redraw.
            adapter!!.clear()
            val queues = workQueueRepository?.getQueues()
            if (queues != null) {
                adapter!!.addAll(queues)
            }
            adapter!!.notifyDataSetChanged()
        } else {
            val errorActivityIntent = Intent(getActivity(), ErrorHandlingActivity::class.java)
            // The error screen gets the current action bar title when one exists. The !! assumes
            // the fragment is still attached.
            val activity = getActivity() as AppCompatActivity?
            val supportActionBar = activity!!.supportActionBar
            if (supportActionBar != null) {
                errorActivityIntent.putExtra("TITLE", supportActionBar.title.toString())
            }
            startActivity(errorActivityIntent)
        }
    }

    @Subscribe
    fun notifyFavoritesChange(event: NotifyWorkQueueFavoriteListChange?) {
        // Only redraws the rows; no data is reloaded.
        adapter!!.notifyDataSetChanged()
    }

    @Subscribe
    fun toggleResponse(event: FavoriteResponseEvent?) {
        super.onFavoriteResponse(event!!)
    }

    /**
     * Logs a "yes" toggle and asks for the favorite by id. The id is null when workQueue is null.
     */
    override fun addFavorite(workQueue: WorkQueue?) {
        analyticsTracker?.track(AnalyticsEvent2("toggle favorite",
                mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                                workQueue?.getName() ?: ""),
                        "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "yes"))))
        favoriteRepository!!.addWorkQueueFavorite(workQueue?.getId())
    }

    override fun isFavorite(workQueue: WorkQueue?): Boolean {
        // A null workQueue throws here.
        return WorkQueueRepo.isFavorite(workQueue!!)
    }

    /**
     * Flips the local flag and marks the repository dirty so the change is noticed. A null item is
     * ignored.
     */
    override fun setFavorite(item: WorkQueue?, favorite: Boolean) {
        if (item != null) {
            item.setIsFavorite(favorite)
            workQueueRepository!!.markDirty()
        }
    }

    /**
     * Mirrors addFavorite, but with a "no" toggle and a disable request.
     */
    override fun removeFavorite(workQueue: WorkQueue?) {
        analyticsTracker?.track(AnalyticsEvent2("toggle favorite",
                mapOf("name" to AnalyticsEventData2(AnalyticsDataType.TEXT,
                        workQueue?.getName() ?: ""),
                        "favorite" to AnalyticsEventData2(AnalyticsDataType.TEXT, "no"))))
        favoriteRepository!!.disableWorkQueueFavorite(workQueue?.getId())
    }
}
