/*
 * Shows the page's photos as a full-width horizontal lazy list packed toward the start edge. It
 * passes the shared photo state and the page to LazyRowItems, which creates one card per photo.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class PostMobileRow(
    private val photosState: State<List<String>?>,
    private val page: PostMobilePage
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            content = LazyRowItems(photosState, page)
        )
    }
}
