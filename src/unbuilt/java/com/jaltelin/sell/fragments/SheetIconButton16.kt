/*
 * Returns a composable lambda for an icon button whose click hides the keyboard, loads the
 * air-conditioner types into the page's view model and opens the sheet via ShowSheetSecond.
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
 * The four arguments are handed straight to AcTypeSelectActionSecond.
 */
internal fun SheetIconButton16(controller: SoftwareKeyboardController?,
                               page: PostHomePage,
                               scope: CoroutineScope,
                               state: ModalBottomSheetState,): @Composable () -> Unit = {
    IconButton(
        onClick = AcTypeSelectActionSecond(controller, page,scope, state),
        modifier = Modifier.height(Dimensions.grid_7),
        content = ComposableSingletons.PostHomePageKt.lambda_16,
    )
}
