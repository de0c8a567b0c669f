package com.jaltelin.common.report.activities

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState

/**
 * The report screen: the subject card with the question, then the reasons list and/or the
 * details form, as the two flags say.
 */
@Composable
fun ReportContent(
    image: String,
    title: String,
    subtitle: String,
    question: String,
    titlebar: String,
    activity: ReportActivity,
    showCommentsView: Boolean,
    showDetailsView: Boolean
) {
    ReportScreenSurface(
        rememberUpdatedState(image),
        rememberUpdatedState(title),
        rememberUpdatedState(subtitle),
        rememberUpdatedState(question),
        rememberUpdatedState(titlebar),
        activity,
        rememberUpdatedState(showCommentsView),
        rememberUpdatedState(showDetailsView)
    ).Content()
}
