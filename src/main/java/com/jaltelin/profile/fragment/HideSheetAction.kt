/*
 * Packages hiding a modal bottom sheet as a plain () -> Unit, so it can be passed wherever a click
 * callback is expected.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
class HideSheetAction (private val state: ModalBottomSheetState, private val scope: CoroutineScope) : () -> Unit {
    @ExperimentalMaterialApi
    override fun invoke() {
        // hide() suspends while the sheet animates closed, so it has to run in a coroutine
        // launched from the given scope.
        scope.launch { state.hide() }
    }
}
