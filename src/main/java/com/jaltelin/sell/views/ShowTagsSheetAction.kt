/*
 * When invoked, launches a coroutine in the given scope to open the modal bottom sheet through its
 * suspending show().
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowTagsSheetAction(
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.show()
        }
    }

}
