/*
 * Each time an upload task reports a snapshot, sets a fixed message on the dialog; the snapshot
 * itself is ignored.
 */
package com.jaltelin.sell.fragments

import android.app.AlertDialog

import com.google.firebase.storage.UploadTask

class UpdateImageMessageListenerTwo(
    private val dialog: AlertDialog,
    private val message: String
) : Function1<UploadTask.TaskSnapshot, Unit> {
    override fun invoke(snapshot: UploadTask.TaskSnapshot) {
        dialog.setMessage(message)
    }
}
