/*
 * Opens a modal bottom sheet when invoked, using a supplied sheet state and coroutine scope.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class OpenSheetAction(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // show() suspends while the sheet animates, so it runs in a coroutine.
        scope.launch {
            sheetState.show()
        }
    }
}
