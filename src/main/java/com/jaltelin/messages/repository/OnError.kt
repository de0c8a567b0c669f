/*
 * Error result for the messages listener, holding the Firestore exception it reported.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.FirebaseFirestoreException

data class OnError(val exception: FirebaseFirestoreException?) : MessagesResponse()
