/*
 * Lazy-list item that shows the sell-items placeholder with its icon. It appears only when
 * hasSellItems holds exactly true, and false or null render nothing.
 */
package com.jaltelin.profile.fragment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.jaltelin.R
import com.jaltelin.buy.views.NoItems

internal class NoSellItemsItem(val hasSellItems: State<Boolean?>) {

    @Composable
    fun invoke(item: LazyItemScope) {
        if (hasSellItems.value == true) {
            NoItems(stringResource(R.string.no_sell_items), painterResource(R.drawable.sell))
        }
    }
}
