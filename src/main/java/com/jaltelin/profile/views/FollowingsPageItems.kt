/*
 * Turns a followings query result into rows of a lazy list, one item per Follow. Each row reads
 * the followed user from profileUser and passes that user to onClick when tapped. Unless that user
 * is the viewer held in model.follower, the row also shows a FollowButton. The button gets a fresh
 * Follow that carries the followed user in its follower fields, plus the flag State that all rows
 * share.
 */
package com.jaltelin.profile.views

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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.composeui.ButtonPrimaryStyle
import com.jaltelin.composeui.Dimensions
import com.jaltelin.composeui.textTitleStyle
import com.jaltelin.profile.firestore.OnSuccessFollowings
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow
import com.jaltelin.utils.getCityState

/**
 * One row per followed user: photo, name and place, and a follow button for users other than the
 * viewer. A tap on the row hands the followed user to onClick.
 */
internal class FollowingsPageItems(
    private val items: OnSuccessFollowings,
    private val onClick: (User?) -> Unit,
    private val model: FollowViewModel,
    private val flag: State<Boolean?>,
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // querySnapshot must be set, because the !! throws NullPointerException when it is null.
        // Each entry becomes a Follow, and list order sets row order.
        val list = items.querySnapshot!!.toObjects(Follow::class.java)
        // An empty list adds no items, so this call contributes no rows.
        list.forEach { follow ->
            // The follow button acts on the row's user, so it gets that user in the follower slot.
            val followed = Follow().apply {
                followerUserId = follow.profileUserId
                followerUser = follow.profileUser
            }
            // The spacer sits inside each item, above its row, so the first row is also pushed
            // down by grid_2.
            listScope.item {
                Spacer(modifier = Modifier.height(Dimensions.grid_2))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onClick(follow.profileUser) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // A null or empty photoUrl sends the avatar drawable as the data. The same
                    // drawable is the placeholder while a real photo loads.
                    Image(
                        painter = rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(follow.profileUser?.photoUrl?.takeIf { it.isNotEmpty() } ?: R.drawable.avatar)
                                .placeholder(R.drawable.avatar)
                                .build()
                        ),
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(Dimensions.grid_8),
                        contentScale = ContentScale.Crop
                    )
                    // weight(1.0f) lets the text column take the free width, which keeps the
                    // button against the row's end.
                    Column(
                        modifier = Modifier
                            .padding(horizontal = Dimensions.grid_1)
                            .weight(1.0f)
                    ) {
                        Text(
                            text = follow.profileUser?.name ?: "",
                            style = textTitleStyle().headlineMedium
                        )
                        Text(
                            text = getCityState(follow.profileUser?.bingoDealLocation),
                            style = textTitleStyle().headlineMedium
                        )
                    }
                    // The button is left out when the viewer's id equals the row's profileUserId.
                    // If model.follower is null, the left side is null, so the button shows unless
                    // profileUserId is null too.
                    if (model.follower?.id != follow.profileUserId) {
                        ButtonPrimaryStyle {
                            FollowButton(flag, model, followed).Content()
                        }
                    }
                }
            }
        }
    }
}
