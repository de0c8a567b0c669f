/*
 * Sealed result type for categories, extended by OnSuccessCategories and OnErrorCategories.
 */
package com.jaltelin.common.repository

sealed class CategoriesResponse
