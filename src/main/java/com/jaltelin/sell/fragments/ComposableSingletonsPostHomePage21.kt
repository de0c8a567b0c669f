/*
 * Holds one composable lambda, run inside a RowScope, that draws the take-photo label as a single
 * line of large display text centred in a box of fixed grid width.
 */
package com.jaltelin.sell.fragments

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions

/**
 * As a Kotlin object it keeps one lambda instance shared by every caller, and because the field is
 * a var, reassigning it changes what every later composition draws.
 */
internal object ComposableSingletonsPostHomePage21 {
    /** Content of the take-photo button. */
    @JvmField
    var lambda_3: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier.Companion
                .width(Dimensions.grid_30)
        ) {
            // The column fills the box's fixed width, so horizontal centring places the label in
            // the middle of that width rather than at its start.
            Column(
                modifier = Modifier.Companion
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                Row {
                    // The text is read from string resources during composition, so it follows the
                    // current locale, while the theme's displayLarge style sets its size.
                    Text(
                        text = stringResource(
                            R.string.take_photo
                        ), style = MaterialTheme.typography.displayLarge
                    )
                }
            }
        }
    }
}
