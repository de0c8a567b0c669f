/*
 * Callback that shows the held date picker dialog each time it runs.
 */
package com.jaltelin.sell.fragments

import android.app.DatePickerDialog

internal class ShowDatePickerAction(private val dialog: DatePickerDialog) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
