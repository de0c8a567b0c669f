/*
 * Draws the report screen's submit button; a tap sends the text held in the shared text-field
 * state to the activity's report view model.
 */
package com.jaltelin.common.report.activities

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import com.jaltelin.R
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners

@Composable
fun ReportCtaButton(
    activity: ReportActivity,
    state: MutableState<TextFieldValue>,
) {
    // The state is read inside onClick, so the text sent is what the field holds at tap time; the
    // colors use background for the container and surface for the content.
    Button(
        onClick = { activity.mReportViewModel.onCTAReportClick(state.value.text) },
        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
        colors =
            ButtonDefaults.buttonColors(
                MaterialTheme.colorScheme.background,
                MaterialTheme.colorScheme.surface,
            ),
        content = { Text(stringResource(R.string.submit)) },
    )
}
