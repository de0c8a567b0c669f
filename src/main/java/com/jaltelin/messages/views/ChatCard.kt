/*
 * Renders one Firestore chat message as a card whose body depends on messageType: an image, a
 * plan, a rating prompt or plain text. The snapshot is converted to ChatMessage once, and every
 * branch reads from that object. Image and plan clicks go through wrapper actions built from the
 * model and snapshot, while rating clicks call onRateClick directly. The card width is capped at
 * grid_30, and the caller supplies the background colour.
 */
package com.jaltelin.messages.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.google.firebase.firestore.DocumentSnapshot
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.composeui.uiRoundedCornerShapeWithMediumRoundedCorners
import com.jaltelin.messages.models.ChatMessage
import com.jaltelin.messages.models.ChatMessageType
import com.jaltelin.messages.viewmodels.MessagesViewModel
import com.jaltelin.utils.getCityState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One chat bubble: text, an image that opens full screen, a rating request or a meet-up plan.
 */
@Composable
fun ChatCard(
    locale: Locale,
    snapshot: DocumentSnapshot,
    color: Color,
    userId: String,
    onImageClick: (String) -> Unit,
    onSendMessage: (String) -> Unit,
    onRateClick: () -> Unit,
    onUpdateMessage: (String, String) -> Unit,
    model: MessagesViewModel,
) {
    // If the snapshot yields no ChatMessage, the early return leaves the composable without
    // emitting any card.
    val message = snapshot.toObject(ChatMessage::class.java) ?: return
    Card(
        modifier = Modifier
            .padding(Dimensions.grid_0_5)
            .widthIn(max = Dimensions.grid_30),
        shape = uiRoundedCornerShapeWithMediumRoundedCorners(),
        backgroundColor = color,
    ) {
        Column(modifier = Modifier.padding(Dimensions.grid_1)) {
            // Types are compared by the enum's stored value. Any other messageType, including
            // null, falls through to the plain-text branch.
            when (message.messageType) {
                // For image messages the URL is kept in text. The photo is cropped into a grid_30
                // square, and a tap passes the URL to onImageClick, or an empty string when text
                // is null.
                ChatMessageType.IMAGE.value -> Image(
                    painter = rememberAsyncImagePainter(message.text),
                    contentDescription = "Chat image",
                    modifier = Modifier
                        .size(Dimensions.grid_30)
                        .clickable(onClick = ChatCardCallback { onImageClick(message.text ?: "") }),
                    contentScale = ContentScale.Crop
                )
                ChatMessageType.PLAN.value -> {
                    // The title prefers planName, but a blank name becomes null and falls back to
                    // text. For example, planName "  " with text "Picnic" shows "Picnic".
                    Text(
                        text = message.planName?.ifBlank { null } ?: message.text ?: "",
                        style = textTitleStyle().titleSmall,
                        modifier = Modifier.clickable(onClick = OpenPlanDetailsAction(model, snapshot))
                    )
                    // Date and time are stored as strings of epoch millis. The line appears only
                    // when both parse, so a null or non-numeric value in either one hides it.
                    val date = message.planDate?.toLongOrNull()
                    val time = message.planTime?.toLongOrNull()
                    if (date != null && time != null) {
                        // The date part is taken from planDate and the clock part from planTime,
                        // each formatted in the given locale. "hh:mm aa" is a 12-hour clock with
                        // an AM/PM marker.
                        Text(
                            text = SimpleDateFormat("EEE, MMM dd", locale).format(Date(date)) + " " +
                                    SimpleDateFormat("hh:mm aa", locale).format(Date(time)),
                            style = textSubTitleStyle().displayLarge
                        )
                    }
                    // The location line appears only when planLocation is set.
                    message.planLocation?.let {
                        Text(text = getCityState(it), style = textSubTitleStyle().displayLarge)
                    }
                    // Only the author names the plan
                    if (userId == message.userId) {
                        // The row's content comes from PlanNameButtonLabel, which is invoked with
                        // the row's RowScope as its receiver. Tapping the row runs
                        // OpenPlanNameAction.
                        Row(modifier = Modifier.clickable(onClick = OpenPlanNameAction(model, snapshot))) {
                            PlanNameButtonLabel(model, snapshot)(this)
                        }
                    }
                }
                // Rating messages show their text and hand the tap to onRateClick. No snapshot or
                // model is passed along.
                ChatMessageType.RATING.value -> Text(
                    text = message.text ?: "",
                    style = textTitleStyle().titleSmall,
                    modifier = Modifier.clickable(onClick = onRateClick)
                )
                else -> Text(text = message.text ?: "", style = textTitleStyle().titleSmall)
            }
        }
    }
}
