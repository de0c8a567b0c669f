/*
 * Same as ShowDatePickerAction: each call shows the held date picker dialog.
 */
package com.jaltelin.sell.fragments

import android.app.DatePickerDialog

internal class ShowDatePickerActionSecond(private val dialog :DatePickerDialog): () -> Unit {
    override fun invoke(){
        dialog.show()
    }
}
