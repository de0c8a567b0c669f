/*
 * Composable arrow icon button that opens the fuel type bottom sheet. A click prepares the shared
 * post view model the same way as FuelTypeSheetOpen: it hides the keyboard, loads the fuel types,
 * sets the title and preselects the stored fuel type. It also carries over the stored free-text
 * answer.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
internal class FuelTypeSheetButton(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        // The click handler writes the view model before it launches show(), so the sheet opens
        // with this data. If no fuel type is stored, the selection becomes a single space.
        IconButton(
            onClick = {
                controller?.hide()
                page.mPostViewModel.setDataSheet(page.fuelTypes)
                page.mPostViewModel.dialogTitle.value =
                    page.getString(R.string.dialog_fuel_type_title)
                page.mPostViewModel.selectedOp.value =
                    page.mPostViewModel.productVehicleFuelType.value ?: " "
                page.mPostViewModel.otherText.value =
                    page.mPostViewModel.productVehicleFuelTypeOtherText.value
                page.mPostViewModel.hasother.value = true
                scope
                    .launch {
                        // show() suspends while the sheet opens, so it runs in the passed
                        // coroutine scope.
                        state.show()
                    }
            },
            modifier = Modifier.height(Dimensions.grid_7),
        ) {
            // The tint follows the surrounding content colour, and the description comes from a
            // string resource.
            Icon(
                Icons.Outlined.KeyboardArrowRight,
                tint = LocalContentColor.current,
                contentDescription = stringResource(id = R.string.icon_ver_mas),
            )
        }
    }
}
