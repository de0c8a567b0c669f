/*
 * Asks the view model to show a snackbar when a Firestore snapshot arrives, but only if the
 * snapshot exists and holds data.
 */
package com.jaltelin.sell.activities

import com.google.firebase.firestore.DocumentSnapshot
import kotlin.jvm.internal.Lambda

internal class BoostProductOnCreate51(private val activity: BoostProductActivity) : Lambda<Unit>(1),
    Function1<DocumentSnapshot?, Unit> {
    override fun invoke(value: DocumentSnapshot?) {
        val data = value?.data
        if (value == null || data == null) {
            return
        }
        activity.viewModel.showSnackbar.value = true
    }
}
