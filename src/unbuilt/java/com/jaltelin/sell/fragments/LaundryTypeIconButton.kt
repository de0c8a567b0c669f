/*
 * Draws an icon button that, when clicked, prepares the post view model for a laundry-type choice
 * and opens a modal bottom sheet. The click hides the keyboard, fills the sheet's list, title and
 * preselection from the page, and then shows the sheet from a coroutine.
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

internal class LaundryTypeIconButton(private val controller: SoftwareKeyboardController?, private val page: PostHomePage, private val scope: CoroutineScope, private val state: ModalBottomSheetState) : @Composable (Composer?, Int) -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(composer: androidx.compose.runtime.Composer?, changed: Int) {
         // When the changed bits report unchanged input and the composer may skip, the whole group
         // is skipped and the earlier output is kept; composer must be non-null at this point.
         if ((changed and 0xb) == 2 && composer!!.skipping) {
             composer.skipToGroupEnd()
         } else {
             if (isTraceInProgress()) {
                 // Trace markers are written only while a trace is running; this start is paired
                 // with the traceEventEnd below.
                 traceEventStart(667408511, changed, -1, "com.jaltelin.sell.fragments.PostHomePage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostHomePage.kt:1059)")
             }
             // The current laundry value is preselected through toString(), or a single space when
             // it is null; other text is cleared and hasother is reset before show() is launched
             // on scope, because show() suspends.
             IconButton(onClick = {
                 controller?.hide()
                 page.mPostViewModel.setDataSheet(page.laundryTypes)
                 page.mPostViewModel.dialogTitle.setValue(page.getString(R.string.laundry_type))
                 page.mPostViewModel.otherText.setValue(null)
                 page.mPostViewModel.hasother.setValue(false)
                 page.mPostViewModel.selectedOp.setValue(if(page.mPostViewModel.productPropertyLaundry.value != null) page.mPostViewModel.productPropertyLaundry.value.toString() else " ")
                scope.launch { state.show() }
             }, modifier = Modifier.height(Dimensions.grid_7)) {
                 // The laundry icon is the button's only content.
                 IconLaundryService()
             }
             if (isTraceInProgress()) {
                 traceEventEnd()
             }
         }
    }
}
