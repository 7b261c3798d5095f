/*
 * Loads a single work queue whose id comes from the fragment arguments, through ConversationRepo,
 * and replaces itself with a WorkQueueFragment on success. onActivityCreated reads the id and
 * container from the arguments before onResume calls makeRequest, which uses them.
 * onActivityCreated also titles the action bar from the repository's queue when one is found. The
 * response arrives as WorkQueueLoadedEvent, the type handed to loadWorkQueue and subscribed to in
 * loadComplete.
 */
package com.melvetro.socialweb.workqueue

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.home.HomeActivity
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ConversationRepo
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

/**
 * Proxy fragment to request a WorkQueue and load a [WorkQueueFragment]
 * from it.
 */
class WorkQueueLoaderFragment : LoaderFragment() {
    @JvmField @Inject var workQueueRepository: WorkQueueRepo? = null
    @JvmField @Inject var requestManager: ConversationRepo? = null

    /**
     * Read in onActivityCreated. makeRequest and loadComplete rely on it being set by then.
     */
    private var workQueueId: Long? = null
    private var containerId3: Int? = null

    /**
     * Handed to loadWorkQueue as the response type. loadComplete subscribes to exactly this type.
     */
    class WorkQueueLoadedEvent : CacheResponseEvent()

    @Subscribe
    fun loadComplete(event: WorkQueueLoadedEvent) {
        /**
         * An unauthorized failure shows the re-login view, and any other failure shows the generic
         * loading error.
         */
        if (event.didRequestFail()) {
            if (event.isUnauthorized) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
            return
        }

        val fragment = WorkQueueFragment()

        val args = Bundle()
        /**
         * Forwards the same id and container to the replacement fragment.
         */
        args.putLong("WORK_QUEUE_ID", workQueueId!!)
        args.putInt("FRAGMENT_CONTAINER_ID", containerId)
        fragment.arguments = args

        val fm = fragmentManager!!
        val ft = fm.beginTransaction()
        ft.replace(containerId3!!, fragment)
        ft.commitAllowingStateLoss()
    }

    override fun makeRequest() {
        requestManager!!.loadWorkQueue(workQueueId, WorkQueueLoadedEvent::class.java, forceLoad)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val application = activity.application as LSWApplication
        application.appComponent?.injectWorkQueueLoaderFragment(this)
    }

    override fun onActivityCreated(arguments: Bundle?) {
        super.onActivityCreated(arguments)
        // getLong yields 0 when the key is absent.
        workQueueId = getArguments()!!.getLong("WORK_QUEUE_ID")
        containerId3 = getArguments()!!.getInt("FRAGMENT_CONTAINER_ID")
        val queue = workQueueRepository!!.getQueue(workQueueId)
        // The title is set only when the repository holds the queue, the queue has a name, and the
        // activity has a support action bar. The cast assumes an AppCompatActivity.
        if (queue != null && queue.getName() != null && getActivity() != null
                && (getActivity() as AppCompatActivity?)!!.supportActionBar != null) {
            (getActivity() as AppCompatActivity?)!!.supportActionBar!!.setTitle(queue.getName())
            // The Up arrow is enabled everywhere except inside HomeActivity.
            if (getActivity() !is HomeActivity) {
                (getActivity() as AppCompatActivity?)!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Requests the queue again on every resume.
        makeRequest()
    }

    companion object
}
