/*
 * Click handler that forwards to the page's followListener.
 */
package com.jaltelin.profile.fragment

internal class FollowersCountClick(val page: UserProfilePage) : () -> Unit {
    override fun invoke() {
        page.followListener()
    }
}
