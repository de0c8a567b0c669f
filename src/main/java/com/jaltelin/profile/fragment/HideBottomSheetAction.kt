/*
 * Wraps hiding a modal bottom sheet as a no-argument click callback: each call launches a new
 * coroutine in the stored scope that runs HideBottomSheetCoroutine.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class HideBottomSheetAction(private val sheetState: ModalBottomSheetState, private val scope: CoroutineScope) :
    Function0<Unit> {
    override fun invoke() {
        scope.launch(block = HideBottomSheetCoroutine(sheetState))
    }
}
