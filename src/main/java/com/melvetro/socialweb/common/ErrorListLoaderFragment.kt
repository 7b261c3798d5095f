/*
 * Placeholder fragment that starts in the loading-error view. When makeRequest runs, it replaces
 * itself in its container with the work queue or smart view list loader and forces a fresh load.
 */
package com.melvetro.socialweb.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.melvetro.socialweb.smartview.SmartViewListLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueListLoaderFragment

class ErrorListLoaderFragment() : LoaderFragment() {
    private var listType: ErrorListType? = null

    enum class ErrorListType {
        WORK_QUEUE,
        SMART_VIEW
    }


    /**
     * Example: configure(WORK_QUEUE, R.id.homeFrameContainer) leads here to a
     * WorkQueueListLoaderFragment placed in homeFrameContainer with FORCE_LOAD true. A null list
     * type returns without any transaction.
     */
    override fun makeRequest() {
        var fragment: Fragment?

        if (listType == ErrorListType.WORK_QUEUE) {
            fragment = WorkQueueListLoaderFragment()
        } else if (listType == ErrorListType.SMART_VIEW) {
            fragment = SmartViewListLoaderFragment()
        } else {
            return
        }

        val bundle = Bundle()
        bundle.putInt("FRAGMENT_CONTAINER_ID", containerId)
        bundle.putBoolean("FORCE_LOAD", true)
        fragment.arguments = bundle

        fragmentManager!!.beginTransaction()
            .replace(containerId, fragment)
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }

    /**
     * The values live only in fields, so this must be called before makeRequest runs. containerId
     * is the inherited field that makeRequest both passes on and replaces into.
     */
    fun configure(listType: ErrorListType?, containerId: Int) {
        this.listType = listType
        this.containerId = containerId
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoadingErrorView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
