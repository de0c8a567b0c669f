/*
 * Click handler for the category filter button: it logs the selected category's title, or "ALL"
 * when none is selected, asks the page's view model to load categories, then opens the bottom
 * sheet.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.jaltelin.common.model.Category
import com.jaltelin.main.logging.LoggingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CategoryFilterClick(
    private val page: DiscoverPage,
    private val scope: CoroutineScope,
    private val categoryState: State<Category?>,
    private val sheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        val activity = page.requireActivity()
        val category = selectedCategory(categoryState)
        // A selected category must carry a title; the !! throws if categoryTitle is null.
        val categoryTitle = if (category != null) category.categoryTitle!! else "ALL"
        LoggingService.logCategoryFilterHomeScreenButtonClick(activity, categoryTitle)
        page.discoverNewViewModel.getCategories()
        // show() is a suspend call that animates the sheet, so it runs in the given scope rather
        // than directly in invoke.
        scope.launch {
            sheetState.show()
        }
    }
}
