/*
 * Date-picker callback that writes the chosen date into a Compose string state as day/month/year.
 */
package com.jaltelin.messages.fragments

import android.widget.DatePicker
import androidx.compose.runtime.MutableState

internal class PlanDatePickedListener(
    private val state: MutableState<String>
) : Function4<DatePicker, Int, Int, Int, Unit> {
    override fun invoke(
        datePicker: DatePicker,
        year: Int,
        month: Int,
        dayOfMonth: Int
    ) {
        // The month arrives zero-based, so month 0 is written as 1.
        state.value = "$dayOfMonth/${month + 1}/$year"
    }
}
