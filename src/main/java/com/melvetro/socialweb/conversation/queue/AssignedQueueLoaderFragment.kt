/*
 * Loads the assigned queue, then replaces itself with whatever createFragment returns: onResume
 * calls makeRequest, the repository answers with an AssignedLoadEvent, and loadComplete shows an
 * error view or swaps in the list. Subclasses override createFragment to show another list after
 * the same load.
 */
package com.melvetro.socialweb.conversation.queue

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ConversationRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

open class AssignedQueueLoaderFragment : LoaderFragment() {
    @JvmField
    @Inject
    var queueRepository: ConversationRepo? = null

    class AssignedLoadEvent : CacheResponseEvent()

    override fun makeRequest() {
        queueRepository!!.loadAssigned(AssignedLoadEvent::class.java, forceLoad)
    }

    @Subscribe
    open fun loadComplete(event: AssignedLoadEvent) {
        // Unauthorized failures lead to re-login; other failures go to the generic error view.
        if (event.didRequestFail()) {
            if (event.isUnauthorized()) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
        } else {
            queueRepository!!.markDirty()
            val arguments = Bundle()
            arguments.putInt("FRAGMENT_CONTAINER_ID", containerId)

            // createFragment is the one step subclasses change, so the request, event and error
            // handling stay shared.
            val fragment = createFragment()
            fragment.arguments = arguments

            val fragmentManager = fragmentManager!!
            @SuppressLint("CommitTransaction")
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(containerId, fragment)
            transaction.commit()
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val app = activity.application as LSWApplication
        // onResume's makeRequest dereferences queueRepository, so loading depends on this
        // injection; with no appComponent the field stays null.
        if (null != app.appComponent) {
            app.appComponent!!.injectAssignedQueueLoaderFragment(this)
        }
    }

    override fun onResume() {
        super.onResume()
        makeRequest()
    }

    open fun createFragment(): Fragment {
        return AssignedFragment()
    }
}
