/*
 * Success case of CategoriesResponse, wrapping a nullable Firestore query snapshot.
 */
package com.jaltelin.common.repository

import com.google.firebase.firestore.QuerySnapshot

data class OnSuccessCategories(val querySnapshot: QuerySnapshot?): CategoriesResponse()
