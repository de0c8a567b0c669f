/*
 * Sets choice number 1 on the choices, then suspends while the bottom sheet animates hidden.
 */
package com.jaltelin.buy.fragments

import com.jaltelin.common.interfaces.IDialogChoices

import androidx.compose.material.ModalBottomSheetState

suspend fun HideSheetWithChoice(choices: IDialogChoices, sheetState: ModalBottomSheetState) {
    choices.setChoiceNum(1)
    sheetState.hide()
}
