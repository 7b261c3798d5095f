/*
 * Requests the smart views on every resume and, when LoadSmartViewInfoEvent arrives, either swaps
 * in the list fragment or shows a relogin or generic error view.
 */
package com.melvetro.socialweb.smartview

import android.app.Activity
import android.os.Bundle
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.R
import com.melvetro.socialweb.common.LoaderFragment
import com.melvetro.socialweb.repo.SmartViewRepo
import com.squareup.otto.Subscribe
import javax.inject.Inject

/**
 * Loads the smart view list, then replaces itself in its container with
 * SmartViewListFragment, passing FRAGMENT_CONTAINER_ID through.
 */
class SmartViewListLoaderFragment : LoaderFragment() {

    @Inject
    @JvmField
    var smartViewRepo: SmartViewRepo? = null

    /**
     * Errors go to the relogin view when the event reports unauthorized, and to the generic
     * loading error view otherwise.
     */
    @Subscribe
    fun loadComplete(event: LoadSmartViewInfoEvent) {
        val errorMsg = event.getErrorMsgAndLog("Loading Smartview list and count", activity)
        if (errorMsg == null) {

            val fragment = SmartViewListFragment()
            val args = Bundle()
            // Needs arguments that contain FRAGMENT_CONTAINER_ID, while the replace below targets
            // the inherited containerId.
            args.putInt("FRAGMENT_CONTAINER_ID", arguments!!.getInt("FRAGMENT_CONTAINER_ID"))
            fragment.arguments = args
            // commitAllowingStateLoss stops a load that finishes after the state is saved from
            // throwing IllegalStateException.
            fragmentManager!!.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
        } else {
            if (event.unauthorized()) {
                showReloginErrorView()
            } else {
                showLoadingErrorView()
            }
        }
    }

    override fun makeRequest() {
        // Unlike the list fragment, this uses the inherited forceLoad flag.
        smartViewRepo!!.refreshSmartViews(forceLoad)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        (activity.application as LSWApplication).appComponent
                ?.injectSmartViewListLoaderFragment(this)
    }


    override fun onResume() {
        super.onResume()
        makeRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
