/*
 * Runs the feedback dialogs shown when leaving the boost screen and returns the answer to the
 * caller as an activity result. Invoking the flow reads the stored rating answer; with none, it
 * asks whether the user enjoys the app and branches to a feedback prompt or a rate prompt. Each
 * button sets the result with a feedback extra, dismisses the open dialogs and finishes the
 * activity, while choosing to rate requests an in-app review through the Play review manager. A
 * declined or completed rating stores an answer so later calls skip the dialogs.
 */
package com.jaltelin.sell.activities

import android.content.DialogInterface
import android.content.Intent
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.gms.tasks.Task
import com.jaltelin.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Holds only the owning activity; the intent and dialogs are created fresh inside each call.
 */
internal class BoostFeedbackFlow(private val owner: BoostProductActivity) : Lambda<Unit>(0), Function0<Unit> {
    override operator fun invoke() {
        val returnIntent = Intent()
        // Every path returns is_boosted_key as no, together with a feedback extra added later.
        returnIntent.putExtra("is_boosted_key", "no")
        val activity = owner
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity.baseContext)
        val answer = preferences.getString("isRateApp", "")
        // A missing key falls back to the default, so the question appears until some path has
        // stored isRateApp.
        if (answer!!.isEmpty()) {
            MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
                .setMessage(activity.getString(R.string.enjoying_question))
                .setNeutralButton(activity.getString(R.string.not_enjoy), DialogInterface.OnClickListener { dialog, which -> showFeedbackPrompt(returnIntent, activity, dialog, which) })
                .setPositiveButton(activity.getString(R.string.yes), DialogInterface.OnClickListener { dialog, which -> showRatePrompt(returnIntent, activity, dialog, which) }).show()
        } else {
            // An answer is already stored, so the result is returned at once with feedback no and
            // no dialog.
            returnIntent.putExtra("feedback", "no")
            activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
            activity.finish()
        }
    }
}

private fun onFeedbackNoClicked(returnIntent: Intent, activity: BoostProductActivity, dialog: DialogInterface, which: Int) {
    returnIntent.putExtra("feedback", "no")
    activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
    dialog.dismiss()
    activity.finish()
}
private fun onFeedbackYesClicked(returnIntent: Intent, activity: BoostProductActivity, dialog: DialogInterface, which: Int) {
    returnIntent.putExtra("feedback", "yes")
    activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
    dialog.dismiss()
    activity.finish()
}

private fun showRatePrompt(returnIntent: Intent, activity: BoostProductActivity, dialog: DialogInterface, which: Int) {
    MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
        .setMessage(activity.getString(R.string.rate_app_question))
        .setNeutralButton(activity.getString(R.string.no_thanks), DialogInterface.OnClickListener { dialog1, which1 -> onDeclineRatingClicked(returnIntent, activity, dialog, dialog1, which1) })
        .setPositiveButton(activity.getString(R.string.yes_sure), DialogInterface.OnClickListener { dialog1, which1 -> onRequestReviewClicked(returnIntent, activity, dialog, dialog1, which1) }).show()
}

/**
 * The outer question dialog stays open under the rate prompt, so both are dismissed here.
 */
private fun onDeclineRatingClicked(returnIntent: Intent, activity: BoostProductActivity, dialog: DialogInterface, dialog1: DialogInterface, which: Int) {
    returnIntent.putExtra("feedback", "no")
    activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
    // Remember the answer so the rating prompt is not shown again
    val editor = PreferenceManager.getDefaultSharedPreferences(activity.baseContext).edit()
    editor.putString("isRateApp", "yes")
    // commit writes synchronously, so the answer is saved before the activity finishes.
    editor.commit()
    dialog.dismiss()
    dialog1.dismiss()
    activity.finish()
}

private fun onRequestReviewClicked(returnIntent: Intent, activity: BoostProductActivity, dialog: DialogInterface, dialog1: DialogInterface, which: Int) {
    // The result is set before the review starts, so it is already in place when the activity
    // later finishes.
    returnIntent.putExtra("feedback", "no")
    activity.setResult(AppCompatActivity.RESULT_OK, returnIntent)
    dialog.dismiss()
    dialog1.dismiss()

    val manager: ReviewManager = ReviewManagerFactory.create(activity.baseContext)
    val request: Task<ReviewInfo> = manager.requestReviewFlow()
    // The review info arrives asynchronously, and the activity is finished only from the later
    // callbacks.
    request.addOnCompleteListener { task -> onReviewRequestComplete(manager, activity, task) }
}
private fun onReviewRequestComplete(manager: ReviewManager, activity: BoostProductActivity, task: Task<ReviewInfo>) {
    if (task.isSuccessful) {
        // We can get the ReviewInfo object
        val reviewInfo: ReviewInfo = task.result
        val flow: Task<Void> = manager.launchReviewFlow(activity, reviewInfo)
        flow.addOnCompleteListener { flowTask -> onReviewFlowFinished(activity, flowTask) }
    } else {
        // On failure only a toast is shown; the result stays set, but this path does not finish
        // the activity.
        Toast.makeText(activity.baseContext, "open in app reviews fail", Toast.LENGTH_SHORT).show()
    }
}
private fun onReviewFlowFinished(activity: BoostProductActivity, task: Task<*>) {
    if (task.isSuccessful) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity.baseContext)
        val editor = preferences.edit()
        // isRateApp is stored only once the review flow completes successfully, so a failed flow
        // leaves the question to be asked again.
        editor.putString("isRateApp", "yes")
        editor.commit()
        activity.finish()
    } else {
        Toast.makeText(activity.baseContext, "error in flow", Toast.LENGTH_SHORT).show()
    }
}

/**
 * The first dialog is dismissed before the feedback prompt opens, so its buttons only need to
 * dismiss their own dialog.
 */
private fun showFeedbackPrompt(returnIntent: Intent, activity: BoostProductActivity, dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    MaterialAlertDialogBuilder(activity, R.style.AlertDialogCustom)
        .setMessage(activity.getString(R.string.feedback_question))
        .setNeutralButton(activity.getString(R.string.no_thanks), DialogInterface.OnClickListener { dialog, which -> onFeedbackNoClicked(returnIntent, activity, dialog, which) })
        .setPositiveButton(activity.getString(R.string.yes_sure), DialogInterface.OnClickListener { dialog, which -> onFeedbackYesClicked(returnIntent, activity, dialog, which) }).show()
}
