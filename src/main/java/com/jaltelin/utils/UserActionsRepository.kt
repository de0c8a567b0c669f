package com.jaltelin.utils

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.jaltelin.common.model.UserAction
import java.util.Date

object UserActionsRepository {

    /**
     * Stores the action under a new id in the actions collection, stamped with the time and, when
     * the caller set none, the signed-in user.
     */
    fun addUserAction(action: UserAction) {
        val document = FirebaseFirestore.getInstance()
            .collection(FirestoreUtil.ACTIONS_COLLECTION).document()
        action.id = document.id
        action.timestamp = Date().time
        if (action.userId == null) {
            action.userId = FirebaseAuth.getInstance().currentUser?.uid
        }
        document.set(action)
    }
}
