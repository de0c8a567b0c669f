/*
 * Wraps a possibly null query snapshot as a successful NotificationsResponse.
 */
package com.jaltelin.messages.repository

import com.google.firebase.firestore.QuerySnapshot

data class OnSuccessNotifications(val querySnapshot: QuerySnapshot?) :
    NotificationsResponse()
