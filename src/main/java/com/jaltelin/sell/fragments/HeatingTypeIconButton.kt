/*
 * Renders a dropdown-arrow icon button that opens the heating-type bottom sheet. Its click runs
 * the same steps in the same order as HeatingTypeClick. It hides the keyboard, loads the heating
 * options and title, and preselects the stored heating value or a single space. Then it clears the
 * other-text fields and launches show() in the scope.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.composeui.Dimensions
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class HeatingTypeIconButton(
    private val controller: SoftwareKeyboardController?,
    private val page: PostHomePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The button's height comes from Dimensions.grid_7, and the icon has no content
        // description.
        IconButton(
            onClick = {
                controller?.hide()
                page.mPostViewModel.setDataSheet(page.heatingTypes)
                page.mPostViewModel.dialogTitle.value =
                    page.getString(R.string.heating_type)
                page.mPostViewModel.selectedOp.value =
                    if (page.mPostViewModel.productPropertyHeating.value != null) page.mPostViewModel.productPropertyHeating.value.toString() else " "
                page.mPostViewModel.otherText.value = null
                page.mPostViewModel.hasother.value = false
                scope.launch { state.show() }
            }, modifier = Modifier.height(Dimensions.grid_7),
            content = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) }
        )
    }
}
