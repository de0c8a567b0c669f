/*
 * Composable icon button that hides the keyboard and opens the tablet model sheet through
 * ModelPickerClick, which checks the brand and loads the models first.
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

private class ModelPickerIconButton(
    private val controller: SoftwareKeyboardController?,
    private val page: PostTabletPage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) {

    @Composable
    fun invoke() {
        // A new ModelPickerClick is built on each recomposition. It holds no state of its own,
        // since the model cache lives on the page.
        IconButton(
            onClick = ModelPickerClick(controller, page, scope, state),
            modifier = Modifier.height(Dimensions.grid_7),
        ) {
            TabletModelIcon(
                contentDescription = "cellular models",
            )
        }
    }
}
