/*
 * Turns upload snapshots into a percentage message on an alert dialog. The returned lambda
 * captures the dialog and prefix, so each snapshot it receives overwrites the dialog's message.
 */
package com.jaltelin.messages.fragments

import android.app.AlertDialog
import com.google.firebase.storage.UploadTask

/**
 * Builds an upload progress listener that shows the transferred percentage in [dialog],
 * prefixed with [stateString].
 */
fun updateImageProgressListener(
    dialog: AlertDialog,
    stateString: String,
): (UploadTask.TaskSnapshot) -> Unit {
    val state = object {
        // Truncates toward zero: 512 of 2048 bytes gives 25.0, which becomes "25".
        fun formatProgressPercent(
            bytesTransferred: Long,
            totalByteCount: Long,
        ): String = (bytesTransferred * 100.0 / totalByteCount).toInt().toString()

        // The message reads prefix, digits, then "%", for example "Uploading 25%" when stateString
        // is "Uploading ".
        val progressListener: (UploadTask.TaskSnapshot) -> Unit =
            { taskSnapshot ->
                val bytesTransferred = taskSnapshot.bytesTransferred
                val totalByteCount = taskSnapshot.totalByteCount

                dialog.setMessage(stateString + formatProgressPercent(bytesTransferred, totalByteCount) + "%")
            }
    }

    return state.progressListener
}
