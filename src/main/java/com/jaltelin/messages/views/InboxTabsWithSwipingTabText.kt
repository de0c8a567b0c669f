/*
 * Renders one tab title as a callable composable object, reading the shared pager state so the
 * highlight follows the current page.
 */
package com.jaltelin.messages.views

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.secondary_text
import com.jaltelin.composeui.textTitleStyle

/**
 * Draws a tab title using the active or inactive tab text color.
 */
internal class InboxTabsWithSwipingTabText(
    private val state: PagerState,
    private val page: Int,
    private val text: String
) {
    @Composable
    operator fun invoke() {
        val headlineSize = textTitleStyle().headlineSmall
        // Reading currentPage here makes the text recompose when the page changes; for page 1,
        // accent shows only while currentPage is 1, otherwise secondary_text.
        val color = if (state.currentPage == page) accent else secondary_text

        Text(text = text, color = color, style = headlineSize)
    }
}
