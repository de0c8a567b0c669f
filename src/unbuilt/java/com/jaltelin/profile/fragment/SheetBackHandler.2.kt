/*
 * Lets the system back action close the modal bottom sheet while it is open, instead of passing
 * back to the default handling.
 */
package com.jaltelin.profile.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
@ExperimentalMaterialApi
internal fun SheetBackHandler(state: ModalBottomSheetState, scope: CoroutineScope) {
    // The handler is enabled only in the HalfExpanded or Expanded state; while Hidden it is
    // disabled, so back presses fall through to other handlers.
    BackHandler(state.currentValue == ModalBottomSheetValue.HalfExpanded || state.currentValue == ModalBottomSheetValue.Expanded) {
        scope.launch { state.hide() }
    }
}
