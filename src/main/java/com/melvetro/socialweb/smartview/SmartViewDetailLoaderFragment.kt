/*
 * Loads one smart view by id and, once the load finishes, swaps in the detail fragment. onAttach
 * injects the repository. onResume takes the id from the fragment arguments, or else from the host
 * activity's intent extras, and calls makeRequest, which asks the repository to refresh that smart
 * view. The result arrives through the Otto @Subscribe method loadComplete, which shows the
 * relogin view, the error view or the detail fragment.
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
 * [LoaderFragment] that loads smartview by id
 */
class SmartViewDetailLoaderFragment : LoaderFragment() {
    @JvmField
    @Inject
    var smartViewRepository: SmartViewRepo? = null
    private var smartViewId: Long? = null

    /**
     * Checks unauthorized first. An error only shows the error view when nothing was loaded
     * before, so an already loaded smart view still opens after a failed refresh. It reads the
     * smartViewId that onResume set.
     */
    @Subscribe
    fun loadComplete(event: LoadSmartViewInfoEvent) {
        if (event.unauthorized()) {
            showReloginErrorView()
        } else {
            val errorConversationLoading =
                event.getErrorMsgAndLog("Loading Smartview details failed.", activity)
            if (errorConversationLoading != null && !event.isAlreadyLoaded) {
                showLoadingErrorView()
            } else {
                val detailFragment = SmartViewDetailFragment()
                val arguments = Bundle()
                arguments.putLong("SMART_VIEW_ID_IN_REPO", smartViewId!!)
                detailFragment.arguments = arguments
                fragmentManager!!.beginTransaction().replace(R.id.smartViewDetailContainer, detailFragment).commitAllowingStateLoss()
            }
        }
    }

    override fun makeRequest() {
        smartViewRepository!!.refreshSmartView(smartViewId!!, true)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val layerInboxLoaderFragmentActivity = activity.application as LSWApplication
        layerInboxLoaderFragmentActivity.appComponent?.injectSmartViewDetailLoaderFragment(this)
    }

    override fun onResume() {
        super.onResume()
        val arguments = arguments
        // Stays 0 when neither arguments nor intent extras exist, and getLong also returns 0 for a
        // missing key.
        smartViewId = 0L
        if (arguments != null) {
            smartViewId = arguments.getLong("SMART_VIEW_ID_IN_REPO")
        } else if (activity!!.intent != null && activity!!.intent.extras != null) {
            smartViewId = activity!!.intent.extras!!.getLong("SMART_VIEW_ID_IN_REPO")
        }
        makeRequest()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
