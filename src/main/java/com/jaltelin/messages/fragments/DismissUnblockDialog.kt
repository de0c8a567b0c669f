/*
 * Callback that ignores its argument and dismisses the dialog it was given.
 */
package com.jaltelin.messages.fragments

import android.content.DialogInterface

internal class DismissUnblockDialog(
    private val dialog: DialogInterface
) : Function1<Void?, Unit> {
    override fun invoke(ignored: Void?) {
        dialog.dismiss()
    }
}
