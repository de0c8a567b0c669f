/*
 * Opens the bottom sheet and then reports the category; show() suspends inside the launched
 * coroutine, so onCategorySelected runs only after show() returns.
 */
package com.jaltelin.sell.views

import androidx.compose.material.ModalBottomSheetState

import com.jaltelin.common.model.Category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

operator fun SelectCategoryFilterItemClick.invoke() {
    scope.launch {
        state.show()
        onCategorySelected(category)
    }
}

class SelectCategoryFilterItemClick(
    val scope: CoroutineScope,
    val state: ModalBottomSheetState,
    val onCategorySelected: (selectedCategory: Category) -> Unit,
    val category: Category,
)
