/*
 * No-argument callback that dismisses the modal bottom sheet and then the software keyboard, both
 * in one coroutine on the given scope because hiding the sheet suspends.
 */
package com.jaltelin.common.location.activity

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class JalteLinLocationHideSheetAction(
    private val state: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            state.hide()
            controller?.hide()
        }
    }
}
