/*
 * Wraps a possibly null query snapshot as a successful ThreadsResponse.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.QuerySnapshot

data class OnSuccessThreads(val querySnapshot: QuerySnapshot?) :
    ThreadsResponse()
