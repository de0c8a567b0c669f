/*
 * Ends the boost screen once true arrives: it builds a result intent saying whether boosting is
 * done, then either finishes at once or runs an enjoyment, feedback and rating dialog chain first.
 * The saved preference isRateApp picks the path; it becomes yes only when the user declines rating
 * or the in-app review completes, so the not-enjoying path leaves it empty and the chain returns
 * next time. Every finishing path calls setResult first, and false does nothing.
 */
package com.jaltelin.sell.activities

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import com.jaltelin.R
import kotlin.jvm.internal.Lambda

internal class BoostProductOnCreate4(private val activity: BoostProductActivity) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    /**
     * One returnIntent is shared by every button handler below, each adding its own feedback extra
     * before setResult.
     */
    override fun invoke(p: Boolean) {
        if (p) {
            val returnIntent = Intent()
            // isDone is read once, before any dialog opens; a later change is not reflected in
            // is_boosted_key.
            returnIntent.putExtra("is_boosted_key", if (activity.viewModel.isDone) "yes" else "no")
            // An empty string is the default when the key was never saved, which is what sends a
            // first-time user into the dialogs.
            val isRateApp = PreferenceManager.getDefaultSharedPreferences(activity.baseContext)
                .getString("isRateApp", "")
            // Keep asking about the app until the user has rated it
            if (isRateApp!!.isEmpty()) {
                MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
                    .setMessage(activity.getString(R.string.enjoying_question))
                    .setNeutralButton(activity.getString(R.string.not_enjoy)) { dialog, id ->
                        dialog.dismiss()
                        // Both answers to the feedback question finish with RESULT_OK and differ
                        // only in the feedback extra; neither stores isRateApp.
                        MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
                            .setMessage(activity.getString(R.string.feedback_question))
                            .setNeutralButton(activity.getString(R.string.no_thanks)) { feedbackDialog, _ ->
                                returnIntent.putExtra("feedback", "no")
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                feedbackDialog.dismiss()
                                activity.finish()
                            }
                            .setPositiveButton(activity.getString(R.string.yes_sure)) { feedbackDialog, _ ->
                                returnIntent.putExtra("feedback", "yes")
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                feedbackDialog.dismiss()
                                activity.finish()
                            }
                            .show()
                    }
                    .setPositiveButton(activity.getString(R.string.yes)) { dialog, id ->
                        MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
                            .setMessage(activity.getString(R.string.rate_app_question))
                            .setNeutralButton(activity.getString(R.string.no_thanks)) { rateDialog, _ ->
                                returnIntent.putExtra("feedback", "no")
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                // Declining to rate still marks the app as rated; commit writes
                                // synchronously, before finish runs.
                                val editor = PreferenceManager.getDefaultSharedPreferences(
                                    activity.baseContext
                                ).edit()
                                editor.putString("isRateApp", "yes")
                                editor.commit()
                                dialog.dismiss()
                                rateDialog.dismiss()
                                activity.finish()
                            }
                            .setPositiveButton(activity.getString(R.string.yes_sure)) { rateDialog, _ ->
                                returnIntent.putExtra("feedback", "no")
                                // The result is set with feedback no before the review is
                                // requested, so a later finish returns these extras whatever the
                                // review does.
                                activity.setResult(Activity.RESULT_OK, returnIntent)
                                dialog.dismiss()
                                rateDialog.dismiss()
                                // Review takes two asynchronous steps: requestReviewFlow yields a
                                // ReviewInfo, and only its successful result is passed to
                                // launchReviewFlow.
                                val manager = ReviewManagerFactory.create(activity.baseContext)
                                val request = manager.requestReviewFlow()
                                request.addOnCompleteListener { task ->
                                    if (task.isSuccessful) {
                                        val flow = manager.launchReviewFlow(activity, task.result)
                                        flow.addOnCompleteListener { taskk ->
                                            if (taskk.isSuccessful) {
                                                val editor = PreferenceManager.getDefaultSharedPreferences(
                                                    activity.baseContext
                                                ).edit()
                                                editor.putString("isRateApp", "yes")
                                                editor.commit()
                                                // Finishes only after the review flow succeeds, with
                                                // the preference written first so the next visit
                                                // skips the dialogs.
                                                activity.finish()
                                            } else {
                                                // On either review failure only a toast appears; the
                                                // activity stays open, the dialogs already dismissed
                                                // and isRateApp still empty.
                                                Toast.makeText(
                                                    activity.baseContext,
                                                    "error in flow",
                                                    Toast.LENGTH_SHORT
                                                ).show()
                                            }
                                        }
                                    } else {
                                        Toast.makeText(
                                            activity.baseContext,
                                            "open in app reviews fail",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                            .show()
                    }
                    .show()
            } else {
                // Already rated: no dialogs, finish at once with feedback no.
                returnIntent.putExtra("feedback", "no")
                activity.setResult(Activity.RESULT_OK, returnIntent)
                activity.finish()
            }
        }
    }
}
