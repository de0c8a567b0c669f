/*
 * Handles the system back press while the bottom sheet is open by hiding the sheet. An instance is
 * a composable function value, so a screen can call it like any composable.
 */
package com.jaltelin.profile.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Hides the open bottom sheet of the [EditProfileInfoPage] screen on system back. */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetBackHandler(
    private val sheetState: ModalBottomSheetState,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    /**
     * The handler is enabled only while the sheet is half or fully expanded; when it is hidden,
     * back presses pass on to the next handler.
     */
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    override fun invoke() =
        BackHandler(
            enabled = (sheetState.currentValue == ModalBottomSheetValue.HalfExpanded) ||
                    (sheetState.currentValue == ModalBottomSheetValue.Expanded)
        ) {
            // hide() is a suspending animation, so it runs in the given scope and not in the
            // callback itself.
            scope.launch { sheetState.hide() }
        }
}
