/*
 * Draws an icon button that runs the same steps as ParkingTypeSelector when clicked: it hides the
 * keyboard, loads the parking types, title and preselection into the post view model, and then
 * opens the bottom sheet. Drawing follows Compose's skip and trace handling around the button.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ParkingTypeIconButton(private val controller: SoftwareKeyboardController?, private val page: PostHomePage, private val scope: CoroutineScope, private val state: ModalBottomSheetState) : @Composable (Composer?, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
        // The group is skipped when the changed bits say the input is unchanged and the composer
        // can skip, so the last output is reused.
        if ((changed and 0xb) == 2 && composer!!.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Trace start runs only during an active trace and is closed by traceEventEnd
                // below.
                traceEventStart(511495634, changed, -1, "com.jaltelin.sell.fragments.PostHomePage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostHomePage.kt:1125)")
            }
            // Unlike the laundry button, this one casts the parking value with as String, and a
            // null value becomes a single space. The sheet is shown last, in a coroutine, because
            // show() suspends.
            IconButton(onClick = {
                controller?.hide()
                page.mPostViewModel.setDataSheet(page.parkingTypes)
                page.mPostViewModel.dialogTitle.setValue(page.getString(R.string.parking_type))
                page.mPostViewModel.otherText.setValue(null)
                page.mPostViewModel.hasother.setValue(false)
                page.mPostViewModel.selectedOp.setValue(if(page.mPostViewModel.productPropertyParking.value != null) page.mPostViewModel.productPropertyParking.value as String else " ")
                scope.launch { state.show() }
            }, modifier = Modifier.height(Dimensions.grid_7)) {
                IconParkingSpace()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
