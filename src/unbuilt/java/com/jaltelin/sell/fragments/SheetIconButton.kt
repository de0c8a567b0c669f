/*
 * Composes a fixed-height icon button that passes its click to a SheetIconButtonClick built from
 * the keyboard controller, page, coroutine scope and sheet state it holds.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope

data class SheetIconButton(
    val controller: SoftwareKeyboardController?,
    val page: PostVehiclePage,
    val scope: CoroutineScope,
    val state: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // Because the click handler is a data class, handlers built from the same four values
        // compare equal across recompositions.
        IconButton(
            modifier = Modifier.height(Dimensions.grid_7),
            onClick = SheetIconButtonClick(controller, page, scope, state),
            content = ComposableSingletons.PostVehiclePageKt.lambda_19
        )
    }
}
