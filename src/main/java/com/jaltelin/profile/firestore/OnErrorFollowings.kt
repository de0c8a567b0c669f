/*
 * Failure case of FollowingsResponse, carrying a Firestore exception that may be null.
 */
package com.jaltelin.profile.firestore

import com.google.firebase.firestore.FirebaseFirestoreException

data class OnErrorFollowings(
    val exception: FirebaseFirestoreException?
) : FollowingsResponse()
