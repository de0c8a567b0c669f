/*
 * Opens the shared bottom-sheet picker for title status by loading the title status options and
 * title into the view model, resetting the other-text state, preselecting the stored title status
 * and showing the sheet after hiding the keyboard.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TitleStatusClick(
	private val controller: SoftwareKeyboardController?,
	private val page: PostVehiclePage,
	private val scope: CoroutineScope,
	private val state: ModalBottomSheetState
) : () -> Unit {

	override fun invoke() {
		controller?.hide()
		page.mPostViewModel.setDataSheet(page.titleStatus)
		page.mPostViewModel.dialogTitle.value = page.getString(R.string.title_status)
		page.mPostViewModel.otherText.value = null
		page.mPostViewModel.hasother.value = false
		val data = page.mPostViewModel.selectedOp
		// If no title status is stored yet, a single space is written so selectedOp is never set
		// to null.
		data.value =
			if (page.mPostViewModel.productVehicleTitleStatus.value != null)
				page.mPostViewModel.productVehicleTitleStatus.value!!
			else " "
		// The sheet is shown last, in a coroutine, because show() suspends.
		scope.launch { state.show() }
	}
}
