/*
 * Draws the header as one centered column. It reads the seller's name, join date and location from
 * page.mUserProfileModel, and everything else from the State fields. The flags joinedLabel,
 * hasLocation and followCard hold Any?, and a line appears only when its value equals true, so
 * null or any other value hides it. The four counts share CountItem, but only followers and
 * followings get click objects. The follow button is built from page, user and two of the states,
 * and only when followCard is true.
 */
package com.jaltelin.profile.fragment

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
import androidx.compose.ui.res.stringResource
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.gowtham.ratingbar.RatingBar
import com.gowtham.ratingbar.RatingBarStyle
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.accent
import com.jaltelin.composeui.textSubTitleStyle
import com.jaltelin.composeui.textTitleStyle

/**
 * The public profile's header: photo, name, join date, rating, location, sold and bought counts,
 * followers and followings, and the follow button when the viewer may follow.
 */
internal class UserProfileHeader(
    private val page: UserProfilePage,
    private val joinedLabel: State<Any?>,
    private val ratings: State<Any?>,
    private val hasLocation: State<Any?>,
    private val boughtCount: State<Any?>,
    private val soldCount: State<Any?>,
    private val followingsCountText: State<Any?>,
    private val followersCountText: State<Any?>,
    private val followCard: State<Any?>,
    private val user: User,
    private val followProgress: State<Any?>,
    private val followBtnText: State<Any?>,
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        val model = page.mUserProfileModel
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimensions.grid_2),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Coil shows the avatar placeholder while the photo loads. user.photoUrl goes into the
            // request as it is.
            Image(
                painter = rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(user.photoUrl)
                        .placeholder(R.drawable.avatar)
                        .build()
                ),
                contentDescription = "Contact profile picture",
                modifier = Modifier
                    .size(Dimensions.grid_12)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            // The name comes from the model, not from user.name.
            Text(text = model.getSellerName(), style = textTitleStyle().headlineMedium)
            if (joinedLabel.value == true) {
                // The joined label and the date formatted for page.getLocal() are joined with
                // nothing between them.
                Text(
                    text = stringResource(R.string.joined) + model.getJoinedDate(page.getLocal()),
                    style = textSubTitleStyle().displaySmall
                )
            }
            // The bar shows ratings only when the value is a Float; null or any other type shows
            // 0. The empty callbacks mean taps do not change the shown value.
            RatingBar(
                value = (ratings.value as? Float) ?: 0f,
                size = Dimensions.grid_3,
                activeColor = accent,
                style = RatingBarStyle.HighLighted,
                onValueChange = {},
                onRatingChanged = {}
            )
            if (hasLocation.value == true) {
                Text(text = model.getSellerLocation(), style = textSubTitleStyle().displaySmall)
            }
            Spacer(modifier = Modifier.height(Dimensions.grid_1))
            // SpaceEvenly spreads the four counts across the full width in this order: sold,
            // bought, followers, followings.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceEvenly,
            ) {
                CountItem(soldCount.value, stringResource(R.string.sold), null)
                CountItem(boughtCount.value, stringResource(R.string.bought), null)
                // FollowersCountClick and FollowingsCountClick both call page.followListener(), so
                // these two counts lead to the same listener.
                CountItem(followersCountText.value, stringResource(R.string.followers), FollowersCountClick(page))
                CountItem(followingsCountText.value, stringResource(R.string.following), FollowingsCountClick(page))
            }
            if (followCard.value == true) {
                Spacer(modifier = Modifier.height(Dimensions.grid_1))
                FollowButtonContent(page, user, followProgress as State<Boolean?>, followBtnText).invoke()
            }
        }
    }

    /**
     * Draws a count above its label. With a null onClick the column gets no clickable, so sold and
     * bought take no taps.
     */
    @Composable
    private fun CountItem(count: Any?, label: String, onClick: (() -> Unit)?) {
        Column(
            modifier = if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // A null count shows as "0". Any other value shows its toString(), so an Int 12 and a
            // String "12" both show 12.
            Text(text = (count ?: 0).toString(), style = textTitleStyle().titleMedium)
            Text(text = label, style = textSubTitleStyle().displaySmall)
        }
    }
}
