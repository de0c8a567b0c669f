/*
 * Renders followers into a lazy list. The class is itself a function over LazyListScope, so it can
 * be passed where list content is expected. Each call converts the response's snapshot into Follow
 * objects and adds one item per follower. Each item holds an avatar, a name, a location line and,
 * for most rows, a follow button. Tapping a row passes its Follow to onClick, while the button
 * works through the shared view model and buttonState.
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
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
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
import com.jaltelin.profile.firestore.FollowersResponse
import com.jaltelin.profile.firestore.OnSuccessFollowers
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

internal class FollowersListContent(
    private val response: FollowersResponse,
    private val onClick: (Follow) -> Unit,
    private val model: FollowViewModel,
    private val buttonState: State<Boolean?>
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // The cast and the !! require the caller to pass an OnSuccessFollowers whose querySnapshot
        // is not null; any other response throws here instead of producing an empty list.
        val list = (response as OnSuccessFollowers).querySnapshot!!.toObjects(Follow::class.java)
        // Items are added without keys, so the list identifies each row only by its position.
        list.forEach { follow ->
            listScope.item {
                Spacer(modifier = Modifier.height(Dimensions.grid_2))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Min)
                        .clickable { onClick(follow) },
                    horizontalArrangement = Arrangement.Start
                ) {
                    val imageRequest = ImageRequest.Builder(LocalContext.current)
                        .data(
                            if (follow.followerUser?.photoUrl != null && follow.followerUser?.photoUrl != "") follow.followerUser?.photoUrl else R.drawable.avatar
                        )
                        .crossfade(false)
                        .placeholder(R.drawable.avatar)
                        .build()
                    // The painter is remembered across recompositions and starts the asynchronous
                    // load described by the request.
                    val imagePainter = rememberAsyncImagePainter(imageRequest)

                    Image(
                        painter = imagePainter,
                        contentDescription = "Contact profile picture",
                        modifier = Modifier
                            .clip(CircleShape)
                            .size(Dimensions.grid_8)
                            .align(Alignment.CenterVertically),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = Dimensions.grid_1, top = 0.dp, end = Dimensions.grid_1, bottom = 0.dp)
                            .weight(weight = 1.0f),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = follow.followerUser?.name ?: "",
                            style = textTitleStyle().headlineMedium
                        )
                        val city = follow.followerUser?.bingoDealLocation?.city
                        val state = follow.followerUser?.bingoDealLocation?.state

                        // Both parts must be non-null. For example, city "Springfield" and state
                        // "IL" give "Springfield, IL", city "" with state "IL" gives "IL", and a
                        // null city or state gives "".
                        val cityState = if (city != null && state != null) {
                            if (city.isNotEmpty()) {
                                "$city, $state"
                            } else {
                                state
                            }
                        } else {
                            ""
                        }
                        Text(
                            text = cityState,
                            style = textTitleStyle().headlineMedium
                        )
                    }
                    // The button is left out when this follower's user id equals model.follower's
                    // id. If model.follower is null, the left side is null, so the button appears
                    // on every row with a non-null followerUserId.
                    if (model.follower?.id != follow.followerUserId) {
                        Column(
                            modifier = Modifier.fillMaxHeight(),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            ButtonPrimaryStyle {
                                // Every row's button reads the same buttonState and view model, so
                                // they all share one state value.
                                FollowButton(buttonState, model, follow).Content()
                            }
                        }
                    }

                }
            }
        }
    }

}
