/*
 * Wraps the list fragment's view in a SwipeRefreshLayout whose child-scroll check looks at the
 * fragment's ListView. A pull gesture therefore starts a refresh only when the list is at its top
 * or hidden. setRefreshing works only after onCreateView has created the layout.
 */
package com.melvetro.socialweb.thirdparty

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.core.view.ViewCompat
import androidx.fragment.app.ListFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * A list fragment that uses a SwipeRefreshLayout to enable
 * pull/drag to refresh behaviour.
 *
 */
open class SwipeRefreshListFragment : ListFragment() {

    private var refreshLayout: SwipeRefreshLayout? = null

    companion object {
        private fun canListScrollUp(listView: ListView): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The -1 direction asks whether the list can scroll toward its start, that is, up.
                return ViewCompat.canScrollVertically(listView, -1)
            } else {
                if (listView.childCount == 0) {
                    return false
                } else if (listView.firstVisiblePosition > 0) {
                    return true
                } else {
                    // On older versions the list can scroll up if the first row sits partly above
                    // the top padding.
                    val childY = listView.getChildAt(0).top - listView.paddingTop
                    return childY < 0
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = super.onCreateView(inflater, container, savedInstanceState)
        // Requires a non-null container; the fragment's own view becomes the only child, filling
        // the refresh layout with -1 (MATCH_PARENT) in both directions.
        refreshLayout = ListRefreshLayout(container!!.getContext())
        refreshLayout!!.addView(v, -1, -1)
        refreshLayout!!.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
        refreshLayout!!.setBackgroundColor(resources.getColor(android.R.color.transparent))
        return refreshLayout
    }

    fun setRefreshing(isRefreshing: Boolean) {
        refreshLayout!!.setRefreshing(isRefreshing)
    }


    private inner class ListRefreshLayout constructor(context: Context) : SwipeRefreshLayout(context) {
        /**
         * Overridden to signal when a 'swipe-to-refresh' is possible.
         *
         * @return true if the visible [android.widget.ListView] can still scroll up.
         */
        override fun canChildScrollUp(): Boolean {
            val listView = listView
            return if (listView.visibility == View.VISIBLE) {
                canListScrollUp(listView)
            } else {
                // A hidden list reports that it cannot scroll, so the swipe gesture is always
                // allowed then.
                false
            }
        }
    }
}
