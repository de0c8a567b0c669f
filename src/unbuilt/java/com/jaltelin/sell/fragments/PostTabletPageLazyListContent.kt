/*
 * Fills a LazyListScope with one item per string in the state's list. A single
 * PostTabletPageItemContent is built per fill and draws every item from its index.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State

internal class PostTabletPageLazyListContent(
    private val state: State<List<String>?>,
    private val page: PostTabletPage,
) : Function1<LazyListScope, Unit> {

    override operator fun invoke(
        it: LazyListScope,
    ) {
        // The state holds an ArrayList; a null or other list type fails here.
        val localList = state.value as ArrayList<String>
        val itemContent = PostTabletPageItemContent(localList, page)
        // A null key identifies items by position, and the constant null content type treats them
        // all as one kind for reuse.
        it.items(
            count = localList.size,
            key = null,
            contentType = { null },
            itemContent = { index -> itemContent(index) })
    }
}
