/*
 * Accessors that unwrap Compose states into plain values for the discover page's click handlers
 * and composables.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import com.jaltelin.common.model.Category
import com.jaltelin.common.model.Product
import com.jaltelin.sell.viewmodels.MainState

// Current values of the states observed by DiscoverPage.onCreateView
internal fun showFullScreen(state: State<Boolean>): Boolean = state.value

internal fun snackbarText(state: State<String>): String = state.value

internal fun selectedCategory(state: State<Category?>): Category? = state.value

internal fun feedProducts(state: State<List<Product>?>): List<Product>? = state.value

/**
 * The cast is unchecked: null passes through as null, while a value of any other type throws
 * ClassCastException.
 */
internal fun currentProduct(state: State<Any?>): Product? = state.value as Product?

internal fun currentProducts(state: State<Any?>): List<Product>? = state.value as List<Product>?

internal fun selectedFeedKey(state: State<String>): String = state.value

internal fun isLoading(state: State<Boolean>): Boolean = state.value

/**
 * Unlike the nullable casts above, this cast to a non-null MainState also throws when the value is
 * null.
 */
internal fun sliderStateOf(state: State<Any?>): MainState = state.value as MainState

internal fun sliderUi(state: State<MainState>): MainState = state.value
