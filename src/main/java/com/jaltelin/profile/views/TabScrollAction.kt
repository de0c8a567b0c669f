/*
 * Click handler that animates a pager to a fixed page. It launches in the given scope, so invoke
 * returns before the scroll finishes.
 */
package com.jaltelin.profile.views

import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TabScrollAction(
    private val scope: CoroutineScope,
    private val state: PagerState,
    private val page: Int
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.animateScrollToPage(page)
        }
    }

}
