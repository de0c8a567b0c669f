/*
 * Builds a composable icon button, grid_7 high, whose click shows the given date picker dialog
 * through ShowDatePickerActionSecond; the button content comes from
 * ComposableSingletons.PostHomePageKt.lambda_18.
 */
package com.jaltelin.sell.fragments

import android.app.DatePickerDialog
import androidx.compose.foundation.layout.height
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.Dimensions

internal fun DatePickerIconButton(dialog : DatePickerDialog): @Composable () -> Unit = {

    IconButton(
        onClick = ShowDatePickerActionSecond(dialog),
        modifier = Modifier.height(Dimensions.grid_7),
        content = ComposableSingletons.PostHomePageKt.lambda_18
    )
}
