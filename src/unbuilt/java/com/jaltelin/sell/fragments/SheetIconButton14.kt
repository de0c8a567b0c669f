/*
 * Returns a composable lambda that draws an icon button grid_7 high, with content from lambda_14
 * and a SheetOpenAction click handler.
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

/**
 * The handler is built from the keyboard controller, page, scope and sheet state each time the
 * lambda composes.
 */
internal fun SheetIconButton14(controller: SoftwareKeyboardController?,
                               page: PostHomePage, scope: CoroutineScope,
                               state: ModalBottomSheetState,): @Composable () -> Unit = {
    IconButton(
        onClick = SheetOpenAction(controller, page, scope, state),
        modifier = Modifier.height(Dimensions.grid_7),
        content = ComposableSingletons.PostHomePageKt.lambda_14,
    )
}
