/*
 * Composable that draws the make-picker icon button, Dimensions.grid_7 tall. Every composition
 * builds a new SheetIconClick from the keyboard controller, page, coroutine scope and sheet state.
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

class SheetIconContent(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : @Composable () -> Unit {

    @Composable
    @Override
    override fun invoke() {
        // The controller may be null. In that case SheetIconClick skips hiding the keyboard and
        // still loads or opens the make sheet.
        IconButton(
            onClick = SheetIconClick(
                controller, page, scope, state
            ),
            modifier = Modifier.height(Dimensions.grid_7),
            content = ComposableSingletonsPostVehiclePage.lambda5
        )
    }

}
