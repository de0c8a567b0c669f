/*
 * Fills a lazy list with one secondary-style button per report element from the activity's view
 * model, each followed by a grid_3 spacer. The class itself is the list content lambda, so it runs
 * when a caller hands it a LazyListScope.
 */
package com.jaltelin.common.report.activities

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import com.jaltelin.composeui.ButtonSecondaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners

internal class ReportElementList(
    private val activity: ReportActivity,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The !! throws if the view model has no element list yet, so that list must be set before
        // this runs.
        val reportElements = activity.mReportViewModel.mReportElementList!!
        // With a null key, items are tracked by position, and NullItemKey gives every item a null
        // content type, so all rows share one type.
        lazyColumn.items(
            count = reportElements.size,
            key = null,
            contentType = { index -> NullItemKey(reportElements[index]) },
            itemContent = { index ->
                val currentReportElement = reportElements[index]
                ButtonSecondaryStyle {
                    Button(
                        ReportElementClickAction(activity, currentReportElement),
                        shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
                        colors =
                            ButtonDefaults.buttonColors(
                                MaterialTheme.colorScheme.background,
                                MaterialTheme.colorScheme.surface,
                            ),
                        content = { ReportElementButtonContent(currentReportElement)(this) },
                    )
                }
                Spacer(Modifier.height(Dimensions.grid_3))
            },
        )
    }
}
