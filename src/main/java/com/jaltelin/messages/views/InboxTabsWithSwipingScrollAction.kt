/*
 * Turns an animated pager scroll into a plain no-argument function that a tab's click handler can
 * take directly.
 */
package com.jaltelin.messages.views

import com.google.accompanist.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Animates the inbox pager to the given page.
 */
internal class InboxTabsWithSwipingScrollAction(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, so each call launches it in the supplied scope.
        scope.launch {
            state.animateScrollToPage(page)
        }
    }

}
