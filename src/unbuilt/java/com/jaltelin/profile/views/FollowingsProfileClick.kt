/*
 * Draws one follow row with its own follow or unfollow button, whose look comes from three pieces
 * of view-model state. myFollowings holds the ids the user already follows. followResponses is
 * keyed by profile user id, and a value of false marks a request still pending. current is the id
 * of the last row pressed. A row is shown as pending only when its response is false and its id
 * equals current; the button is then disabled and shows a spinner. Otherwise the label and colour
 * follow membership in myFollowings.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.jaltelin.R
import com.jaltelin.composeui.Dimensions.grid
import com.jaltelin.composeui.Dimensions.grid_0_5
import com.jaltelin.composeui.Dimensions.grid_1_5
import com.jaltelin.composeui.Dimensions.grid_6
import com.jaltelin.composeui.darkLight
import com.jaltelin.composeui.dark_mode_primary
import com.jaltelin.composeui.disable_light
import com.jaltelin.composeui.disabled_dark
import com.jaltelin.composeui.light
import com.jaltelin.composeui.onDarkMain
import com.jaltelin.composeui.onLightMain
import com.jaltelin.composeui.primary
import com.jaltelin.composeui.white
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

/**
 * userId is not drawn anywhere; it is only written into follow.userId on each button press.
 */
@Composable
internal fun Following(
    index: Int,
    follow: Follow,
    navigateProfile: () -> Unit,
    userId: String,
    model: FollowViewModel
) {
    // Unlike the slot-based row, this one fills only the width and has a fixed avatar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = grid, horizontal = grid_0_5),
        horizontalArrangement = spacedBy(grid_1_5, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Always the bundled user_8 drawable; no remote image is loaded in this row.
        Image(
            painter = painterResource(id = R.drawable.user_8),
            contentDescription = "",
            modifier = Modifier
                .size(grid_6)
                .clip(MaterialTheme.shapes.extraLarge)
                .clickable {
                    // Avatar taps always navigate, since this overload has no clickable switch.
                    navigateProfile()
                },
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = spacedBy(grid_0_5, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = follow.profileUser?.name ?: "",
                style = typography.titleSmall.copy(
                    fontWeight = FontWeight(400),
                    fontFamily = appFontFamily,
                    color = if (isSystemInDarkTheme()) onDarkMain else onLightMain,
                    lineHeight = grid_1_5
                ),
            )
            follow.profileUserMessage?.let { message ->
                Text(
                    text = message,
                    style = typography.labelSmall.copy(
                        fontWeight = FontWeight(400),
                        fontFamily = appFontFamily,
                        color = if (isSystemInDarkTheme()) darkLight else light,
                        lineHeight = grid_1_5
                    ),
                )
            }
        }
        // Stamps the row owner onto follow, marks this user as the one in flight, then follows if
        // absent from myFollowings and unfollows otherwise. A row without its profile user does
        // nothing.
        Button(
            onClick = {
                follow.profileUser?.let { profileUser ->
                    follow.userId = userId
                    // Set before followUnFollow so the pending checks below match this row.
                    // Another row whose response is still false, but which is no longer current,
                    // goes back to its normal state.
                    model.current = follow.profileUserId
                    // followerFollowing is true when the id is not yet in myFollowings. So
                    // pressing on a user not yet followed follows them, and pressing on one
                    // already followed unfollows them.
                    model.followUnFollow(
                        user = profileUser,
                        followerFollowing = !model.myFollowings.contains(follow.profileUserId)
                    )
                }
            },
            modifier = Modifier.wrapContentWidth(),
            shape = MaterialTheme.shapes.extraLarge,
            enabled = !(model.followResponses[follow.profileUserId] == false && follow.profileUserId == model.current),
            colors = ButtonDefaults.buttonColors(
                containerColor = if(model.followResponses[follow.profileUserId] == false
                    && follow.profileUserId == model.current){
                    // The pending colour swaps the theme pair used for an idle follow button:
                    // primary in dark theme, dark_mode_primary in light theme.
                    if (isSystemInDarkTheme()) primary else dark_mode_primary
                }else{ if(model.myFollowings.contains(follow.profileUserId))
                    // Already-followed users get the disabled palette, but the button stays
                    // enabled so a press can unfollow them.
                    if (isSystemInDarkTheme()) disabled_dark else disable_light
                else
                    if (isSystemInDarkTheme()) dark_mode_primary else primary})

        ) {
            // Same pending test as enabled and containerColor. All three must change together, or
            // the label, colour and enabled state will disagree.
            if (model.followResponses[follow.profileUserId] == false
                && follow.profileUserId == model.current){
                // A white spinner with a 2.dp stroke replaces the label while this row's request
                // is pending.
                CircularProgressIndicator(
                    color = white,
                    strokeWidth = 2.dp
                )
            }else{
                // The label follows membership in myFollowings: following for followed ids, follow
                // otherwise.
                Text(
                    text = if(model.myFollowings.contains(follow.profileUserId)) stringResource(id = R.string.following) else stringResource(id = R.string.follow),
                    style = typography.displayLarge.copy(
                        fontWeight = FontWeight(400),
                        fontFamily = appFontFamily,
                        color = white,
                        lineHeight = grid_1_5,
                    ),
                )
            }
        }
    }
}
