/*
 * Error result for the notifications listener, holding the Firestore exception it reported.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.FirebaseFirestoreException

data class OnErrorNotifications(val exception: FirebaseFirestoreException?) : NotificationsResponse()
