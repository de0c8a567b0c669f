/*
 * Draws two composable buttons, each with an icon and a label centred in a full-width row inside a
 * Material 3 Button, and gives each a preview. The two buttons differ only in the style wrapper
 * around them and in the colour-scheme pair they pass. The first uses ButtonSecondaryStyle with
 * secondary/onSecondary, and the second uses ButtonPrimaryStyle with primary/onPrimary. Both read
 * MaterialTheme, so they must run inside a theme, as the previews do.
 */
package com.jaltelin.composeui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.jaltelin.R

@Composable
fun UIMainActionButtonWithIcon(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    text: String
) {
    ButtonSecondaryStyle {
        Button(
            onClick = onClick,
            modifier = modifier
                .padding(horizontal = Dimensions.grid_1),
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.secondary,
                contentColor = MaterialTheme.colorScheme.onSecondary
            )
        ) {

            // Both the Box and the Row fill the width, and the Row centres its children, so the
            // icon and label stay centred across the whole button instead of hugging its start
            // edge.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = stringResource(textRes),
                        tint = white
                    )
                    // This spacer sets the only gap between the icon and the label.
                    Spacer(Modifier.width(Dimensions.grid_0_5))
                    Text(
                        text = text,
                        style = MaterialTheme.typography.displayLarge
                    )
                }
            }
        }
    }
}

@Composable
@Preview(name = "UIMainActionButtonWithIcon Preview", showBackground = true)
fun UIMainActionButtonWithIconPreview() {
    // The preview uses MaterialTheme's default scheme, so the colours shown may not match the
    // app's own theme.
    MaterialTheme {
        UIMainActionButtonWithIcon(
            onClick = { },
            iconRes = R.drawable.phone_icon,
            textRes = R.string.button_text,
            text = "Listed For Sale"
        )
    }
}

/**
 * This uses the same layout as UIMainActionButtonWithIcon, so a change to the row structure
 * usually has to be made in both.
 */
@Composable
fun UISecondaryActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shape: Shape = uiRoundedCornerShapeWithLargeRoundedCorners(),
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    text: String
) {
    ButtonPrimaryStyle {
        Button(
            onClick = onClick,
            modifier = modifier
                .padding(horizontal = Dimensions.grid_1),
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary
            )
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                ) {
                    Icon(
                        painter = painterResource(id = iconRes),
                        contentDescription = stringResource(textRes),
                        tint = white
                    )
                    Spacer(Modifier.width(Dimensions.grid_0_5))
                    Text(
                        text = text,
                        style = MaterialTheme.typography.displayLarge
                    )
                }
            }
        }
    }
}

@Composable
@Preview(name = "UISecondaryActionButton Preview", showBackground = true)
fun UISecondaryActionButtonPreview() {
    // Like the first preview, this one renders with the default theme and fixed sample text.
    MaterialTheme {
        UISecondaryActionButton(
            onClick = { },
            iconRes = R.drawable.phone_icon,
            textRes = R.string.button_text,
            text = "Listed For Sale"
        )
    }
}
