/*
 * Picks the feed-toggle icon from the selected feed key: a map drawable when the key is "near_me",
 * otherwise a grid drawable, tinted with the accent colour in both cases.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.accent

class DiscoverPageFeedIcon(
    private val feedKeyState: State<String>,
) {

    @Composable
    operator fun invoke() {
        // This is an exact string match, so any other key value gets the grid icon.
        val nearMeSelected = selectedFeedKey(feedKeyState) == "near_me"
        val resource = if (nearMeSelected)
            R.drawable.ic_baseline_map_24
        else
            R.drawable.ic_baseline_grid_on_24
        Icon(
            painter = painterResource(resource),
            contentDescription = stringResource(R.string.send_button_label),
            tint = accent
        )
    }
}
