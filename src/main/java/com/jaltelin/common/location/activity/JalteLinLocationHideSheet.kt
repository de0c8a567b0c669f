package com.jaltelin.common.location.activity

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the suspend function type lets an instance be passed straight to launch. The scope
 * arrives as invoke's parameter and is unused.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
internal class JalteLinLocationHideSheet(
    private val state: ModalBottomSheetState,
    private val controller: SoftwareKeyboardController?,
) : suspend (CoroutineScope) -> Unit {

    // Hides the bottom sheet first, then the software keyboard.
    override suspend fun invoke(scope: CoroutineScope) {
        state.hide()
        controller?.hide()
    }
}
