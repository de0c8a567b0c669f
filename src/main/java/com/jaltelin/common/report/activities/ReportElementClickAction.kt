/*
 * Passes the clicked report element to the view model's click listener, if one is set.
 */
package com.jaltelin.common.report.activities

import com.jaltelin.common.report.model.ReportElement

class ReportElementClickAction(private val activity: ReportActivity, private val report:ReportElement):
    () -> Unit {
    override fun invoke() {

        activity.mReportViewModel.mOnReportElementClickListener?.onClick(report)
    }
}
