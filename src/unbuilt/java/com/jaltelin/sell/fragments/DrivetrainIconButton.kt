/*
 * Draws a composable icon button taking (Composer, Int) whose click opens the drivetrain picker
 * sheet with the same steps as DrivetrainClick: hide the keyboard, load options and title, clear
 * other text, preselect the current drivetrain, then show the sheet. Each pass that isn't skipped
 * builds a fresh click lambda and a fixed-height button.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DrivetrainIconButton(
	private val controller: SoftwareKeyboardController?,
	private val page: PostVehiclePage,
	private val scope: CoroutineScope,
	private val state: ModalBottomSheetState
) : (Composer, Int) -> Unit {

	@Composable
	override fun invoke(
		composer: Composer,
		changed: Int
	) {
		// When this check on changed passes and the composer allows skipping, the body is skipped,
		// so no button or click lambda is made on that pass.
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			val modifier = Modifier.height(Dimensions.grid_7)

			val click: () -> Unit = {
				controller?.hide()
				page.mPostViewModel.setDataSheet(page.drivetrain)
				page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_drivetrain_title)
				page.mPostViewModel.otherText.value = null
				page.mPostViewModel.hasother.value = false
				val data = page.mPostViewModel.selectedOp
				data.value =
					if (page.mPostViewModel.productVehicleDrivetrain.value != null)
						page.mPostViewModel.productVehicleDrivetrain.value!!
					else " "
				scope.launch { state.show() }
			}

			IconButton(
				onClick = click,
				modifier = modifier,
				content = {
					ImageRes(
						modifier = Modifier,
						res = R.mipmap.ic_double_arrow_right
					)
				}
			)
		}
	}
}
