package com.jaltelin.profile.fragment

/**
 * Behaves like FollowersCountClick: each call runs the page's follow listener.
 */
internal class FollowingsCountClick(val page: UserProfilePage) : () -> Unit {
    override fun invoke() {
        page.followListener()
    }
}
