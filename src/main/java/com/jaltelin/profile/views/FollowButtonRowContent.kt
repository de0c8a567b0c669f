/*
 * Draws the inside of a follow button. While this row's request is pending it shows a small white
 * spinner; otherwise it shows a "following" or "follow" caption. It reads three things:
 * followState, model.current (set by FollowToggleAction just before followUnFollow runs), and
 * model.myFollowings. So the spinner appears only on the tapped row, and the caption updates once
 * that row is in myFollowings.
 */
package com.jaltelin.profile.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.jaltelin.R
import com.jaltelin.composeui.white
import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

class FollowButtonRowContent(
    private val followState: State<Boolean?>,
    private val model: FollowViewModel,
    private val follow: Follow,
) {
    @Composable
    fun RowScope.Content() {
        Box {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Show a spinner only on the follower whose follow request is in progress
                    if (followState.value==false && follow.followerUserId == model.current) {
                        // A null or true followState never reaches this branch, so the caption
                        // shows instead of the spinner.
                        CircularProgressIndicator(color = white, strokeWidth = 2.dp)
                    } else {
                        // This uses the same membership test FollowToggleAction uses. For example,
                        // if the follower's id is in myFollowings, the label reads "following" and
                        // a tap passes false to followUnFollow.
                        val caption = if (model.myFollowings.contains(follow.followerUserId)) {
                            stringResource(R.string.following)
                        } else {
                            stringResource(R.string.follow)
                        }
                        Text(
                            text = caption,
                            style = MaterialTheme.typography.displayLarge
                        )
                    }
                }
            }
        }
    }
}
