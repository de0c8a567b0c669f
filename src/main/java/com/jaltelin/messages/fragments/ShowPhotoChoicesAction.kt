/*
 * Prepares the page's photo-choices view model and then opens a modal bottom sheet. Each call
 * replaces the view model's user, read from preferences, its tag and its choice callback before
 * the sheet is shown. The sheet is shown inside a launched coroutine because show() suspends.
 */
package com.jaltelin.messages.fragments

import androidx.compose.material.ModalBottomSheetState
import com.jaltelin.common.interfaces.IDialogChoices
import com.jaltelin.utils.PreferenceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ShowPhotoChoicesAction (
    private val page : MessagesPage,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
)  : () -> Unit {
    override fun invoke() {

        page.mPhotoChoicesViewModel.user.value = PreferenceUtils.getUser(page.requireContext())
        page.mPhotoChoicesViewModel.tag = "SendPhoto"
        page.mPhotoChoicesViewModel.iDialogChoices = object: IDialogChoices{
            // Choice numbers other than 1 and 3 do nothing.
            override fun setChoiceNum(choice: Int) {

                // 1: take a photo, 3: select an existing photo
                when(choice){
                    1 -> {
                        page.takePhoto()
                    }
                    3 -> {
                        page.selectPhoto()
                    }
                }
            }
        }

        scope.launch {
            sheetState.show()
        }



    }
}
