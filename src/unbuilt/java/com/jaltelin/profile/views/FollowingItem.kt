/*
 * Draws one row of a lazy following list: a spacer, then a clickable row holding a circular
 * avatar, the followed user's name and location, and optionally a follow button. Tapping the row
 * passes the follow record and the caller's callback through FollowItemOnClick. The button appears
 * only when the row's profileUserId differs from the view model's follower id. The shared button
 * state is handed down unchanged to that button.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

@Composable
internal fun LazyItemScope.FollowingItem(
    onItemClick: (Follow) -> Unit,
    follow: Follow,
    model: FollowViewModel,
    state: State<ButtonStates>
) {

    // Emitted before the row inside the item, so every row, including the first, gets a grid_2 gap
    // above it.
    Spacer(modifier = Modifier.height(Dimensions.grid_2))
    // Min intrinsic height sizes the row to its children's minimum height, which gives the button
    // column's fillMaxHeight a bounded height to center within.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(
                IntrinsicSize.Min,
            )
            .clickable(
                onClick = FollowItemOnClick(
                    onItemClick = onItemClick,
                    follow = follow
                )
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        // Falls back to the default avatar when the user has no photo
        val photo =
            if (follow.profileUser?.photoUrl != null && follow.profileUser?.photoUrl != "") follow.profileUser?.photoUrl
            else R.drawable.avatar
        // photo is either a URL string or the avatar drawable id, and Coil accepts both as data;
        // the avatar also shows as a placeholder while a URL loads.
        val painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(data = photo)
                .crossfade(enable = false)
                .placeholder(R.drawable.avatar)
                .build()
        )

        Image(
            painter = painter,
            contentDescription = "Contact profile picture",
            modifier = Modifier
                .clip(CircleShape)
                .size(Dimensions.grid_8)
                .align(Alignment.CenterVertically),
            contentScale = ContentScale.Crop,
            alignment = Alignment.Center
        )

        val cityName = follow.profileUser?.bingoDealLocation?.city
        val stateName = follow.profileUser?.bingoDealLocation?.state
        // Both parts must be non-null to show anything: city "Austin" and state "TX" give "Austin,
        // TX", an empty city gives just "TX", and a null part gives an empty line.
        val fullname =
            if (cityName != null && stateName != null) {
                if (cityName.isNotEmpty()) "$cityName, $stateName" else stateName
            } else ""


        // weight(1f) gives the text column the width left after the avatar, which pushes the
        // button to the row's end.
        Column(
            modifier = Modifier
                .padding(start = Dimensions.grid_1, top = 0.dp, end = Dimensions.grid_1, bottom = 0.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {

            Text(
                text = follow.profileUser?.name ?: "",
                style = textTitleStyle().headlineMedium
            )
            Text(
                text = fullname,
                style = textTitleStyle().headlineMedium
            )
        }


        // Kotlin's nullable equals makes a null follower id match only a null profileUserId, so
        // with no follower the button still shows for any row that has an id.
        if (!model.follower?.id.equals(follow.profileUserId)){
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                ButtonPrimaryStyle(
                    content = {
                        FollowButton(
                            state = state,
                            model = model,
                            follow = follow
                        )
                    }
                )
            }
        }

    }

}
