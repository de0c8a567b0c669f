/*
 * Closes the given dialog once a callable function returns, ignoring the result, which may be
 * null.
 */
package com.jaltelin.profile.fragment

import android.app.AlertDialog
import com.google.firebase.functions.HttpsCallableResult

internal class DismissDialogOnResult(dialog: AlertDialog): Function1<HttpsCallableResult?, Unit> {

    private val dialog: AlertDialog
    init {
        this.dialog = dialog
    }

    override fun invoke(result: HttpsCallableResult?) {
        dialog.dismiss()
    }
}
