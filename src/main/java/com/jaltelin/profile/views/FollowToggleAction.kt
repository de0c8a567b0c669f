package com.jaltelin.profile.views

import com.jaltelin.profile.viewmodel.FollowViewModel
import com.jaltelin.utils.Follow

class FollowToggleAction(
    private val model: FollowViewModel,
    private val follow: Follow,
) : () -> Unit {
    override fun invoke() {
        // A row without its user has no one to follow, so the tap does nothing.
        val user = follow.followerUser ?: return
        // Set before the request so that only this follower's row shows the spinner.
        model.current = follow.followerUserId
        // Passes true when the follower is not yet in myFollowings.
        model.followUnFollow(
            user,
            model.myFollowings.contains(follow.followerUserId).not())
    }
}
