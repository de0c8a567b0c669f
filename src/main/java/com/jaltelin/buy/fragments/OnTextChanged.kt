/*
 * A text field change handler that copies each new TextFieldValue into one state and its plain
 * text into another.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class OnTextChanged(
    private val valueState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>,
) : (TextFieldValue) -> Unit {
    override fun invoke(tfv: TextFieldValue) {
        valueState.value = tfv
        textState.value = tfv.text
    }
}
