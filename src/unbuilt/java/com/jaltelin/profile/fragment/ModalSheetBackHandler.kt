/*
 * Installs a back handler for a modal bottom sheet from inside composition. While the sheet is
 * half or fully expanded, pressing back runs a HideSheetAction, which hides the sheet in the
 * supplied coroutine scope. When Compose reports that nothing changed and the composer is
 * skipping, the group is skipped instead of registering the handler again.
 */
package com.jaltelin.profile.fragment

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
private class ModalSheetBackHandler(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope
) : Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 != 0b10 || !composer!!.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1178277914,
                    changed,
                    -1,
                    "com.jaltelin.profile.fragment.EditProfileInfoPage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileInfoPage.kt:986)")
            }
            // The enabled flag is recomputed from currentValue on each recomposition, so once the
            // sheet is hidden, back presses are left to other handlers.
            BackHandler(
                state.currentValue == ModalBottomSheetValue.HalfExpanded ||
                state.currentValue == ModalBottomSheetValue.Expanded,
                HideSheetAction(state, scope)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer!!.skipToGroupEnd()
        }
    }
}
