/*
 * Drives an AlertDialog from a boolean: the dialog is shown on true and dismissed on false.
 */
package com.jaltelin.buy.fragments

import android.app.AlertDialog

class DialogToggle5(private val dialog: AlertDialog) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        if (it) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }

}
