/*
 * Drives an AlertDialog from a boolean value, showing it on true and dismissing it on false.
 */
package com.jaltelin.buy.fragments

import android.app.AlertDialog

class DialogToggleAlt(private val dialog: AlertDialog) : (Boolean) -> Unit {
    override fun invoke(shouldShow: Boolean) {
        if (shouldShow) {
            dialog.show()
        } else {
            dialog.dismiss()
        }
    }
}
