/*
 * Formats a DatePicker selection as day/month/year and stores it in Compose state.
 */
package com.jaltelin.sell.fragments

import android.widget.DatePicker
import androidx.compose.runtime.MutableState

class ThirdDateSetListener(
    private val state: MutableState<String>
) : (
        DatePicker,
        Int,
        Int,
        Int
    ) -> Unit {
    override fun invoke(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // Month index 0 is January, so it becomes 1 in the stored text.
        state.value = "$dayOfMonth/${monthOfYear + 1}/$year"
    }
}
