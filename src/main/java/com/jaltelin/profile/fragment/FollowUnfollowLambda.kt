/*
 * Click handler that asks the page's profile model to follow or unfollow this user on behalf of
 * the user stored in preferences.
 */
package com.jaltelin.profile.fragment

import com.jaltelin.R
import com.jaltelin.common.model.User
import com.jaltelin.utils.PreferenceUtils

internal class FollowUnfollowLambda(val page: UserProfilePage, val user: User) : () -> Unit {
    override fun invoke() {
        // Follows when the button currently reads "follow", otherwise unfollows.
        page.mUserProfileModel.followUnFollow(
            user,
            PreferenceUtils.getUser(page.requireContext()),
            page.mUserProfileModel.followBtnText.value == page.getString(R.string.follow)
        )
    }
}
