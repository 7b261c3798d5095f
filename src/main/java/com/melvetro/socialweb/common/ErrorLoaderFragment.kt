/*
 * Retry placeholder for a single queue item that first shows the loading-error view. makeRequest
 * builds the fragment for its ConversationQueueItem target, fills the arguments that fragment type
 * reads, and swaps it into the container whose id is the target's index. setTarget must be called
 * before makeRequest, and onAttach injects dependencies through the application component.
 */
package com.melvetro.socialweb.common

import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.melvetro.socialweb.LSWApplication
import com.melvetro.socialweb.smartview.SmartViewDetailLoaderFragment
import com.melvetro.socialweb.smartview.SmartViewLoaderFragment
import com.melvetro.socialweb.workqueue.WorkQueueLoaderFragment

class ErrorLoaderFragment() : LoaderFragment() {

    private var target: ConversationQueueItem? = null

    override fun makeRequest() {

        var klass: Class<*>? = null
        var fragment: Fragment? = null

        // The queue's fragment class wins over the item's own. For example, an item with a queue
        // set uses queue.fragmentClass even when item.fragmentClass is also set.
        if (target?.queue != null) {
            klass = target?.queue?.fragmentClass as Class<out LoaderFragment>
        } else {
            klass = target?.fragmentClass
        }

        // Reflection failures are logged and rethrown unchecked. A null class leaves fragment
        // null.
        if (klass != null) {
            try {
                fragment = klass.newInstance() as Fragment
            } catch (e: InstantiationException) {
                Log.e("LSW", "Error instantiating queue fragment", e)
                throw RuntimeException(e)
            } catch (e: IllegalAccessException) {
                Log.e("LSW", "Error instantiating queue fragment", e)
                throw RuntimeException(e)
            }

        }

        val bundle = Bundle()

        // The item id goes under the key each fragment type reads, and the detail type is tested
        // first. Any other fragment type, or a null one, gets no id.
        if (fragment is SmartViewDetailLoaderFragment) {
            target?.id?.let { bundle.putLong("SMART_VIEW_ID_IN_REPO", it) }
        } else if (fragment is SmartViewLoaderFragment) {
            target?.id?.let { bundle.putLong("SMART_VIEW_ID", it) }
            target?.tag?.let { bundle.putString("SMART_VIEW_QUEUE", it) }
            // The retry shows the queue unfiltered, which SmartViewLoaderFragment requires spelled out.
            bundle.putString("FILTER_TYPE", "All Filtered Networks")
            bundle.putStringArrayList("ALL_FILTERED_NETWORKS", arrayListOf())
        } else if (fragment is WorkQueueLoaderFragment) {
            target?.id?.let { bundle.putLong("WORK_QUEUE_ID", it) }
        }

        // The target's index doubles as the container id, so a null target throws here.
        bundle.putInt("FRAGMENT_CONTAINER_ID", target!!.index)

        bundle.putBoolean("FORCE_LOAD", true)

        fragment?.arguments = bundle

        val transaction = fragmentManager!!.beginTransaction()
        // With no fragment, the transaction commits with nothing to replace, leaving this error
        // view in place.
        if (fragment != null) {
            transaction.replace(target!!.index, fragment)
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    fun setTarget(target: ConversationQueueItem?) {
        this.target = target

    }

    /**
     * If appComponent is null, injection is skipped without an error.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)

        (activity.application as LSWApplication).appComponent?.injectErrorLoaderFragment(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        showLoadingErrorView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
