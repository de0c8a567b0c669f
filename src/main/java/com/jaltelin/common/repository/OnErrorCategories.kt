/*
 * Failure case of CategoriesResponse, carrying a nullable Firestore exception.
 */
package com.jaltelin.common.repository

import com.google.firebase.firestore.FirebaseFirestoreException

data class OnErrorCategories(val exception: FirebaseFirestoreException?): CategoriesResponse()
