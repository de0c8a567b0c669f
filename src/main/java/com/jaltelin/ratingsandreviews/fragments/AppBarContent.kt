/*
 * Renders the ratings-and-reviews screen's app bar, whose close button hands control to the
 * hosting activity's back handling, while the action callback does nothing and the unblock control
 * stays hidden.
 */
package com.jaltelin.ratingsandreviews.fragments

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.common.views.AppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBarContent(page: RatingsAndReviewsPage) {
    // # SCREEN APP BAR
    AppBar(
        appBarTitle = stringResource(R.string.rating_review),
        action = {},
        showClose = true,
        close = {
            page.requireActivity().onBackPressed()
        },
        icon = painterResource(R.drawable.ic_share_24px),
        showUnblock = false
    )
}
