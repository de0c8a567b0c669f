/*
 * Mirrors every edited text field value into two states: the full value for the field itself, and
 * its plain text as the name.
 */
package com.jaltelin.profile.fragment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

private class InputChangeHandler(
    private val textState: MutableState<TextFieldValue>,
    private val nameState: MutableState<String?>,
) : Function1<TextFieldValue, Unit> {
    override fun invoke(tfv: TextFieldValue) {
        textState.value = tfv
        nameState.value = tfv.text
    }
}
