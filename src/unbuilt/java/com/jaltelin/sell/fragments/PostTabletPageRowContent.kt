/*
 * Lays out the page's list as a full-width horizontal lazy row whose items come from
 * PostTabletPageLazyListContent, built from the same state and page.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

internal class PostTabletPageRowContent(
    private val state: State<List<String>?>,
    private val page: PostTabletPage,
) {

    @Composable
    operator fun invoke() {
        // Setting reverseLayout to false with Arrangement.Start puts the first list entry at the
        // row's start edge and packs items toward it.
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            reverseLayout = false,
            horizontalArrangement = Arrangement.Start,
            content = PostTabletPageLazyListContent(state, page))
    }

}
