/*
 * Builds the body of a plan-details bottom sheet as one lazy-list item. The item holds rows for
 * date and time, plan name and location, a map when the location has coordinates, a reminder row,
 * and the two chat participants' avatars and first names. The class implements
 * Function1<LazyListScope, Unit>, so an instance can be passed wherever LazyColumn content is
 * expected, and each call adds exactly one item. The date, time, title and location states are
 * read while the item composes, so changing them recomposes these rows. Row click handlers are
 * built from dialogState, details and locationState, and the participant data comes from the chat
 * thread in MessagePlanDetails.viewModel.
 */
package com.jaltelin.messages.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.buy.views.rememberMapViewWithLifeCycle
import com.jaltelin.common.model.LocationObject
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.views.BottomSheetItem
import com.jaltelin.utils.getCityState
import com.jaltelin.utils.getFirstName

/**
 * Holds only state handles and the details screen; dateText and timeText are mutable states but
 * are only read here.
 */
internal class MessagePlanDetailsLazyColumn(
    private val dialogState: State<String>,
    private val dateText: MutableState<String>,
    private val timeText: MutableState<String>,
    private val titleBarState: State<String>,
    private val details: MessagePlanDetails,
    private val locationState: State<LocationObject?>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        // Everything goes into a single item, so the whole sheet composes and scrolls as one unit
        // rather than being split into lazy rows.
        lazyColumn.item {
            BottomSheetItem(
                remember(dialogState) { ShowDateTimePlanIfOwner(dialogState) },
                R.drawable.ic_baseline_access_time_24,
                    stringResource(
                        id = R.string.field_with_divider,
                        dateText.value,
                        timeText.value
                    )
            )
            Divider()
            val titleBar = titleBarState.value

            BottomSheetItem(
                remember(dialogState) { ShowPlanNameDialogIfOwner(dialogState) },
                R.drawable.ic_edit_black,
                titleBar
            )
            Divider()
            // Shows the city and state once a location is set; while locationState holds null, the
            // generic location label is shown instead.
            val locationText: String = if (locationState.value != null) {
                getCityState(locationState.value)
            } else
                stringResource(R.string.location)

            BottomSheetItem(
                OpenLocationPicker(details, dialogState, locationState),
                R.drawable.ic_baseline_location_on_24,
                    locationText
            )

            // Remembered before the coordinate check, so the same map view is kept while the map
            // is hidden and is reused when coordinates return.
            val view = rememberMapViewWithLifeCycle()

            // The map is shown only when the location has coordinates
            if(locationState.value?.latitude != null && locationState.value?.longitude != null){
                // Fixed-height white container so the embedded map has bounded size inside the
                // scrolling list.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Dimensions.grid_40)
                        .background(Color.White),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The factory only hands back the remembered view. The launcher sets the map up
                    // once and moves the marker whenever the plan's location is animated.
                    AndroidView(
                        MapViewFactory(view),
                        update = remember(view) { MapViewLauncher(details, locationState) }
                    )
                }
            // Inside the coordinate check, so this gap below the map appears only when the map
            // does.
            Spacer(modifier = Modifier.height(Dimensions.grid_2))
            }


            ButtonPrimaryStyle {
            }
            Divider()

            BottomSheetItem(
                { },
                R.drawable.ic_baseline_notifications_24,
                stringResource(id = R.string.plan_reminder_message)
            )

            Divider()
           // Heading for the participant row that follows.
           Text(
               stringResource(R.string.planners_title),
               modifier = Modifier.padding(Dimensions.grid_1),
               style = textTitleStyle().headlineMedium
               )
            // Sender and receiver are placed side by side and centred, each in its own column of
            // avatar above name.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Dimensions.grid_1_5),
                horizontalArrangement = Arrangement.Center
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Uses the sender photo only when it is neither null nor empty; otherwise the
                    // bundled avatar drawable id is used, and Coil accepts either a string or a
                    // resource id as image data. For example, a senderPhoto of "" loads
                    // R.drawable.avatar.
                    val sellerUrlData =
                        if (MessagePlanDetails.viewModel.chatThread.value?.senderPhoto != null &&
                            MessagePlanDetails.viewModel.chatThread.value?.senderPhoto != ""
                        )
                            MessagePlanDetails.viewModel.chatThread.value?.senderPhoto
                        else
                            R.drawable.avatar

                    // Crossfade is off, so the loaded image replaces the avatar placeholder
                    // directly instead of fading in.
                    val sellerPainter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(data = sellerUrlData)
                            .apply(block = fun ImageRequest.Builder.() {
                                crossfade(false)
                                placeholder(R.drawable.avatar)
                            }
                            ).build()
                    )



                    // Clipped to a circle after ContentScale.Crop fills the square, so non-square
                    // photos are cropped rather than distorted.
                    Image(
                        painter = sellerPainter,
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(Dimensions.grid_6),
                        contentScale = ContentScale.Crop
                    )

                    // The name line is omitted entirely when the thread or senderName is null;
                    // otherwise the full name is passed through getFirstName.
                    MessagePlanDetails.viewModel.chatThread.value?.senderName?.let {
                        MaterialText(
                            text = getFirstName(it),
                            style = textSubTitleStyle().displayLarge
                        )
                    }
                }
                // Horizontal gap separating the two participant columns.
                Spacer(modifier = Modifier.width(Dimensions.grid_2))
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // Same rule as for the sender: a non-null, non-empty receiverPhoto is used;
                    // otherwise the avatar drawable id is used.
                    val buyerUrlData =
                        if (MessagePlanDetails.viewModel.chatThread.value?.receiverPhoto != null &&
                            MessagePlanDetails.viewModel.chatThread.value?.receiverPhoto != ""
                        )
                            MessagePlanDetails.viewModel.chatThread.value?.receiverPhoto
                        else
                            R.drawable.avatar

                    // Built like the sender painter, with the same placeholder and crossfade off,
                    // so both avatars behave the same while loading.
                    val buyerPainter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(data = buyerUrlData)
                            .apply(block = fun ImageRequest.Builder.() {
                                crossfade(false)
                                placeholder(R.drawable.avatar)
                            }
                            ).build()
                    )



                    Image(
                        painter = buyerPainter,
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(Dimensions.grid_6),
                        contentScale = ContentScale.Crop
                    )

                    // Skipped when receiverName is null, so a column can show an avatar with no
                    // name beneath it.
                    MessagePlanDetails.viewModel.chatThread.value?.receiverName?.let {
                        MaterialText(
                            text = getFirstName(it),
                            style = textSubTitleStyle().displayLarge
                        )
                    }
                }

            }

            // Closes the item with a divider below the participants.
            Divider()

        }
    }

}
