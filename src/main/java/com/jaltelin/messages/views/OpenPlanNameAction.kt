/*
 * Opens the plan name dialog for one Firestore message when invoked as a plain callback.
 */
package com.jaltelin.messages.views

import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.messages.viewmodels.MessagesViewModel

class OpenPlanNameAction(private val model: MessagesViewModel,private val snapshot: DocumentSnapshot): () -> Unit {
    override fun invoke() {
        model.message.value = model.maper[snapshot.id]
        model.messageid.value = snapshot.id
        // Raised after the selection fields, so the dialog's message and id are already set.
        model.showPlanNameDialog.value = true
    }
}
