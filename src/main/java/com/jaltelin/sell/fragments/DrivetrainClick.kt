/*
 * Opens the shared bottom-sheet picker for drivetrain: it hides the keyboard, loads the drivetrain
 * options and dialog title into the page's view model, clears the free-text other entry,
 * preselects the current drivetrain, then shows the sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrivetrainClick(
	private val controller: SoftwareKeyboardController?,
	private val page: PostVehiclePage,
	private val scope: CoroutineScope,
	private val state: ModalBottomSheetState
) : () -> Unit {

	override fun invoke() {
		controller?.hide()
		page.mPostViewModel.setDataSheet(page.drivetrain)
		page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_drivetrain_title)
		page.mPostViewModel.otherText.value = null
		page.mPostViewModel.hasother.value = false
		val data = page.mPostViewModel.selectedOp
		// A null drivetrain falls back to a single space, so selectedOp always gets a non-null
		// value.
		data.value =
			if (page.mPostViewModel.productVehicleDrivetrain.value != null)
				page.mPostViewModel.productVehicleDrivetrain.value!!
			else " "
		// show() suspends, so it is launched on the supplied scope after all view-model writes
		// above.
		scope.launch { state.show() }
	}
}
