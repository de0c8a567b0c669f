/*
 * Holds reusable composable lambdas for the sell screen: an app bar with the sell title and a
 * share icon, an add icon tinted with the theme background color, a centered new-listing heading
 * for a lazy list item, and a block that draws nothing. Each lambda sits in a var, so callers get
 * whichever lambda is assigned when they read it.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle

object MyUsedProductsPageSingletons {
    /**
     * The arguments are passed by position, so their order must follow AppBar's parameter list.
     */
    internal var sellAppBar: @Composable () -> Unit = {
        AppBar(
            stringResource(R.string.title_sell),
            Modifier,
            null,
            {},
            false,
            {},
            painterResource(R.drawable.ic_share_24px),
            false,
        )
    }

    internal var addIcon: @Composable () -> Unit = {
        Icon(
            Icons.Filled.Add,
            "",
            tint = MaterialTheme.colorScheme.background
        )
    }

    /**
     * The LazyItemScope receiver means this lambda can only be called inside a lazy list item.
     */
    internal var newListingTitle: @Composable LazyItemScope.() -> Unit = {
        Row(
            Modifier.fillMaxWidth().height(Dimensions.grid_6),
            horizontalArrangement = Arrangement.Center,
        ) {
            // The end padding is part of what the Row centers, so the text sits half of grid_1 to
            // the left of true center.
            Text(
                stringResource(R.string.new_listing_title),
                Modifier.padding(end = Dimensions.grid_1),
                style = textTitleStyle().bodyMedium,
            )
        }
    }

    // Composable content that renders nothing
    internal var emptyContent: @Composable () -> Unit = {
    }
}
