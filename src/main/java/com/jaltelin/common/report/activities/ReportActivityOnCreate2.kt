/*
 * Turns the end of a report submission into either closing the report screen or asking whether to
 * also block the reported user. onComplete is the callback run once a report is created. It shows
 * a yes/no dialog only for a user report opened with a "thread" extra whose chat thread has no
 * blocker user id yet. Otherwise it finishes the activity. Choosing yes records the current user
 * as the thread's blocker, both on the in-memory thread and through ThreadRepository. Choosing no
 * dismisses the dialog and finishes.
 */
package com.jaltelin.common.report.activities

import android.content.DialogInterface
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.jaltelin.R
import com.jaltelin.common.report.viewmodel.ReportViewModel
import com.jaltelin.messages.repository.ThreadRepository
import com.jaltelin.utils.PreferenceUtils

class ReportActivityOnCreate2(private val activity: ReportActivity) : ReportViewModel.OnReportCreated {

    override fun onComplete() {
        // Both conditions are needed: the report type must be USER and the intent must carry the
        // "thread" extra, because only then is mChatThread read.
        if (activity.mReportType == ReportViewModel.ReportType.USER && activity.intent.hasExtra("thread")) {
            val userId = activity.mChatThread.blockerUserId
            // TextUtils.isEmpty treats both null and "" as empty, so either value leads to the
            // block prompt.
            if (TextUtils.isEmpty(userId)) {
                val builder = AlertDialog.Builder(activity, R.style.DialogTheme)
                builder.setTitle(activity.resources.getString(R.string.block_user))
                    .setMessage(activity.resources.getString(R.string.block_user_confirm))
                    .setPositiveButton(activity.resources.getString(R.string.yes)) { di, _ ->
                        onBlockUserClicked(activity, di, 0)
                    }
                    .setNeutralButton(activity.resources.getString(R.string.no)) { di, _ ->
                        onCloseClicked(activity, di, 0)
                    }
                val dialog = builder.create()
                dialog.show()
            } else {
                activity.finishActivity()
            }
        } else {
            activity.finishActivity()
        }
    }

    companion object {
        fun onCloseClicked(activity: ReportActivity, di: DialogInterface, i: Int) {
            di.dismiss()
            activity.finishActivity()
        }

        /**
         * Sets the thread's blocker id to the signed-in user's id and persists it. The in-memory
         * assignment happens before the remote call starts. Success is handled by
         * BlockUserReportCallback, which receives the same id and dialog.
         */
        fun onBlockUserClicked(activity: ReportActivity, di: DialogInterface, i: Int) {
            val userId = PreferenceUtils.getUserId(activity)
            activity.mChatThread.blockerUserId = userId
            ThreadRepository.updateBlockerUserId(
                activity.mChatThread.threadId!!,
                userId!!
            ).addOnSuccessListener(BlockUserReportCallback(activity, userId, di))
                .addOnFailureListener { e ->
                    e.localizedMessage?.let { Toast.makeText(activity, it, Toast.LENGTH_LONG).show() }
                    di.dismiss()
                    activity.finish()
                }
        }
    }
}
