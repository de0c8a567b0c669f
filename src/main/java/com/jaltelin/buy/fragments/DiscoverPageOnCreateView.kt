package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import com.jaltelin.common.model.Category

// Current values of the states observed by DiscoverPage.onCreateView
internal fun showFullScreen(state: State<Boolean>): Boolean = state.value

internal fun snackbarText(state: State<String>): String = state.value

/**
 * Null means no category is selected.
 */
internal fun selectedCategory(state: State<Category?>): Category? = state.value
