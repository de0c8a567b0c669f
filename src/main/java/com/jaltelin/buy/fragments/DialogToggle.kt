/*
 * Mirrors a boolean onto an AlertDialog: true shows it and false dismisses it.
 */
package com.jaltelin.buy.fragments

import android.app.AlertDialog

class DialogToggle(private val dialog: AlertDialog) : (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}
