/*
 * Builds the near-me LazyColumn content as rows of products; it implements the lambda type so an
 * instance can be passed as content.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.model.Product
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

internal class DiscoverPageLazyContent(
    private val nearbyState: State<List<Product>?>,
    private val page: DiscoverPage,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        nearbyState.value?.let {

            // Three nearby listings per row
            val chunkedRows = nearbyState.value!!.chunked(3)
            // Seven products give rows of 3, 3 and 1, so count is 3.
            lazyColumn.items(
                count = chunkedRows.size,
                contentType = { null },
                itemContent = rowItemContent(chunkedRows, page),
            )
        }
    }
}
