/*
 * Renders a Material 3 button whose click runs FollowUnfollowLambda for this page and user, and
 * whose label comes from FollowButtonLabel reading the two shared states.
 */
package com.jaltelin.profile.fragment

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.jaltelin.common.model.User

internal class FollowButtonContent(
    val page: UserProfilePage,
    val user: User,
    val showProgress: State<Boolean?>,
    val priceText: State<Any?>
) {

    @Composable
    fun invoke() {
        // The container takes the theme background color and the content takes the surface color,
        // so the label draws in the surface color.
        Button(
            onClick = FollowUnfollowLambda(page, user),
            colors = ButtonDefaults.buttonColors(
                containerColor = MaterialTheme.colorScheme.background,
                contentColor = MaterialTheme.colorScheme.surface
            )
        ) {
            FollowButtonLabel(showProgress, priceText).invoke(this)
        }
    }
}
