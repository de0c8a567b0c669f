/*
 * Opens a modal bottom sheet when invoked. It launches the suspending show call in the given
 * scope, so callers need not suspend.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AmenitiesBottomSheetShowAction(
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { sheetState.show() }
    }
}
