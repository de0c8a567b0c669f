/*
 * Hides the category sheet, stores the chosen category's id in the view model, and reruns the
 * search only if the search text is not blank.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.jaltelin.common.model.Category

@OptIn(ExperimentalMaterialApi::class)
private suspend fun onCategorySelected(
    sheetState: ModalBottomSheetState,
    page: SearchPage,
    category: Category,
    searchText: MutableState<String>,
    searchRequest: State<String?>
) {
    sheetState.hide()
    page.searchViewModel.categoryId.value = category.categoryId
    // With blank text, only the category filter changes.
    if (searchText.value.isNotBlank()) {
        runSearch(page, searchRequest, searchText)
    }
}
