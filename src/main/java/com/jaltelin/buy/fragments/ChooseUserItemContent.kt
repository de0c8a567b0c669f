/*
 * Draws a single-choice picker: a fixed "sold elsewhere" option, a divider, then one row per chat
 * thread, each with a radio button. The caller owns the choice. `selected` holds the current key,
 * and `setSelected` is handed, together with the page, to the click-handler objects, so this code
 * only reads the choice and never changes it directly. The fixed option is keyed by its own
 * localized question text and each thread by its threadId, so one String can mark either kind. An
 * empty or unmatched value leaves every radio button off.
 */
package com.jaltelin.buy.fragments

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.messages.models.ChatThread

@Composable
internal fun ChooseUserPage.itemContent(chatThreads: List<ChatThread>, selected: String, setSelected: (String) -> Unit) {
    Column(
        Modifier,
        Arrangement.Top
    ) {
        // Three different handlers are wired to the fixed option: this outer row, the inner row
        // and the radio button. Compose sends a tap to the innermost clickable element under it,
        // so which handler runs depends on where the user touches.
        Row(
            Modifier
                .fillMaxWidth()
                .selectable(
                    selected = stringResource(com.jaltelin.R.string.sold_elsewhere_question) == selected,
                    onClick = SoldElsewhereReset(setSelected, this@itemContent)
                ),
            Arrangement.Start
        ) {
            Column(Modifier, Arrangement.Top) {
                // Taps on the question text land here rather than on the outer selectable row, so
                // they run the dialog-variant handler.
                Row(
                    Modifier
                        .padding(
                            start = Dimensions.grid_1
                        )
                        .clickable(
                            onClick = SoldElsewhereResetFromDialog(setSelected, this@itemContent)
                        ),
                    Arrangement.Start
                ) {
                    // `weight(1f)` lets the text take the spare width and pushes the radio button
                    // to the end of the row.
                    Text(
                        text = stringResource(com.jaltelin.R.string.sold_elsewhere_question),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .weight(1f),
                        textAlign = TextAlign.Start,
                        style = textTitleStyle().headlineMedium
                    )
                    // The same string comparison as the outer row keeps the button's checked state
                    // in step with the row's selected state.
                    RadioButton(
                        selected = stringResource(com.jaltelin.R.string.sold_elsewhere_question) == selected,
                        onClick = SoldElsewhereResetFromMenu(setSelected, this@itemContent),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        colors = RadioButtonDefaults.colors(
                            selectedColor = accent
                        )
                    )
                }
            }
        }
        // The bottom padding of `grid_1` separates the fixed option from the first thread row.
        Divider(
            modifier = Modifier
                .padding(
                    bottom = Dimensions.grid_1
                )
        )
        // Rows follow the list order. An empty list leaves only the fixed option and the divider.
        chatThreads.forEach { thread ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = Dimensions.grid_1
                    )
                    .selectable(
                        selected = thread.threadId == selected,
                        onClick = ThreadSelected(setSelected, thread, this@itemContent)
                    ),
                Arrangement.Start
            ) {
                // Coil loads `senderPhoto` asynchronously and shows the avatar drawable until the
                // image arrives. Crossfade is off, and the image is cropped to fill a `grid_8`
                // square clipped to a circle.
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(thread.senderPhoto)
                            .crossfade(false)
                            .placeholder(com.jaltelin.R.drawable.avatar)
                            .build()
                    ),
                    contentDescription = "Contact profile picture",
                    modifier = Modifier
                        .size(Dimensions.grid_8)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
                Column(Modifier, Arrangement.Top) {
                    Row(Modifier, Arrangement.Start) {
                        // The name text gets the spare width through `weight(1f)`, which pushes
                        // the radio button to the right edge.
                        Text(
                            text = thread.senderName.toString(),
                            modifier = Modifier
                                .padding(start = Dimensions.grid_1)
                                .align(Alignment.CenterVertically)
                                .weight(1f),
                            textAlign = TextAlign.Start,
                            style = textTitleStyle().headlineMedium
                        )
                        // The button's click runs `ThreadSelectedFromList`, while taps elsewhere
                        // on the row run `ThreadSelected`, so the two paths can be told apart.
                        RadioButton(
                            selected = thread.threadId == selected,
                            onClick = ThreadSelectedFromList(setSelected, thread, this@itemContent),
                            modifier = Modifier
                                .align(Alignment.CenterVertically),
                            colors = RadioButtonDefaults.colors(
                                selectedColor = accent
                            )
                        )
                    }
                }
            }
            // The `grid_2` gap is added after every thread, including the last.
            Spacer(
                Modifier
                    .height(Dimensions.grid_2)
            )
        }
    }
}
