/*
 * A no-argument callback that, each time it is invoked, launches a coroutine in the given scope to
 * hide the bottom sheet.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
private class HideSheetAction(
    private val state: ModalBottomSheetState,
    private val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            state.hide()
        }
    }
}
