/*
 * Writes a picked date into a Compose state as day/month/year text.
 */
package com.jaltelin.sell.fragments

import android.widget.DatePicker
import androidx.compose.runtime.MutableState

internal class PostHomeDatePickerListener(private val state: MutableState<String>) : Function4<DatePicker, Int, Int, Int, Unit> {
    override fun invoke(picker: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months start at 0, so 1 is added; no field is zero-padded.
        state.value = "$day/${month+1}/$year"
    }
}
