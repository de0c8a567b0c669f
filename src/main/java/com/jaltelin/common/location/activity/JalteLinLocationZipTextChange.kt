/*
 * Text-change handler for the ZIP field that keeps the whole TextFieldValue, selection included,
 * in one state and copies only its text into the ZIP string state.
 */
package com.jaltelin.common.location.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class JalteLinLocationZipTextChange(
    private val valueState: MutableState<TextFieldValue>,
    private val zipCodeState: MutableState<String>
) :
    (TextFieldValue) -> Unit {
    override fun invoke(tfv: TextFieldValue) {
        valueState.value = tfv

        zipCodeState.value = tfv.text
    }
}
