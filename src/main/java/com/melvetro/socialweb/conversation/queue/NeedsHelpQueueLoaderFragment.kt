/*
 * Loads the needs-help queue before showing it: onResume calls makeRequest with forceLoad, the
 * repository answers with a NeedsHelpLoadEvent, and loadComplete either shows an error view or
 * replaces this fragment with a NeedsHelpFragment in the same container.
 */
package com.melvetro.socialweb.conversation.queue

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ConversationRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

class NeedsHelpQueueLoaderFragment : LoaderFragment() {
    @JvmField
    @Inject
    var queueRepository: ConversationRepo? = null

    /**
     * Its own event type, so the result reaches only this loader's subscriber.
     */
    class NeedsHelpLoadEvent : CacheResponseEvent()

    override fun makeRequest() {
        queueRepository!!.loadNeedsHelp(NeedsHelpLoadEvent::class.java, forceLoad)
    }

    @Subscribe
    fun loadComplete(event: NeedsHelpLoadEvent) {
        // Unauthorized failures lead to re-login; any other failure shows the generic loading
        // error.
        if (event.didRequestFail()) {
            if (event.isUnauthorized()) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
        } else {
            queueRepository!!.markDirty()
            val arguments = Bundle()
            // The list fragment gets containerId through its arguments, and replace then swaps
            // this loader out of that container.
            arguments.putInt("FRAGMENT_CONTAINER_ID", containerId)

            val fragment = NeedsHelpFragment()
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
        // onResume's makeRequest depends on this injection; without an appComponent
        // queueRepository stays null.
        if (null != app.appComponent) {
            app.appComponent!!.injectNeedsHelpQueueLoaderFragment(this)
        }
    }

    override fun onResume() {
        super.onResume()
        makeRequest()
    }
}
