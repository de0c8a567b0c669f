/*
 * A suspending block for launch that shows the given modal bottom sheet, suspending until show
 * returns.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowBottomSheetSuspend(private val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.show()
    }
}
