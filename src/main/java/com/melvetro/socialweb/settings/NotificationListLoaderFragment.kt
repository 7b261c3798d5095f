/*
 * Loads notification data through a chain of two repository requests. Once both finish, it
 * replaces itself with NotificationListFragment in homeFrameContainer. makeRequest runs on every
 * onResume and builds a fresh ChainRequests whose two actions call notificationRepo, naming
 * ListResponseEvent as the response type. Each ListResponseEvent that reaches loadComplete is fed
 * into that chain. When done() reports true, a failure shows the relogin or loading error view,
 * and success swaps in the list.
 */
package com.melvetro.socialweb.settings

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.mobile.common.ChainRequests
import com.melvetro.socialweb.mobile.common.RequestAction
import com.melvetro.socialweb.repo.NotificationRepo
import com.squareup.otto.Subscribe
import java.util.ArrayList
import javax.inject.Inject

class NotificationListLoaderFragment : LoaderFragment() {

    @JvmField
    @Inject
    var notificationRepo: NotificationRepo? = null

    /**
     * Replaced on every makeRequest; loadComplete uses it with !!, so a response must not arrive
     * before the first request.
     */
    private var chainRequests: ChainRequests? = null

    /**
     * Calls loadSettings, naming ListResponseEvent so the reply reaches loadComplete.
     */
    private fun registerResponseType(fragment: NotificationListLoaderFragment) {
        fragment.notificationRepo!!.loadSettings(ListResponseEvent::class.java)
    }

    /**
     * Calls loadSubscriptions, also answered through ListResponseEvent.
     */
    private fun unregisterResponseType(fragment: NotificationListLoaderFragment) {
        fragment.notificationRepo!!.loadSubscriptions(ListResponseEvent::class.java)
    }

    @Subscribe
    fun loadComplete(event: ListResponseEvent) {
        chainRequests!!.handleResponse(event)

        // No view changes until the whole chain is done, so one early failure still waits for the
        // other request.
        if (chainRequests!!.done()) {
            if (chainRequests!!.didRequestFail()) {
                // An unauthorized failure asks the user to sign in again; any other failure shows
                // the generic loading error.
                if (event.isUnauthorized()) {
                    showReloginErrorView()
                } else {
                    showLoadingErrorView()
                }
            } else {
                // Requires the fragment to still be attached, since fragmentManager is used with
                // !!.
                fragmentManager!!
                        .beginTransaction()
                        .replace(R.id.homeFrameContainer, NotificationListFragment())
                        .commit()
            }
        }
    }

    override fun makeRequest() {
        val requestActions = ArrayList<RequestAction>()
        val loaderFragment = this

        requestActions.add(RequestAction { registerResponseType(loaderFragment) })
        requestActions.add(RequestAction { unregisterResponseType(loaderFragment) })

        chainRequests = ChainRequests(requestActions)
        chainRequests!!.makeRequests()
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        (activity.application as LSWApplication).appComponent?.injectNotificationListLoaderFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onResume() {
        super.onResume()
        makeRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class ListResponseEvent : CacheResponseEvent()

}
