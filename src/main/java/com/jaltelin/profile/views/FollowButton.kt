/*
 * Renders the follow/unfollow button for one follower row. Taps go to FollowToggleAction, and the
 * label comes from FollowButtonRowContent. Both get the same state, model and follow, so the label
 * and the action agree.
 */
package com.jaltelin.profile.views

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

class FollowButton(
    private val followState: State<Boolean?>,
    private val model: FollowViewModel,
    private val follow: Follow,
) {
    @Composable
    fun Content() {
        // A tap records this follower as model.current before calling followUnFollow, which is
        // what lets the row content show its spinner on this button only.
        Button(
            onClick = FollowToggleAction(model, follow),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // Content is an extension on RowScope, so it can be called here because Button's
            // content lambda provides that RowScope receiver.
            FollowButtonRowContent(followState, model, follow)?.run { Content() }
        }
    }
}
