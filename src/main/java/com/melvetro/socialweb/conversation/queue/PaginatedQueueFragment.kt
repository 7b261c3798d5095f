/*
 * Adds endless paging to a queue list: on each onLoadMore callback the scroll listener calls
 * hasMoreItems and shows a progress footer, every cache response re-decides whether a listener
 * stays attached, and a paginated response also removes the footer. The progressFooter field
 * doubles as a flag, so onLoadMore adds at most one footer until a response or adapter creation
 * clears it.
 */
package com.melvetro.socialweb.conversation.queue

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AbsListView
import android.widget.ListView
import com.melvetro.socialweb.R
import com.melvetro.socialweb.mobile.common.CacheResponseEvent
import com.melvetro.socialweb.thirdparty.EndlessScrollListener

abstract class PaginatedQueueFragment : QueueFragment() {
    private var progressFooter: View? = null
    private var listView: ListView? = null

    private fun createScrollListener(): AbsListView.OnScrollListener {
        return object : EndlessScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int) {
                // Evaluated before the checks below, so the subclass's request runs even when no
                // footer gets added.
                val hasItems = hasMoreItems()
                // Show a progress footer while the next page is loading
                if (isAdded && hasItems && null === progressFooter && null !== listView) {
                    val activity = activity!!
                    val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    progressFooter = inflater.inflate(R.layout.list_paging_progress, null)
                    listView!!.addFooterView(progressFooter)
                }
            }
        }
    }

    protected abstract fun hasMoreItems(): Boolean

    // Paging stops at 500 loaded items or once the queue's total count is reached
    private fun hasMorePages(): Boolean {
        // For example, 40 loaded with countType 120 keeps paging, while 120 of 120 or 500 of 900
        // stops it.
        val numItems = conversations?.size ?: 0
        val maxItems = countType
        return numItems < 500 && numItems < maxItems
    }

    private fun updateScrollListener() {
        if (hasMorePages()) {
            // A fresh listener is set after every response; null drops paging callbacks once no
            // pages remain.
            listView!!.setOnScrollListener(createScrollListener())
        } else {
            listView!!.setOnScrollListener(null)
        }
    }

    /**
     * A footer is shown while the adapter is built, and onAdapterCreated takes it away again.
     */
    override fun onBeforeAdapterCreated() {
        if (null != listView) {
            val activity = activity!!
            val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            progressFooter = inflater.inflate(R.layout.list_paging_progress, null)
            listView!!.addFooterView(progressFooter)
        }
    }

    override fun onAdapterCreated() {
        if (null != listView) {
            listView!!.removeFooterView(progressFooter)
        }
        // Clearing the field lets onLoadMore add a new footer later.
        progressFooter = null
    }

    override fun onCacheResponse(event: CacheResponseEvent) {
        super.onCacheResponse(event)

        updateScrollListener()
    }

    protected fun onPaginatedResponse(event: PaginatedResponseEvent) {
        // Runs first so the list and scroll listener are refreshed before the loading footer goes
        // away.
        onCacheResponse(event)

        if (null != progressFooter && null != listView) {
            if (null != listView) {
                listView!!.removeFooterView(progressFooter)
            }
            progressFooter = null
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        listView = getListView()

        val listView = listView

        // With no more pages no listener is attached here; a later cache response can still attach
        // one.
        if (null !== listView && hasMorePages()) {
            listView.setOnScrollListener(createScrollListener())
        }
    }

    class PaginatedResponseEvent : CacheResponseEvent()
}
