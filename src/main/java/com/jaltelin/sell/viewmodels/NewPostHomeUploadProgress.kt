/*
 * Upload progress callback that overwrites the dialog's message with one fixed text on each
 * Firebase Storage snapshot.
 */
package com.jaltelin.sell.viewmodels

import android.app.AlertDialog
import com.google.firebase.storage.UploadTask

class NewPostHomeUploadProgress(private val dialog: AlertDialog, private val text: String) : (UploadTask.TaskSnapshot) -> Unit {
    override fun invoke(it: UploadTask.TaskSnapshot) {
        dialog.setMessage(text)
    }
}
