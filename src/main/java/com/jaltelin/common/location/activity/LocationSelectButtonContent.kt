/*
 * Draws a Material 3 button that calls the activity's selectLocation when clicked. Inside the
 * button, a circular icon, a small horizontal gap and a text label sit in a row. invoke is
 * composable, so it must be called from within a composition. The activity reference is kept only
 * for the click handler and for nothing else.
 */
package com.jaltelin.common.location.activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.jaltelin.R
import com.jaltelin.composeui.uiRoundedCornerShapeWithSmallRoundedCorners

internal class LocationSelectButtonContent(
    private val activity: JalteLinLocationActivity
) {

    @Composable
    fun invoke() {
        // Both colors come from the current MaterialTheme color scheme, so the button follows
        // theme changes: the background role fills the button and the surface role tints its
        // content.
        val buttonColors: ButtonColors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.background,
            contentColor = MaterialTheme.colorScheme.surface
        )
        Button(
            onClick = {
                activity.selectLocation()
            },
            shape = uiRoundedCornerShapeWithSmallRoundedCorners(),
            colors = buttonColors,
            content = {
                Image(
                    modifier = Modifier
                        .size(dimensionResource(id = R.dimen.jetpack_compose_30dp))
                        .clip(CircleShape),
                    painter = painterResource(id = R.drawable.select),
                    contentDescription = ""
                )
                Spacer(modifier = Modifier
                    .width(width = dimensionResource(
                        id = R.dimen.jetpack_compose_5dp)
                    )
                )
                Text(
                    text = stringResource(R.string.select_listed_near_me_location),
                    style = MaterialTheme.typography.labelLarge
                )
            }
        )
    }
}
