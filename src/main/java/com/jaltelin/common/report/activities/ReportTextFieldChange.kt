package com.jaltelin.common.report.activities

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class ReportTextFieldChange(
    private val state: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    /**
     * Each edit is stored in state, so later reads of state see it.
     */
    override fun invoke(it: TextFieldValue) {
        state.value = it
    }
}
