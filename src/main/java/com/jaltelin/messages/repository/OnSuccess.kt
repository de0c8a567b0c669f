/*
 * Wraps a possibly null query snapshot as a successful MessagesResponse.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.QuerySnapshot

data class OnSuccess(val querySnapshot: QuerySnapshot?) :
    MessagesResponse()
