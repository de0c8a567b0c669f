/*
 * Click callback that loads the owed-money options and title into the page's view model, then
 * opens the modal bottom sheet.
 */
package com.jaltelin.sell.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.jaltelin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OwedMoneyConfirmAction(
    private val controller: SoftwareKeyboardController?,
    private val page: PostVehiclePage,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {

        controller?.hide()
        page.mPostViewModel.setDataSheet(page.owedMoney)
        page.mPostViewModel.dialogTitle.value = page.getString(R.string.dialog_vehicle_owed_money_title)
        page.mPostViewModel.otherText.value = null
        page.mPostViewModel.hasother.value = false

        // show() is a suspend call, so it runs in the scope, after the sheet's data has been set.
        scope.launch {
            state.show()
        }
    }
}
