/*
 * Renders one tappable settings row: a title that takes the free width, followed by an
 * accent-tinted icon. Taps on the row are forwarded to the caller's action, and the preview shows
 * it with a sample title, the navigate-next drawable and a no-op action.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.UITextSubTitle
import com.jaltelin.composeui.accent

@Composable
fun SettingsCard(
    title: String,
    painter: Painter,
    action: () -> Unit
) {
    // Padding comes before clickable in the chain, so the padded margin is not part of the tap
    // target and the ripple is drawn inside it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimensions.grid_1)
            .clickable(
                onClick = { action() }
            )
    ) {
        // Weight 1f gives the title all width left after the icon is measured, which pins the icon
        // to the end edge.
        UITextSubTitle(
            modifier = Modifier.weight(1f),
            text = title,
            align = TextAlign.Start
        )
        Icon(
            painter = painter,
            contentDescription = stringResource(R.string.send_button_label),
            tint = accent
        )
    }
}

@Preview(backgroundColor = 0xFFF0EAE2, showBackground = true)
@Composable
fun SettingsCardPreview() {
    SettingsCard(
        title = "Settings Test Card",
        painter = painterResource(id = R.drawable.ic_baseline_navigate_next_24),
        action = {

        }
    )
}
