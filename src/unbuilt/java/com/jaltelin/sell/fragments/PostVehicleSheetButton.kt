/*
 * Draws a chevron icon button that, when clicked, hides the soft keyboard and loads the page's
 * brand, model or year list into the view model according to destinationId. It then sets the
 * dialog title and the preselected value to match, and opens the modal bottom sheet in the given
 * scope. The page and its view model hold all shared state, and this class only writes to it
 * before the sheet shows.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentColor
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Chevron button that fills the view model's shared sheet fields for the current destinationId
 * step, then opens the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class PostVehicleSheetButton(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) {
    /**
     * Being an operator invoke, an instance is called like a composable function, for example
     * button() inside the page's layout.
     */
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = {
                controller?.hide()
                when (page.mPostViewModel.destinationId) {
                    // Step 1 loads the brand list, step 2 the model list and step 3 the year list;
                    // any other value leaves the current sheet data as it is.
                    1 -> {
                        page.mPostViewModel.setDataSheet(page.brands)
                    }
                    2 -> {
                        page.mPostViewModel.setDataSheet(page.models)
                    }
                    3 -> {
                        page.mPostViewModel.setDataSheet(page.years)
                    }
                }
                page.mPostViewModel.dialogTitle.value = when (page.mPostViewModel.destinationId) {
                    1 -> {
                        page.getString(R.string.dialog_product_vehicle_brand_title)
                    }
                    2 -> {
                        page.getString(R.string.dialog_product_vehicle_model_title)
                    }
                    else -> {
                        // The else branch covers step 3 and any other destinationId, so the title
                        // is always set.
                        page.getString(R.string.dialog_product_vehicle_year_title)
                    }
                }
                page.mPostViewModel.selectedOp.value =
                    when (page.mPostViewModel.destinationId) {
                        // A single space marks "nothing chosen yet", so selectedOp never receives
                        // null.
                        1 -> {
                            // The current choice is read back so the sheet can mark it, for
                            // example the brand of an already chosen vehicle brand.
                            page.mPostViewModel.productVehicleBrand.value?.brand ?: " "
                        }
                        2 -> {
                            page.mPostViewModel.productVehicleModel.value?.model ?: " "
                        }
                        else -> {
                            page.mPostViewModel.productVehicleYearModel.value ?: " "
                        }
                    }
                scope
                    .launch {
                        // show() suspends, so it runs in scope; all fields above are set first so
                        // the sheet opens with this step's data.
                        state.show()
                    }
            },
            modifier = Modifier.height(Dimensions.grid_7),
        ) {
            // The tint follows LocalContentColor, so the chevron matches the surrounding content
            // colour; the description comes from a string resource for accessibility.
            Icon(
                Icons.Outlined.ChevronRight,
                tint = LocalContentColor.current,
                contentDescription = stringResource(id = R.string.icon_ver_mas),
            )
        }
    }
}
