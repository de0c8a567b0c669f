/*
 * Opens a modal bottom sheet from non-suspending code by launching the suspending show() in the
 * given scope.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetShowAction(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch { state.show() }
    }
}
