/*
 * Asks the repository for the work queue list each time the fragment resumes. When the list-loaded
 * event arrives, it either shows an error view or replaces itself in its container with a
 * WorkQueueListFragment.
 */
package com.melvetro.socialweb.workqueue

import android.app.Activity
import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.repo.WorkQueueRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

/**
 * Proxy fragment to request the list of WorkQueues and load a [WorkQueueListFragment]
 * from it.
 */
class WorkQueueListLoaderFragment : LoaderFragment() {
    @JvmField @Inject var workQueueRepository: WorkQueueRepo? = null

    @Subscribe
    fun loadComplete(event: LoadWorkQueueListEvent) {
        val message = event.getErrorMsgAndLog("Loading workqueue list", getActivity())
        // An error is ignored when the event reports the list as already loaded, so a held list
        // still opens. Otherwise an unauthorized response gets the re-login view and any other
        // failure gets the generic one.
        if (message != null && !event.isAlreadyLoaded) {
            if (event.unauthorized()) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
            return
        }

        val fragment = WorkQueueListFragment()

        val args = Bundle()
        // Passes the container id so the list fragment knows which container it occupies.
        args.putInt("FRAGMENT_CONTAINER_ID", containerId)
        fragment.arguments = args

        val fm = fragmentManager!!
        val ft = fm.beginTransaction()
        ft.replace(containerId, fragment)
        // Allows state loss so the swap still happens if the event arrives after the activity
        // saved its state.
        ft.commitAllowingStateLoss()
    }

    override fun makeRequest() {
        // The base class's forceLoad decides whether queues already held may be reused.
        workQueueRepository!!.loadQueues(forceLoad)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val application = activity.application as LSWApplication
        application.appComponent?.injectWorkQueueListLoaderFragment(this)
    }

    override fun onResume() {
        super.onResume()
        makeRequest()
    }
}
