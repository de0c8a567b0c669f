/*
 * Draws one row of a follow list: an avatar, a column with the profile user's name and optional
 * message, and a follow button supplied by the caller. When follow.profileUser.image exists, the
 * avatar is loaded from it with Glide, shimmering while loading and falling back to a bundled
 * drawable on failure. Without that URL, the drawable is shown directly. Avatar taps call
 * navigateProfile only when isClickable is true. The button slot receives index, follow, model,
 * isClickable and selected, so its behaviour is decided by the caller.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialTheme.typography
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.jaltelin.R
import com.jaltelin.composeui.Dimensions.grid
import com.jaltelin.composeui.Dimensions.grid_0_5
import com.jaltelin.composeui.Dimensions.grid_1_5
import com.jaltelin.composeui.Dimensions.grid_6
import com.jaltelin.composeui.darkLight
import com.jaltelin.composeui.light
import com.jaltelin.composeui.onDarkMain
import com.jaltelin.composeui.onLightMain
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

/**
 * GlideImage is marked ExperimentalGlideComposeApi, so this opt-in is needed to call it. The
 * modifier parameter is applied only to the outer Row.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun Following(
    selected: State<String>,
    isClickable: Boolean,
    index: Int,
    follow: Follow,
    followingsFollowButton: @Composable (
        modifier: Modifier,
        index: Int,
        follow: Follow,
        model: FollowViewModel,
        isClickable: Boolean,
        selected: State<String>) -> Unit,
    modifier: Modifier,
    navigateProfile: () -> Unit,
    model: FollowViewModel
) {
    // fillMaxSize makes the row take all the space its parent allows, and the children are spaced
    // grid_1_5 apart from the start.
    Row(
        modifier = modifier
            .fillMaxSize()
            .padding(vertical = grid, horizontal = grid_0_5),
        horizontalArrangement = spacedBy(grid_1_5, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // let returns GlideImage's Unit, so the fallback Image below runs only when
        // follow.profileUser or its image is null. The Glide avatar is 40.dp and the fallback is
        // grid_6.
        follow.profileUser?.image?.let { url ->
            GlideImage(
                model = url,
                contentDescription = "profileImage",
                modifier = Modifier
                    .size(40.dp)
                    .clip(MaterialTheme.shapes.extraLarge)
                    .clickable {
                        // The clickable modifier stays attached when isClickable is false, so taps
                        // are still taken but lead nowhere.
                        if (isClickable){
                            navigateProfile()
                        }
                    },
                loading = placeholder {
                    // The shimmer fills the 40.dp clipped avatar area while Glide is loading.
                    Spacer(
                        modifier = Modifier
                            .fillMaxSize()
                            .shimmerEffect(shape = MaterialTheme.shapes.extraLarge)
                    )
                },
                contentScale = ContentScale.Crop,
                failure = placeholder {
                    // Failure shows the same user_8 drawable as the no-URL path, but stretched
                    // with FillBounds instead of cropped.
                    Image(
                        painterResource(id = R.drawable.user_8),
                        null,
                        modifier = Modifier
                            .fillMaxSize(),
                        contentScale = ContentScale.FillBounds
                    )
                }
            )

        } ?: Image(
            painter = painterResource(id = R.drawable.user_8),
            contentDescription = "",
            modifier = Modifier
                .size(grid_6)
                .clip(MaterialTheme.shapes.extraLarge)
                .clickable {
                    // Same isClickable gate as the Glide avatar, so both avatar paths respond to
                    // taps alike.
                    if (isClickable) {
                        navigateProfile()
                    }
                },
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column the width left after the avatar and the button, so a long
        // name cannot push the button out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = spacedBy(grid_0_5, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            // A missing profile user or name shows an empty string, so the name line is always
            // present.
            Text(
                text = follow.profileUser?.name ?: "",
                style = typography.titleSmall.copy(
                    fontWeight = FontWeight(400),
                    fontFamily = appFontFamily,
                    color = if (isSystemInDarkTheme()) onDarkMain else onLightMain,
                    lineHeight = grid_1_5
                ),
            )
            // The message line exists only when profileUserMessage is non-null; an empty string
            // still adds a Text.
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

        // The slot gets a fresh Modifier rather than this row's modifier, so any sizing of the
        // button is left to the slot itself.
        followingsFollowButton(Modifier, index, follow, model, isClickable, selected)
    }
}
