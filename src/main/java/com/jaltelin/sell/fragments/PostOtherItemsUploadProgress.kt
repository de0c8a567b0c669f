/*
 * Firebase upload progress callback that sets the dialog's message to the same fixed text on every
 * snapshot.
 */
package com.jaltelin.sell.fragments

import android.app.AlertDialog
import com.google.firebase.storage.UploadTask

class PostOtherItemsUploadProgress(
    private val dialog: AlertDialog,
    private val text: String
) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(it: UploadTask.TaskSnapshot) {
        dialog.setMessage(text)
    }
}
