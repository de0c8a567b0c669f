/*
 * Draws the slideshow drawable as an icon tinted with the theme's background color.
 */
package com.jaltelin.buy.fragments

import androidx.compose.material.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.jaltelin.R

internal object DiscoverSlideshowIcon{

    @Composable
    fun invoke() {
        Icon(painterResource(R.drawable.ic_baseline_slideshow_24)
            , "" ,
            tint = MaterialTheme.colorScheme.background)
    }

}
