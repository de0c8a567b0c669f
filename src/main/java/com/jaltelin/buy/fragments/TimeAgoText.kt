/*
 * Composable wrapper that draws one centred, single-line "time ago" label for the product at
 * index, with the same row layout, end padding and text style as DistanceText.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.jaltelin.common.model.Product
import com.jaltelin.composeui.Dimensions

internal class TimeAgoText(private val index: Int, private val state: State<List<Product>?>, private val page: DiscoverPage) {
    @androidx.compose.runtime.Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // getTimeAgo receives only the product's createdTimestamp, or null when the list is
            // null. An index past the list's end throws instead of giving null, and reading
            // state.value here recomposes the label when the list changes.
            Text(
                text = com.jaltelin.utils.getTimeAgo(page.requireContext(), state.value?.get(index)?.createdTimestamp),
                modifier = Modifier
                    .padding(end = Dimensions.grid_0_5),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = com.jaltelin.composeui.textCurrencyStyle().displaySmall,
            )
        }
    }
}
