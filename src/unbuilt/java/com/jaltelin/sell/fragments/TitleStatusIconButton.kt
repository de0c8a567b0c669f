/*
 * Draws a composable, fixed-height icon button that opens the title status picker sheet when
 * clicked, mirroring TitleStatusClick: the keyboard is hidden, options and title go into the view
 * model, other-text state is reset, the stored value is preselected and the sheet is shown. Unlike
 * DrivetrainIconButton, the drawing work is wrapped in trace events while a trace is running.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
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

internal class TitleStatusIconButton(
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
		// If the changed check passes and the composer may skip, everything below, including the
		// trace events, is skipped for this pass.
		if ((changed and 0xb) == 2 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			// This start pairs with traceEventEnd at the bottom; both sit behind the same
			// isTraceInProgress check, so events are recorded only while tracing.
			if (isTraceInProgress()) {
				traceEventStart(
					-693277489, changed, -1,
					"com.jaltelin.sell.fragments.PostVehiclePage.onCreateView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PostVehiclePage.kt:1230)"
				)
			}
			val modifier = Modifier.height(Dimensions.grid_7)

			val click: () -> Unit = {
				controller?.hide()
				page.mPostViewModel.setDataSheet(page.titleStatus)
				page.mPostViewModel.dialogTitle.value = page.getString(R.string.title_status)
				page.mPostViewModel.otherText.value = null
				page.mPostViewModel.hasother.value = false
				val data = page.mPostViewModel.selectedOp
				data.value =
					if (page.mPostViewModel.productVehicleTitleStatus.value != null)
						page.mPostViewModel.productVehicleTitleStatus.value!!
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
			if (isTraceInProgress()) {
				traceEventEnd()
			}
		}
	}
}
