/*
 * Click handler for the search button: it logs the selected category's title, falling back to
 * "ALL", then navigates to the search destination through the page view's nav controller.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import androidx.navigation.Navigation
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.main.logging.LoggingService

class SearchClick(
    private val page: DiscoverPage,
    private val categoryState: State<Category?>
) : () -> Unit {

    override fun invoke() {
        val activity = page.requireActivity()
        val category = selectedCategory(categoryState)
        val categoryTitle = if (category != null) category.categoryTitle!! else "ALL"
        LoggingService.logSearchHomeScreenButtonClick(activity, categoryTitle)
        // requireView throws if the page has no view, so this must run while the view exists.
        Navigation.findNavController(page.requireView())
            .navigate(R.id.action_search)
    }
}
