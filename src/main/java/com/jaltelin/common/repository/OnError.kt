/*
 * Failure case of ProductsResponse, carrying a nullable Firestore exception.
 */
package com.jaltelin.common.repository

import com.google.firebase.firestore.FirebaseFirestoreException

data class OnError(val exception: FirebaseFirestoreException?): ProductsResponse()
