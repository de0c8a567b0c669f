/*
 * Shows an icon button that, when tapped, hides the software keyboard, loads the given list into
 * the view model's data sheet with a title taken from a string resource, and opens the modal
 * bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@ExperimentalComposeUiApi
@ExperimentalMaterialApi
@Composable
fun PostTabletPageCloseButton(
    controller: SoftwareKeyboardController?,
    page: PostTabletPage,
    list: ArrayList<*>,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
) {
    IconButton(
        modifier = Modifier
            .height(Dimensions.grid_7),
        onClick = {
            controller?.hide()
            page.mPostViewModel.setDataSheet(list.map { it.toString() })
            page.mPostViewModel.dialogTitle.value = page.getString(R.string.has_cellular_capability)
            scope.launch { state.show() }
        },
        content = {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_close_white_24),
                contentDescription = stringResource(id = R.string.bottom_sheet_close_icon_description)
            )
        }
    )
}
