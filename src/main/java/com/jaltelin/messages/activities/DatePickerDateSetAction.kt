/*
 * Writes a picked date into Compose state as day/month/year text.
 */
package com.jaltelin.messages.activities

import android.widget.DatePicker

import androidx.compose.runtime.MutableState

internal class DatePickerDateSetAction(private val dateText: MutableState<String>) :
    (DatePicker, Int, Int, Int) -> Unit {
    override fun invoke(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Months arrive zero-based, so month 0 with day 5 becomes "5/1/year".
        dateText.value = "$dayOfMonth/${monthOfYear + 1}/$year"
    }
}
