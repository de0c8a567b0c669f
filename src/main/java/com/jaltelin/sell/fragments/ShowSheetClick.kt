/*
 * A click handler that launches a coroutine in the given scope to show the bottom sheet, because
 * show() suspends.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowSheetClick(private val state: ModalBottomSheetState, private val scope: CoroutineScope) :
    () -> Unit {
    override fun invoke() {
        scope.launch { state.show() }
    }
}
