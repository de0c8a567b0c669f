/*
 * Upload snapshot callback that sets the dialog's message to one fixed string for every snapshot,
 * ignoring the snapshot itself.
 */
package com.jaltelin.sell.fragments

import android.app.AlertDialog
import com.google.firebase.storage.UploadTask

internal class PostYardUploadMessageUpdater(
    private val dialog: AlertDialog,
    private val message: String,
) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(it: UploadTask.TaskSnapshot) {
        dialog.setMessage(message)
    }
}
