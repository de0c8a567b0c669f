/*
 * Adds one lazy list item per document in a successful followings query. Each Firestore document
 * becomes a Follow rendered by FollowingItem with the shared callback, model and state.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.jaltelin.profile.firestore.FollowingsResponse
import com.jaltelin.profile.firestore.OnSuccessFollowings
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

internal fun LazyListScope.FollowingsList(
    response: FollowingsResponse,
    onItemClick: (Follow) -> Unit,
    model: FollowViewModel,
    state: State<ButtonStates>
) {
    // Callers must pass an OnSuccessFollowings, or the cast fails. toObjects keeps the snapshot's
    // document order.
    val resultState = (response as OnSuccessFollowings).querySnapshot.toObjects(Follow::class.java)
    resultState.forEach { follow ->
        item {
            FollowingItem(
                onItemClick = onItemClick,
                follow = follow,
                model = model,
                state = state
            )
        }
    }

}
