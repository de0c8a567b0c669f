/*
 * Icon button for the owed-money field; through OwedMoneyConfirmAction, a click hides the
 * keyboard, loads the owed-money choices into the view model and opens the bottom sheet.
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

class OwedMoneyIconButton(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
){
    @Composable
    fun Content(){
        // Each recomposition builds a fresh action from the same four constructor values.
        IconButton(
            onClick = OwedMoneyConfirmAction(controller, page, scope, state),
            modifier = Modifier.height(Dimensions.grid_7),
            content = `ComposableSingletons$PostVehiclePageKt`.`lambda-23`
        )
    }
}
