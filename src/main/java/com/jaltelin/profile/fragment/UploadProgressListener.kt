/*
 * Shows upload progress in a dialog by rewriting its message on each upload snapshot.
 */
package com.jaltelin.profile.fragment

import android.app.AlertDialog
import com.google.firebase.storage.UploadTask

internal class UploadProgressListener(val dialog: AlertDialog, val message:String): Function1<UploadTask.TaskSnapshot, Unit> {
    override fun invoke(taskSnapshot: UploadTask.TaskSnapshot) {
        // The byte count is scaled to a percent as a double, then truncated; for example, 512 of
        // 2048 bytes gives 25.0, shown as 25, appended directly after message.
        val progress = ((taskSnapshot.getBytesTransferred() * 100.0) / taskSnapshot.getTotalByteCount()).toInt()
        dialog.setMessage(message + progress + "%")
    }
}
