/*
 * Success case of ProductsResponse, wrapping a nullable Firestore query snapshot.
 */
package com.jaltelin.common.repository

import com.google.firebase.firestore.QuerySnapshot

data class OnSuccess(val querySnapshot: QuerySnapshot?): ProductsResponse()
