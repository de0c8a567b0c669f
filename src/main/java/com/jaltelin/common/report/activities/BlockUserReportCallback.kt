/*
 * Builds a block-user report from the activity's current chat thread and sends it through
 * ReportRepository. It is used as a one-argument function and ignores that argument. The report's
 * text fields come from string resources, the country code from stored preferences, and the
 * subject is picked from the thread's two participants. When the send task succeeds, it dismisses
 * the given progress dialog and then calls finishActivity on the activity.
 */
package com.jaltelin.common.report.activities

import android.content.DialogInterface
import com.jaltelin.R
import com.jaltelin.common.report.model.Report
import com.jaltelin.common.report.repository.ReportRepository
import com.jaltelin.utils.PreferenceUtils
import java.util.Calendar

internal class BlockUserReportCallback(
    private val activity: ReportActivity,
    private val social_userId: String,
    private val progress: DialogInterface
) : Function1<Void?, Unit> {
    /**
     * The argument is never read; every value comes from the activity's chat thread, its
     * resources, the clock or preferences.
     */
    override fun invoke(p1: Void?) {
        val report = Report.Builder()
        val chatObj = activity.mChatThread
        report.threadId = chatObj.threadId

        // The same block_user string is reused for details, report name and report type name.
        report.details = activity.resources.getString(R.string.block_user)
        report.reportName = activity.resources.getString(R.string.block_user)
        report.reportTypeId = "JMY6hWSDH2OuYbWALGoH"
        report.reportTypeName = activity.resources.getString(R.string.block_user)
        // The timestamp is taken when this callback runs.
        report.timestamp = Calendar.getInstance().timeInMillis
        report.countryCode = PreferenceUtils.getUserCountryCode(activity)
        report.reportType = 3
        report.reporterId = social_userId
        // The subject is whichever side of the thread is not the reporter
        if (chatObj.receiverId == social_userId) {
            report.subjectId = chatObj.senderId
            report.subjectName = chatObj.senderName
        } else {
            report.subjectId = chatObj.receiverId
            report.subjectName = chatObj.receiverName
        }

        val task = ReportRepository.sendReport(report)
        // Only the success case is handled here; the dialog is dismissed before finishActivity is
        // called.
        task!!.addOnSuccessListener {
            progress.dismiss()
            activity.finishActivity()
        }
    }
}
