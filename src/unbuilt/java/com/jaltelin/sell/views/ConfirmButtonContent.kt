/*
 * A composable confirm button whose click hides the software keyboard and opens the modal bottom
 * sheet through HideKeyboardAndShowSheetLauncher on the caller's scope. It uses the theme's
 * background as its container color and surface as its content color, with bottom padding from
 * Dimensions, and draws confirmButtonLabel as its content.
 */
package com.jaltelin.sell.views

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import androidx.compose.material.ModalBottomSheetState

@Composable
internal fun ConfirmButtonContent(
    scope: CoroutineScope,
    controller: SoftwareKeyboardController?,
    sheetState: ModalBottomSheetState
) {
    // A new launcher is built on each recomposition and captures the current sheet state,
    // controller and scope.
    Button(
        HideKeyboardAndShowSheetLauncher(sheetState, controller, scope),
        Modifier.padding(bottom = Dimensions.grid_1_5),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface
        ),
        content = confirmButtonLabel
    )
}
