/*
 * Callback that opens its held DatePickerDialog when invoked.
 */
package com.jaltelin.sell.fragments

import android.app.DatePickerDialog

class ShowDatePickerDialogIconAction(
    private val dialog: DatePickerDialog
) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
