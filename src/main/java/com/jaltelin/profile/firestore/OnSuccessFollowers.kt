/*
 * Success case of FollowersResponse, wrapping a query snapshot that may be null.
 */
package com.jaltelin.profile.firestore

import com.google.firebase.firestore.QuerySnapshot

data class OnSuccessFollowers(
    val querySnapshot: QuerySnapshot?
) : FollowersResponse()
