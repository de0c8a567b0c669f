/*
 * Click handler that passes the row's follower user to onSelect, even when it is null.
 */
package com.jaltelin.profile.views

import com.jaltelin.common.model.User
import com.jaltelin.utils.Follow

class FollowerSelectAction(
    private val onSelect: (User?)->Unit,
    private val follow: Follow,
) : () -> Unit {
    override fun invoke() {
        onSelect.invoke(follow.followerUser)
    }
}
