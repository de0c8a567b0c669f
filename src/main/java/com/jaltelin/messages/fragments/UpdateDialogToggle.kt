/*
 * Makes the given dialog follow the flag: shown on true, dismissed on false.
 */
package com.jaltelin.messages.fragments

import android.app.AlertDialog

internal class UpdateDialogToggle(private val dialog: AlertDialog) : (Boolean) -> Unit {
    override fun invoke(update: Boolean) {
        if (update) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

}
