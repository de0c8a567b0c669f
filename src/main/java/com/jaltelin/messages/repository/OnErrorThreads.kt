/*
 * Carries a possibly null Firestore exception as a failed ThreadsResponse.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.FirebaseFirestoreException

data class OnErrorThreads(val exception: FirebaseFirestoreException?) :
    ThreadsResponse()
