package com.jaltelin.profile.fragment

/**
 * Behaves like FollowClickLambda1: each call runs the page's follow listener.
 */
internal class FollowClickLambda2(val page: UserProfilePage) : () -> Unit {
    override fun invoke() {
        page.followListener()
    }
}
