/*
 * Text-field change callback that copies each new value into two states: the whole TextFieldValue
 * and its plain text.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

internal class OnTextFieldValueChanged(
    private val fieldState: MutableState<TextFieldValue>,
    private val textState: MutableState<String>
) : Lambda<Unit>(1), (TextFieldValue) -> Unit {

    override fun invoke(tfv : TextFieldValue) : Unit {

        // Keeping the full value retains selection and composition. textState receives only the
        // text.
        fieldState.value = tfv
        textState.value = tfv.text
    }
}
