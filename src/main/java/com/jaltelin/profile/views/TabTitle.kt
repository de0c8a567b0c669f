/*
 * Renders a tab label whose color shows whether its page is the pager's current page. Reading
 * currentPage during composition recomposes the label as the page changes.
 */
package com.jaltelin.profile.views

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerState

@OptIn(ExperimentalPagerApi::class)
class TabTitle(private val page: Int, private val pagerState: PagerState,
               private val text: String) {
    @Composable
    operator fun invoke(
    ) {

        Text(
            text = text,
            color = if (pagerState.currentPage == page) {
                MaterialTheme.colorScheme.primary
            } else {
                // Tabs that are not selected use the same primary color at half alpha.
                MaterialTheme.colorScheme.primary.copy(alpha = 0.5f)
            }
        )

    }

}
