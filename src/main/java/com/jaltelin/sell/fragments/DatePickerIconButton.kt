/*
 * Composable icon button, grid_7 high, whose click is handled by a ShowDatePickerDialogIconAction
 * built from the given date picker dialog each time invoke runs.
 */
package com.jaltelin.sell.fragments

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions

class DatePickerIconButton(
    private val dialog: DatePickerDialog
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.height(Dimensions.grid_7)

        IconButton(
            onClick = ShowDatePickerDialogIconAction(dialog),
            modifier = modifier
        ) {}
    }
}
