/*
 * Requests more products as a grid list nears its end, but only for the "newest_first" feed. The
 * loading flag and previousTotal keep one request pending until the item count grows.
 */
package com.jaltelin.buy.fragments

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    val layoutManager: GridLayoutManager,
    val fragment: DiscoverFragment
) : RecyclerView.OnScrollListener() {

    val visibleThreshold = 10
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    var previousTotal = 0

    /**
     * Starts true, so nothing is requested until items first arrive.
     */
    var loading = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        visibleItemCount = recyclerView.childCount
        totalItemCount = layoutManager.itemCount
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

        if (loading) {
            // A larger count means the pending page has arrived.
            if (totalItemCount > previousTotal) {
                loading = false
                previousTotal = totalItemCount
            }
        }

        // Load the next page when the end of the list comes within the threshold
        if (!loading && totalItemCount - visibleItemCount <= (firstVisibleItem + visibleThreshold)) {
            // For example, with 50 items, 8 visible and the first at 32, 50 - 8 = 42 <= 32 + 10,
            // so a page is requested.
            if (fragment.viewModel!!.feedType == "newest_first") {
                fragment.viewModel!!.getMoreProducts()
                loading = true
            }
        }
    }
}
