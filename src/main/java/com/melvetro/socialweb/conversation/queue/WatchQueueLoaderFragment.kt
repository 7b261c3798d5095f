/*
 * Loads the watched-conversations list, then swaps itself for a WatchQueueFragment. onAttach
 * injects conversationRepo, and every onResume starts a repo load with this fragment's
 * LoadCompleteEvent class and forceLoad. When Otto delivers that event, a failure shows either the
 * re-login or the loading error view. A success marks the repo dirty and replaces the content of
 * containerId with the list fragment.
 */
package com.melvetro.socialweb.conversation.queue

import android.app.Activity
import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.di.SocialWebComponent
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.repo.ConversationRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

class WatchQueueLoaderFragment : LoaderFragment() {

    /**
     * The repo receives only this class and instantiates it, so loadComplete here is the
     * subscriber that gets the result.
     */
    class LoadCompleteEvent : CacheResponseEvent()

    @Inject
    @JvmField
    var conversationRepo: ConversationRepo? = null

    @Subscribe
    fun loadComplete(event: LoadCompleteEvent) {
        if (event.didRequestFail()) {
            when {
                // An unauthorized failure asks for a new login, and any other failure shows the
                // generic loading error.
                event.isUnauthorized -> showReloginErrorView()
                else -> showLoadingErrorView()
            }
        } else {
            conversationRepo!!.markDirty()
            val bundle = Bundle()
            // The new fragment gets the container id so it knows which container it sits in.
            bundle.putInt("FRAGMENT_CONTAINER_ID", containerId)
            val fragment = WatchQueueFragment()
            fragment.arguments = bundle
            // The event can arrive after the activity saved its state, and allowing state loss
            // avoids the exception a plain commit would throw then.
            fragmentManager!!.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
        }
    }

    override fun makeRequest() {
        conversationRepo!!.loadWatching(LoadCompleteEvent::class.java, forceLoad)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val socialApplication = (activity.application as LSWApplication)
        val daggerSocialComponent: SocialWebComponent? = socialApplication.appComponent
        // When the component is null, injection is skipped and conversationRepo stays null, which
        // makeRequest does not tolerate.
        if (daggerSocialComponent != null) {
            daggerSocialComponent.injectWatchQueueLoaderFragment(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on each return to the foreground, not just on first display.
        makeRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
