/*
 * A suspending block that first asks the software keyboard to hide, if a controller is present,
 * and then shows the modal bottom sheet.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

internal class HideKeyboardAndShowSheet(
    private val sheetState: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller?.hide()
        // show suspends while the sheet opens, so it starts only after the hide request has been
        // issued.
        sheetState.show()
    }
}
