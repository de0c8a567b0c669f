/*
 * Handles the feed-type toggle: it logs which button was pressed along with the selected category
 * title, then writes the new feed type into the view model and publishes it through
 * selectedFeedType.
 */
package com.jaltelin.buy.fragments

import androidx.compose.runtime.State
import com.jaltelin.common.model.Category
import com.jaltelin.main.logging.LoggingService

class DiscoverPageLogClick(
    private val feedKeyState: State<String>,
    private val categoryState: State<Category?>,
    private val page: DiscoverPage,
) {
    operator fun invoke() {
        var feedType = "near_me"
        val nearMe = selectedFeedKey(feedKeyState) == "near_me"
        // The category label defaults to "ALL" when no category is selected.
        var category = "ALL"
        if (selectedCategory(categoryState) != null) {
            category = selectedCategory(categoryState)?.categoryTitle!!
        }
        // If the key is currently "near_me", the map click is logged and the type becomes
        // "view_on_map". Otherwise the near-me click is logged and the type stays "near_me".
        if (nearMe) {
            LoggingService.logMapHomeScreenButtonClick(page.requireActivity(), category)
            feedType = "view_on_map"
        } else {
            LoggingService.logNearMeHomeScreenButtonClick(page.requireActivity(), category)
        }
        // feedType is assigned before selectedFeedType is updated, so observers of
        // selectedFeedType read the same value that feedType now holds.
        page.discoverNewViewModel.feedType = feedType
        page.discoverNewViewModel.selectedFeedType.value = page.discoverNewViewModel.feedType
    }
}
