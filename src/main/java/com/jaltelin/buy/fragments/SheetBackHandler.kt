/*
 * Composable that intercepts the system back press while the bottom sheet is half or fully
 * expanded, and answers it by hiding the sheet and keyboard through HideSheetAction.
 */
package com.jaltelin.buy.fragments

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class SheetBackHandler(
    private val state: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
) {
    /**
     * A new HideSheetAction is built on each recomposition, and the enabled flag follows
     * currentValue, so while the sheet is Hidden this handler does not consume back presses.
     */
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke() {
        // Back closes the sheet only while it is shown
        BackHandler(
            state.currentValue == ModalBottomSheetValue.HalfExpanded || state.currentValue == ModalBottomSheetValue.Expanded,
            HideSheetAction(state, controller, scope)
        )
    }
}
