/*
 * Renders the favorites section of a profile list item: a headline, then one SettingsCard row
 * followed by a Divider. Tapping the row hands control back to the page through
 * OpenMyFavoriteProductsAction.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.views.SettingsCard

class FavoritesItemContent (
    private val page: ProfilePage
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            text = stringResource(id = R.string.favorites_transactions_title),
            modifier = Modifier.padding(Dimensions.grid_1),
            style = textTitleStyle().headlineSmall,
        )

        // Built the same way as the rows in AboutSectionContent: the title and icon are resolved
        // from resources during composition, and the action holds the page so the tap is passed on
        // to it.
        SettingsCard(
            title = stringResource(id = R.string.favorite_products),
            painter = painterResource(id = R.drawable.ic_baseline_favorite_border_24),
            action = OpenMyFavoriteProductsAction(page)
        )
        Divider()
    }
}
