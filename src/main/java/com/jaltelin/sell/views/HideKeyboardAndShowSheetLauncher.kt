/*
 * A click callback that starts HideKeyboardAndShowSheet as a coroutine in the given scope, so a
 * non-suspending caller such as a button can hide the keyboard and open the sheet.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideKeyboardAndShowSheetLauncher(
    private val sheetState: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope
) : Function0<Unit> {
    override fun invoke() {
        // launch returns at once, and the sheet opens on its own within the scope's lifetime.
        scope.launch(block = HideKeyboardAndShowSheet(sheetState, controller))
    }
}
