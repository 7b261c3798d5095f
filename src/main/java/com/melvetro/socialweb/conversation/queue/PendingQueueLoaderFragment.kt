/*
 * Starts an assigned-conversations load each time the fragment resumes. When the PendingLoadEvent
 * result arrives, it shows an error view or hands its container over to a new PendingFragment.
 * repository is injected in onAttach and must be set before onResume calls makeRequest.
 */
package com.melvetro.socialweb.conversation.queue

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ConversationRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

class PendingQueueLoaderFragment : LoaderFragment() {
    @Inject lateinit var repository: ConversationRepo

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val appComponent = (activity.application as LSWApplication).appComponent
        // If appComponent is null, injection is skipped and the first use of repository throws.
        appComponent?.injectPendingQueueLoaderFragment(this)
    }

    override fun makeRequest() {
        this.repository.loadAssigned(PendingLoadEvent::class.java, forceLoad)
    }

    override fun onResume() {
        super.onResume()
        makeRequest()
    }

    @Subscribe fun loadComplete(event: PendingLoadEvent) {
        // An unauthorized failure asks the user to log in again; any other failure shows the
        // generic loading error.
        if (event.didRequestFail()) {
            if (event.isUnauthorized()) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
        } else {
            //invalidate the cache before we create the list fragment
            repository.markDirty()
            val fragmentArgs = Bundle()
            // Passes the container id so the new fragment knows where it is placed.
            fragmentArgs.putInt("FRAGMENT_CONTAINER_ID", containerId)
            val fragment: Fragment = PendingFragment()
            fragment.arguments = fragmentArgs
            // replace swaps this loader out of containerId for the list fragment.
            fragmentManager!!.beginTransaction().replace(containerId, fragment).commit()
        }
    }

    /**
     * A type of its own, so this subscriber receives only events posted for its own loadAssigned
     * request.
     */
    class PendingLoadEvent : CacheResponseEvent()
}
