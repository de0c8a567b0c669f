/*
 * A composable lambda that draws an icon button with a fixed height, which opens a modal bottom
 * sheet. When tapped, it hides the soft keyboard, gives the dataSheet list and a title string to
 * the page's view model, and then shows the sheet from the supplied coroutine scope.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PostMobileIconButtonContent(
    val keyboardController: SoftwareKeyboardController?,
    val page: PostMobilePage,
    val dataSheet: ArrayList<String>,
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val modifier = Modifier.height(Dimensions.grid_7)
        val onClick: () -> Unit = {
            keyboardController?.hide()
            page.mPostViewModel.setDataSheet(dataSheet)
            page.mPostViewModel.dialogTitle.value = page.getString(R.string.is_unlocked)
            scope.launch {
                sheetState.show()
            }
        }
        IconButton(
            onClick = onClick,
            modifier = modifier,
            content = ComposableSingletonsPostMobilePage11
        )
    }
}
