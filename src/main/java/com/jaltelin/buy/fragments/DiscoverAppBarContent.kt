/*
 * Composable that builds the discover screen's app bar from observed states. On each recomposition
 * it reads the full-screen flag and the selected category. It titles the bar with the category
 * name looked up by id, or the default buy title. It wires the search, filter and close actions to
 * their click classes, and the filter icon switches to a remove variant while a category is
 * selected.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.google.accompanist.insets.statusBarsPadding
import com.jaltelin.R
import com.jaltelin.common.model.Category
import com.jaltelin.common.views.BuyAppBar
import com.jaltelin.utils.CategoryUtil
import kotlinx.coroutines.CoroutineScope

class AppBarContent(
    private val page: DiscoverPage,
    private val showFullScreenState: State<Boolean>,
    private val categoryState: State<Category?>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) {

    @Composable
    operator fun invoke() {
        // Reading State values inside a composable subscribes it, so the bar recomposes when these
        // states change.
        val showFullScreen = showFullScreen(showFullScreenState)
        val category = selectedCategory(categoryState)
        val categoryId = category?.categoryId
        // Null and empty ids are treated alike as no selection, both here and for the filter icon.
        val label = if (!categoryId.isNullOrEmpty()) {
            CategoryUtil.getCategoryById(page.requireContext(), categoryId)
        } else {
            stringResource(R.string.title_buy)
        }
        BuyAppBar(
            channelName = label,
            modifier = Modifier.statusBarsPadding(),
            action1 = SearchClick(page, categoryState),
            action2 = CategoryFilterClick(page, scope, categoryState, sheetState),
            showClose = showFullScreen,
            close = CloseClick(page),
            painter1 = painterResource(R.drawable.ic_search),
            painter2 = if (!categoryId.isNullOrEmpty()) {
                painterResource(R.drawable.ic_filter_variant_remove)
            } else {
                painterResource(R.drawable.ic_filter)
            }
        )
    }
}
