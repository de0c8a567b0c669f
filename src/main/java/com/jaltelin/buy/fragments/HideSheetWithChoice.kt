package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState

suspend fun HideSheetWithChoice(choices: DialogChoices, sheetState: ModalBottomSheetState) {
    // The choice is set before the suspending hide, so it is already in place when the sheet
    // closes.
    choices.choiceNum = 1
    sheetState.hide()
}
