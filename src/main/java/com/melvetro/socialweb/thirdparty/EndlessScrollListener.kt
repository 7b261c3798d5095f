package com.melvetro.socialweb.thirdparty

import android.widget.AbsListView

/**
 * Calls onLoadMore once the user scrolls within visibleThreshold items of the end, then waits
 * until the item count grows before it can fire again.
 */
abstract class EndlessScrollListener : AbsListView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private var visibleThreshold = 5
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotal = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true
    // Sets the starting page index
    private var startingPage = 0

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // The list shrank, so paging restarts. An empty list stays in loading until items arrive.
        if (totalItemCount < previousTotal) {
            this.currentPage = this.startingPage
            this.previousTotal = totalItemCount
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // Because loading starts true, the first items to arrive count as page 1 without calling
        // onLoadMore.
        if (loading && totalItemCount > previousTotal) {
            loading = false
            previousTotal = totalItemCount
            currentPage++
        }

        // For example, total 40, visible 10 and first 25 gives 30 <= 30, so the next page is
        // requested.
        if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            // Request the next page
            onLoadMore(currentPage + 1, totalItemCount)
            loading = true
        }
    }

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

}
