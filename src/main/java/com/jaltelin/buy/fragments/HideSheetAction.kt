/*
 * Wraps the suspending sheet-and-keyboard hide as a plain no-argument callback, launching it in
 * the given scope so that non-suspending callers such as back handlers can trigger it.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HideSheetAction(
    private val state: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            hideSheet(state, controller)
        }
    }
}
