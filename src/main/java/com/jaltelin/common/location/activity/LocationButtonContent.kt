/*
 * Draws an icon-only button that, when tapped, asks the owning activity to fetch the device
 * location through its getLocation method; the class holds nothing but that activity reference.
 */
package com.jaltelin.common.location.activity

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners

class LocationButtonContent(
    private val activity: JalteLinLocationActivity
) {

    @Composable
    operator fun invoke() {
        // Same color pairing as the zip code button, with the theme background as the fill and
        // surface as the icon tint.
        val buttonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface,
        )
        Button(
            onClick = {
                activity.getLocation()
            },
            shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
            colors = buttonColors,
        ) {
            // With no text label, this content description is what accessibility services
            // announce.
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_my_location_24),
                contentDescription = stringResource(id = R.string.device_location),
            )
        }
    }
}
