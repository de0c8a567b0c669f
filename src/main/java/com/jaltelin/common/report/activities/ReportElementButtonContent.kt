/*
 * Draws a report element's title as a button's content: the class holds one ReportElement and,
 * when invoked as a composable, shows its reportTitle centered on one line of the full width in
 * the theme's displayLarge style.
 */
package com.jaltelin.common.report.activities

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.jaltelin.common.report.model.ReportElement

/**
 * Button content for one report element; invoked with the button's RowScope.
 */
class ReportElementButtonContent(private val report:ReportElement) {

    @Composable
    operator fun invoke(rowScope: RowScope) {
        Box(modifier = Modifier.fillMaxWidth()){
            // Box and Column both fill the width, so the title is centered across the whole button
            // rather than within its own width.
            Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {

                  Text(
                        text = report.reportTitle,
                      style = MaterialTheme.typography.displayLarge
                    )

            }
        }
    }
}
