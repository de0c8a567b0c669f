/*
 * Composable button label that shows the search string alone, or the search string and the
 * selected category title joined by the divider format.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.model.Category

/**
 * Search text, followed by the selected category when there is one
 */
class SearchButtonLabel(private val page: SearchPage, private val state: State<String?>) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            if (state.readSelectedCategory() == null) {
                stringResource(R.string.search)
            } else {
                stringResource(
                    R.string.field_with_divider,
                    page.getString(R.string.search),
                    (page.searchViewModel.selectedCategory.value as Category?)?.categoryTitle.toString()
                )
            }
        )
    }
}
